/* Version 11: Beacon Pro light sensor power saving settings. */
ALTER TABLE device ADD COLUMN ps_light_sensor_threshold INTEGER#
ALTER TABLE device ADD COLUMN ps_light_sensor_hysteresis INTEGER#
ALTER TABLE device ADD COLUMN ps_light_sensor_sampling_interval INTEGER#
ALTER TABLE config ADD COLUMN ps_light_sensor_threshold INTEGER#
ALTER TABLE config ADD COLUMN ps_light_sensor_hysteresis INTEGER#
ALTER TABLE config ADD COLUMN ps_light_sensor_sampling_interval INTEGER#
