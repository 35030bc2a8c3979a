/* Version 8: interleaved packet types. */
ALTER TABLE device ADD COLUMN packets TEXT#
ALTER TABLE config ADD COLUMN packets TEXT#
