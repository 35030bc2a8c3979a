/*
 * Holds the image fetch status as LiveData shared between the streaming fragment and whoever
 * observes it.
 */
package io.kontakt.installer_app.image_streaming

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

class ImageStreamingViewModel : ViewModel() {

    /**
     * Removes this owner's earlier observers so callbacks don't stack, then resets to Initial,
     * which the new observer receives.
     */
    fun observeStatus(owner: LifecycleOwner, onStatusChanged: (ImageFetchingStatus) -> Unit) {
            status.removeObservers(owner)
            status.value = Initial
            status.observe(owner, Observer(onStatusChanged))
        }

    val status = MutableLiveData<ImageFetchingStatus>()

}
