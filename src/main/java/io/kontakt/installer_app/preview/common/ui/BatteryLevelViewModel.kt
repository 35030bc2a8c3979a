/*
 * Shares the battery label text and reset-button visibility as LiveData that BatteryResetFragment
 * observes.
 */
package io.kontakt.installer_app.preview.common.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class BatteryLevelViewModel : ViewModel() {
    val batteryLevelText = MutableLiveData<String>()
    val shouldShowButton = MutableLiveData<Boolean>()
}
