/*
 * RecyclerView adapter that lists workstations, one row per item in a fixed list. Each row shows
 * the name and, depending on whether a zone exists, either a zone label with an edit button or an
 * assign button. Click handlers come in as Consumer callbacks and are passed to the holder on
 * every bind, so the adapter itself keeps no click state.
 */
package io.kontakt.installer_app.installer.beam.workstation.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import io.kontakt.installer_app.R
import io.kontakt.installer_app.common.interfaces.Consumer
import io.kontakt.installer_app.common.utils.ViewUtils
import io.kontakt.installer_app.installer.beam.workstation.WorkstationItem

class WorkstationsListAdapter(
    private val context: Context,
    private val workstationsList: List<WorkstationItem>,
    private val onEditClicked: Consumer<WorkstationItem>,
    private val onAssignClicked: Consumer<WorkstationItem>
) : RecyclerView.Adapter<WorkstationsListAdapter.WorkstationViewHolder>() {


    /**
     * Created once from the constructor context and reused for every row inflation.
     */
    private val inflater = LayoutInflater.from(context)

    override fun getItemCount(): Int {
        return workstationsList.size
    }

    override fun onBindViewHolder(holder: WorkstationViewHolder, position: Int) {
        val workstation = workstationsList[position]
        // The callbacks are passed in the order of bind's parameters, assign first, then edit.
        holder.bind(workstation, onAssignClicked, onEditClicked)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WorkstationViewHolder {
        val itemView = inflater.inflate(R.layout.beam_workstations_list_item, parent, false)
        return WorkstationViewHolder(context, itemView)
    }

    class WorkstationViewHolder(
        context: Context,
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * The !! makes a layout missing any of these ids fail as soon as the holder is created.
         */
        private val nameText: TextView = itemView.findViewById<TextView>(R.id.workstationName)!!
        private val assignButton: Button = itemView.findViewById<Button>(R.id.assignWorkstationButton)!!
        private val zoneLabel = itemView.findViewById<TextView>(R.id.zoneLabel)!!
        private val editButton: Button = itemView.findViewById<Button>(R.id.editWorkstationButton)!!

        init {
            // Runs once per holder, not once per bind, because the edit button's icon never
            // changes between rows.
            ViewUtils.setIconButton(context, editButton, R.string.installer_edit_penzil_font)
        }

        fun bind(
            workstation: WorkstationItem,
            onAssignClicked: Consumer<WorkstationItem>,
            onEditClicked: Consumer<WorkstationItem>
        ) {
            // Every branch sets all three visibilities, because recycled holders keep the state of
            // whatever row they last showed.
            if (workstation.zone != null) {
                assignButton.visibility = View.GONE
                zoneLabel.visibility = View.VISIBLE
                editButton.visibility = View.VISIBLE

                // Only the visible button gets a new listener. The hidden one may keep an older
                // listener, but it is GONE and cannot be tapped.
                editButton.setOnClickListener { onEditClicked.accept(workstation) }
            } else {
                assignButton.visibility = View.VISIBLE
                zoneLabel.visibility = View.GONE
                editButton.visibility = View.GONE

                assignButton.setOnClickListener { onAssignClicked.accept(workstation) }
            }

            nameText.text = workstation.name
        }
    }
}
