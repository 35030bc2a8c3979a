/*
 * Holds the current OperationState as LiveData, posted as Initial. postValue applies only on the
 * main thread later, so value is null at first.
 */
package io.kontakt.installer_app.installer.common.fragment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class OperationStateViewModel : ViewModel() {
    val state = MutableLiveData<OperationState>()

    init {
        state.postValue(Initial)
    }
}
