/* Version 9: power saving (move suspend timeout and features). */
ALTER TABLE device ADD COLUMN ps_move_suspend_timeout INTEGER#
ALTER TABLE device ADD COLUMN ps_features TEXT#
ALTER TABLE config ADD COLUMN ps_move_suspend_timeout INTEGER#
ALTER TABLE config ADD COLUMN ps_features TEXT#
