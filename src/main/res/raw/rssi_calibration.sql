/* Version 14: calibrated RSSI lists. */
ALTER TABLE device ADD COLUMN rssi0m TEXT#
ALTER TABLE device ADD COLUMN rssi1m TEXT#
ALTER TABLE config ADD COLUMN rssi0m TEXT#
ALTER TABLE config ADD COLUMN rssi1m TEXT#
