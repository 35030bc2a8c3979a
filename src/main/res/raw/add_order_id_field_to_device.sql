/* Version 15. */
ALTER TABLE device ADD COLUMN order_id TEXT#
