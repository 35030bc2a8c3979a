/*
 * Turns sensors without a trackingId into numbered radio items. On submit, it maps the checked
 * radio id back to that sensor's id for the controller.
 */
package io.kontakt.installer_app.installer.beam.traffic_selection

import io.kontakt.installer_app.common.mvp.BasePresenter

class TrafficSelectionPresenter : BasePresenter<TrafficSelectionView>() {

    /**
     * Maps radio id to sensor id. loadItems fills it and must run before submitSelection reads it.
     */
    private lateinit var items: HashMap<Int, Long?>

    fun loadItems() {
        val sensors = view.getController().getSensors()
                .filter { it.trackingId == null }
        val layoutItems = sensors.mapIndexed { index, sensor ->
            TrafficSelectionItem(
                    id = index,
                    installNote = sensor.name ?: "",
                    name = "Traffic Portal Beam #$index"
            ) to sensor.id
        }
        items = hashMapOf(*layoutItems.map { (it.first.id to it.second) }.toTypedArray())
        view.showItems(layoutItems.map { it.first })
    }

    fun submitSelection(id: Int) {
        view.getController().selectSensor(items[id] ?: -1L)
        view.goToNextStep()
    }

}
