package io.kontakt.installer_app.preview.common.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Carries a one-shot battery reset request from BatteryResetFragment to a caller's callback.
 */
class BatteryResetViewModel : ViewModel() {

    val resetRequest = MutableLiveData<Boolean>()

    fun observeReset(owner: LifecycleOwner, callback: Runnable) {
        // Replaces any earlier observer of this owner and clears a pending request
        resetRequest.removeObservers(owner)
        // setValue must run on the main thread. Clearing first stops a new observer from receiving
        // a stale true at once.
        resetRequest.value = false
        resetRequest.observe(owner) { shouldReset ->
            if (shouldReset) {
                callback.run()
            }
        }
    }
}
