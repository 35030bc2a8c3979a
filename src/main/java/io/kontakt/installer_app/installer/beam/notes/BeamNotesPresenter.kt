/*
 * Checks a note's length, then uploads it to the cloud as the alias of the device whose id the
 * view's controller supplies. After the upload it saves the flow setup and tells the view the note
 * is saved. On failure it clears loading and shows the message, but coroutine cancellation is
 * rethrown.
 */
package io.kontakt.installer_app.installer.beam.notes

import android.util.Log
import com.kontakt.sdk.android.cloud.KontaktCloud
import com.kontakt.sdk.android.common.model.Device
import io.kontakt.installer_app.common.mvp.BasePresenter
import java.util.concurrent.CancellationException

private val logTag = BeamNotesPresenter::class.simpleName

class BeamNotesPresenter(
    private val kontaktCloud: KontaktCloud
) : BasePresenter<BeamNotesView>() {

    suspend fun finishFlow(alias: String) {

        if (alias.length > 1024) {
            view?.showValidationError("The note must have maximally 1024 characters")
            return
        }
        view?.setLoading(true)

        try {
            val deviceUid = view!!.getController().getUniqueId()

            Log.d(logTag, "Uploading notes")
            kontaktCloud.devices()
                .update(deviceUid)
                .with(Device.builder().alias(alias).build())
                .executeSuspending()

            Log.d(logTag, "Finalizing flow")
            view?.getController()?.flowStrategy?.saveSetup()
            view?.onNoteSaved()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            view?.let {
                it.setLoading(false)
                it.showError("Error: ${e.message}")
            }
        }
    }
}
