/*
 * Holds statusResult, which the status dialog's confirm press sets true.
 */
package io.kontakt.installer_app.installer.dialog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class PortalLightTestStatusViewModel : ViewModel() {
    val statusResult: MutableLiveData<Boolean> = MutableLiveData()
}
