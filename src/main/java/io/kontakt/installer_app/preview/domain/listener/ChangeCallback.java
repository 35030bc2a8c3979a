/*
 * Callback with one no-argument method, signalling that something changed.
 */
package io.kontakt.installer_app.preview.domain.listener;

public interface ChangeCallback {

    void onChanged();
}
