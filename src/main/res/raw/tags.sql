/* Version 13. */
ALTER TABLE device ADD COLUMN tags TEXT#
