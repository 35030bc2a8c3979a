/* Version 18. */
CREATE TABLE arbitrary_secure_response (
    _id INTEGER PRIMARY KEY AUTOINCREMENT,
    unique_id TEXT,
    secure_response TEXT,
    secure_response_time INTEGER
)#
