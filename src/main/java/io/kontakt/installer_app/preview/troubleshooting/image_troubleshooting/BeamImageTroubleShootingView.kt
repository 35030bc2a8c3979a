/*
 * Declares the screen operations a presenter drives for image troubleshooting. They cover button
 * state, the title, error text, messages, a picture file, progress and loading indicators, a list
 * of filter states, and filtered geometry drawn with a computed integer mask.
 */
package io.kontakt.installer_app.preview.troubleshooting.image_troubleshooting

import io.kontakt.installer_app.common.mvp.MvpView
import io.kontakt.installer_app.preview.troubleshooting.image_troubleshooting.filter.FilterState
import io.kontakt.installer_app.preview.troubleshooting.image_troubleshooting.filter.FilteredGeometry
import java.io.File

interface BeamImageTroubleShootingView : MvpView {
    fun setButtonsEnabled(enabled: Boolean)

    fun showTitle(title: String)

    fun showErrorText(text: String)

    fun showImage(it: File)

    fun setProgressVisible(visible: Boolean)

    fun showFilteredGeometry(computedMask: Array<IntArray>, geometry: List<FilteredGeometry>)

    fun showFilters(list: List<FilterState>)

    fun setLoading(b: Boolean)

    fun showMessage(message: String)
}
