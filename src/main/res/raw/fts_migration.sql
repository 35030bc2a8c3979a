/* Version 3: full-text search table over devices (docid = device._id), kept in step by triggers. */
CREATE VIRTUAL TABLE fts_device_content USING fts3 (
    unique_id,
    proximity_uuid,
    name,
    alias,
    namespace
)#
INSERT INTO fts_device_content (docid, unique_id, proximity_uuid, name, alias, namespace)
    SELECT _id, unique_id, proximity_uuid, name, alias, namespace FROM device#
CREATE TRIGGER device_fts_insert AFTER INSERT ON device
    BEGIN
        INSERT INTO fts_device_content (docid, unique_id, proximity_uuid, name, alias, namespace)
            VALUES (new._id, new.unique_id, new.proximity_uuid, new.name, new.alias, new.namespace);
    END#
CREATE TRIGGER device_fts_update AFTER UPDATE ON device
    BEGIN
        DELETE FROM fts_device_content WHERE docid = old._id;
        INSERT INTO fts_device_content (docid, unique_id, proximity_uuid, name, alias, namespace)
            VALUES (new._id, new.unique_id, new.proximity_uuid, new.name, new.alias, new.namespace);
    END#
CREATE TRIGGER device_fts_delete AFTER DELETE ON device
    BEGIN
        DELETE FROM fts_device_content WHERE docid = old._id;
    END#
