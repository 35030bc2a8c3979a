/* Version 5. */
ALTER TABLE device ADD COLUMN model TEXT#
