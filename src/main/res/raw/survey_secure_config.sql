/* Version 2: secure config request, response and response time on devices. */
ALTER TABLE device ADD COLUMN secure_config TEXT#
ALTER TABLE device ADD COLUMN secure_config_response TEXT#
ALTER TABLE device ADD COLUMN secure_config_response_timestamp INTEGER#
