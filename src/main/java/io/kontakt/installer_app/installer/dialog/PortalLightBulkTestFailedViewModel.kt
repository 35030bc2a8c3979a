/*
 * Shared holder for the retry signal posted by the test-failed dialog.
 */
package io.kontakt.installer_app.installer.dialog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class PortalLightBulkTestFailedViewModel : ViewModel() {
    val retryTrigger: MutableLiveData<Void> = MutableLiveData()
}
