/*
 * Stages a device passes through while the queue worker updates it.
 */
package io.kontakt.installer_app.bulk.model;

public enum WorkStatus {
    IN_PROGRESS, PENDING, FAILED, DONE
}
