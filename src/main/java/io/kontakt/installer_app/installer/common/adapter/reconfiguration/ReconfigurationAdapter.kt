/*
 * Shows configuration changes as a three-column table in a RecyclerView: a bold header row at
 * position 0, then one row per ReconfigurationItem giving the option, its value before and its
 * value after. All rows share one layout and one view holder, and onBindViewHolder picks header or
 * item binding by position. Holders are recycled, so each bind sets the typeface as well as the
 * text; a holder that once showed the header then shows plain values.
 */
package io.kontakt.installer_app.installer.common.adapter.reconfiguration

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import io.kontakt.installer_app.R
import io.kontakt.installer_app.installer.common.model.ReconfigurationItem

class ReconfigurationAdapter(
    context: Context,
    private val items: List<ReconfigurationItem>
) : RecyclerView.Adapter<ReconfigurationAdapter.ReconfigurationViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * With an empty list this is 1, so only the header shows; with 3 items it is 4.
     */
    override fun getItemCount() = items.size + 1 // +1 for header

    override fun onBindViewHolder(holder: ReconfigurationViewHolder, position: Int) {
        // Item rows are shifted by one for the header: position 3 shows items[2].
        when (position) {
            0 -> holder.bindHeaders()
            else -> holder.bindItem(items[position - 1])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReconfigurationViewHolder {
        val itemView = inflater.inflate(R.layout.reconfiguration_list_item, parent, false)
        return ReconfigurationViewHolder(itemView)
    }

    /**
     * Looks up the three column views once per inflated row; the !! makes a layout without any of
     * these ids fail when the holder is created rather than when it is bound.
     */
    class ReconfigurationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val configOptionTextView: TextView = itemView.findViewById<TextView>(R.id.configOptionTextView)!!
        private val configOptionBeforeTextView: TextView = itemView.findViewById<TextView>(R.id.configOptionBeforeTextView)!!
        private val configOptionAfterTextView: TextView = itemView.findViewById<TextView>(R.id.configOptionAfterTextView)!!

        /**
         * Header cells take localized text from string resources, while value cells show the
         * item's raw strings.
         */
        private fun setHeaderText(view: TextView, @StringRes resource: Int) {
            view.setTypeface(null, Typeface.BOLD)
            view.text = view.context.getString(resource)
        }

        private fun setValueText(view: TextView, value: String) {
            view.setTypeface(null, Typeface.NORMAL)
            view.text = value
        }

        fun bindHeaders() {
            setHeaderText(configOptionTextView, R.string.reconfigure_changes_list_config_option)
            setHeaderText(configOptionBeforeTextView, R.string.reconfigure_changes_list_config_option_before)
            setHeaderText(configOptionAfterTextView, R.string.reconfigure_changes_list_config_option_after)
        }

        fun bindItem(item: ReconfigurationItem) {
            setValueText(configOptionTextView, item.configOption)
            setValueText(configOptionBeforeTextView, item.valueBefore)
            setValueText(configOptionAfterTextView, item.valueAfter)
        }
    }
}
