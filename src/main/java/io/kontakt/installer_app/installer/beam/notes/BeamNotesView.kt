/*
 * Callbacks the notes presenter drives: loading, validation and upload errors, the saved notice,
 * and access to the flow controller.
 */
package io.kontakt.installer_app.installer.beam.notes

import io.kontakt.installer_app.common.mvp.MvpView

interface BeamNotesView : MvpView {

    fun setLoading(loading: Boolean)
    fun getController(): BeamNotesController
    fun showValidationError(string: String)
    fun onNoteSaved()
    fun showError(string: String)
}
