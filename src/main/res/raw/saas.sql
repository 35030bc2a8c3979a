/* Version 10: subscription plans. */
ALTER TABLE device ADD COLUMN subscription TEXT#
ALTER TABLE company ADD COLUMN subscription TEXT#
