/*
 * Callbacks the presenter uses to render items, advance the wizard and reach the step's
 * controller.
 */
package io.kontakt.installer_app.installer.beam.traffic_selection

import io.kontakt.installer_app.common.mvp.MvpView

interface TrafficSelectionView : MvpView {
    fun showItems(items: List<TrafficSelectionItem>)
    fun goToNextStep()
    fun getController(): TrafficSelectionController
}
