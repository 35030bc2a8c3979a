/*
 * Holds the index of the tapped dialog option and runs a callback only when that index is 0.
 */
package io.kontakt.installer_app.installer.dialog

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class MessageDialogViewModel : ViewModel() {

    private val optionLiveData: MutableLiveData<Int> = MutableLiveData()
    fun getOptionLiveData(): MutableLiveData<Int> {
        return optionLiveData
    }

    fun observeOption(owner: LifecycleOwner, runnable: Runnable) {
        // Removing the owner's old observers and resetting the value to -1 stops a previous
        // callback from running, and keeps a leftover 0 from firing the new observer when it
        // subscribes.
        optionLiveData.removeObservers(owner)
        optionLiveData.value = -1
        optionLiveData.observe(owner, { value: Int ->
            if (value == 0) {
                runnable.run()
            }
        })
    }
}
