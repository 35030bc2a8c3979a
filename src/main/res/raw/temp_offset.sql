/* Version 17. */
ALTER TABLE device ADD COLUMN temperature_offset INTEGER#
ALTER TABLE config ADD COLUMN temperature_offset INTEGER#
