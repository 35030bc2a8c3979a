/* Version 12. */
ALTER TABLE config ADD COLUMN secure_request TEXT#
ALTER TABLE config ADD COLUMN secure_response TEXT#
ALTER TABLE config ADD COLUMN secure_response_time INTEGER#
