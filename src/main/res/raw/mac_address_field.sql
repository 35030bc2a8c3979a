/* Version 7. */
ALTER TABLE device ADD COLUMN mac TEXT#
