/* Version 4: event log. */
CREATE TABLE log_event (
    _id INTEGER PRIMARY KEY AUTOINCREMENT,
    type TEXT,
    date_time INTEGER,
    severity TEXT,
    device_unique_id TEXT,
    extras TEXT,
    extras_type TEXT
)#
