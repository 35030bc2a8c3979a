/* Version 6: firmware updates; device_unique_id holds comma-separated device unique ids. */
CREATE TABLE firmware (
    _id INTEGER PRIMARY KEY AUTOINCREMENT,
    device_type TEXT,
    firmware_id TEXT,
    name TEXT,
    description TEXT,
    url TEXT,
    valid_versions TEXT,
    important INTEGER,
    scheduled INTEGER,
    optional INTEGER,
    device_unique_id TEXT
)#
