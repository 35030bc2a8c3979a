/*
 * Lists the troubleshooting filters as rows of two alternating buttons that share the filter's
 * name. The button shown depends on whether the filter is checked. A click swaps the buttons at
 * once and reports the filter type through the check or uncheck callback passed to the
 * constructor. setFilters replaces the whole list and rebinds every row.
 */
package io.kontakt.installer_app.preview.troubleshooting.image_troubleshooting

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import io.kontakt.installer_app.R
import io.kontakt.installer_app.preview.troubleshooting.image_troubleshooting.filter.FilterState
import io.kontakt.installer_app.preview.troubleshooting.image_troubleshooting.filter.FilterType

class FiltersAdapter(
    context: Context,
    private val onCheckFilterClicked: (FilterType) -> Unit,
    private val onUncheckFilterClicked: (FilterType) -> Unit
) :
    RecyclerView.Adapter<FiltersAdapter.FilterViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Holds its own copy of the states, so later changes to the caller's list have no effect until
     * setFilters is called again.
     */
    private val filters = mutableListOf<FilterState>()

    override fun getItemCount() = filters.size

    fun setFilters(filters: List<FilterState>) {
        this.filters.clear()
        this.filters.addAll(filters)
        // Rebinds every row, which resets each button pair from the new checked flags.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        val filter = filters[position]

        holder.bind(filter)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        return FilterViewHolder(
            inflater.inflate(
                R.layout.troubleshooting_filter_item, parent, false
            ),
            onCheckFilterClicked,
            onUncheckFilterClicked
        )
    }

    /**
     * The callbacks are handed down from the adapter so every row reports to the same handlers.
     */
    class FilterViewHolder(
        itemView: View,
        private val onCheckFilterClicked: (FilterType) -> Unit,
        private val onUncheckFilterClicked: (FilterType) -> Unit
    ) :
        RecyclerView.ViewHolder(itemView) {

        /**
         * The inflated layout must contain both button ids, or the !! throws when the holder is
         * created.
         */
        private val checkedButton: Button = itemView.findViewById<Button>(R.id.filterChecked)!!
        private val uncheckedButton: Button = itemView.findViewById<Button>(R.id.filterUnchecked)!!

        fun bind(filterState: FilterState) {
            checkedButton.text = filterState.filter.filterName
            checkedButton.visibility = if (filterState.checked) View.VISIBLE else View.GONE

            uncheckedButton.visibility = if (filterState.checked) View.GONE else View.VISIBLE
            uncheckedButton.text = filterState.filter.filterName

            // Listeners are reassigned on each bind, so a recycled holder always reports the
            // filter it currently shows. The swap here is local only, and the next bind restores
            // whatever checked flag the adapter's list holds.
            checkedButton.setOnClickListener {
                checkedButton.visibility = View.GONE
                uncheckedButton.visibility = View.VISIBLE
                onUncheckFilterClicked(filterState.filter)
            }
            uncheckedButton.setOnClickListener {
                checkedButton.visibility = View.VISIBLE
                uncheckedButton.visibility = View.GONE
                onCheckFilterClicked(filterState.filter)
            }
        }
    }
}
