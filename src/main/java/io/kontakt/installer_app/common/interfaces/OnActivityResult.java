/*
 * Callback receiving an activity result's request code, result code and intent.
 */
package io.kontakt.installer_app.common.interfaces;

import android.content.Intent;

public interface OnActivityResult {

    void onResult(int requestCode, int resultCode, Intent data);
}
