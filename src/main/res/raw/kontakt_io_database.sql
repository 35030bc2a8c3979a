/* Version 1 schema. onCreate runs this, then every migration (2 to 18). */
CREATE TABLE manager (
    _id INTEGER PRIMARY KEY AUTOINCREMENT,
    manager_id TEXT,
    company_id TEXT,
    email TEXT,
    unique_id TEXT,
    supervisor_id TEXT,
    devices_count INTEGER,
    first_name TEXT,
    is_user INTEGER,
    last_name TEXT,
    role TEXT
)#
CREATE TABLE company (
    _id INTEGER PRIMARY KEY AUTOINCREMENT,
    company_id TEXT,
    country_code TEXT,
    name TEXT,
    unique_id TEXT
)#
CREATE TABLE device (
    _id INTEGER PRIMARY KEY AUTOINCREMENT,
    device_id TEXT,
    proximity_uuid TEXT,
    major INTEGER,
    minor INTEGER,
    tx_power INTEGER,
    name TEXT,
    alias TEXT,
    device_interval INTEGER,
    unique_id TEXT,
    venue_id TEXT,
    manager_id TEXT,
    instance_id TEXT,
    latitude TEXT,
    longitude TEXT,
    access TEXT,
    url TEXT,
    namespace TEXT,
    actions_count INTEGER,
    device_type TEXT,
    device_profiles TEXT,
    firmware_version TEXT,
    specification TEXT,
    sync_status INTEGER,
    device_synchronized INTEGER,
    shuffled INTEGER,
    secure_proximity_uuid TEXT,
    secure_namespace TEXT,
    location_sync_status INTEGER
)#
CREATE TABLE device_credentials (
    _id INTEGER PRIMARY KEY AUTOINCREMENT,
    device_unique_id TEXT,
    password TEXT,
    master_password TEXT
)#
CREATE TABLE profile (
    _id INTEGER PRIMARY KEY AUTOINCREMENT,
    proximity_uuid TEXT,
    device_interval INTEGER,
    tx_power INTEGER,
    name TEXT,
    description TEXT
)#
CREATE TABLE venue (
    _id INTEGER PRIMARY KEY AUTOINCREMENT,
    venue_id TEXT,
    name TEXT,
    description TEXT,
    devices_count INTEGER,
    cover_type TEXT,
    image_url TEXT,
    manager_id TEXT,
    access TEXT,
    status TEXT
)#
CREATE TABLE config (
    _id INTEGER PRIMARY KEY AUTOINCREMENT,
    config_id TEXT,
    unique_id TEXT,
    proximity_uuid TEXT,
    major INTEGER,
    minor INTEGER,
    tx_power INTEGER,
    device_interval INTEGER,
    namespace TEXT,
    url TEXT,
    instance_id TEXT,
    device_profiles TEXT,
    shuffled TEXT
)#
