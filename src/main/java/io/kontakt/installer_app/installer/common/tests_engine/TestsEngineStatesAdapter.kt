/*
 * Shows test items in a RecyclerView, one row per item, with a name, a status icon and an animated
 * progress view styled by the item's state. setItems replaces the whole backing list and refreshes
 * the view. onBindViewHolder then hands the item at each position to the holder's bind, which
 * picks one of four show methods. Each show method sets the visibility of both the icon and the
 * animation, plus the name's text and colour, so a recycled row does not keep the look of its
 * previous item.
 */
package io.kontakt.installer_app.installer.common.tests_engine

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.kontakt.installer_app.R
import io.kontakt.installer_app.common.utils.ViewUtils
import io.kontakt.installer_app.installer.common.tests_engine.status.TestItem
import io.kontakt.installer_app.installer.common.tests_engine.status.TestState
import pl.droidsonroids.gif.GifImageView

class TestsEngineStatesAdapter(private val context: Context) :
    RecyclerView.Adapter<TestsEngineStatesAdapter.TestStateViewHolder>() {

    /**
     * Looks up the three views once, when the row is created; the non-null assertions make a
     * layout that lacks any of these ids fail here rather than during binding.
     */
    class TestStateViewHolder(itemView: View, private val context: Context) :
        RecyclerView.ViewHolder(itemView) {
        private val testName: TextView = itemView.findViewById<TextView>(R.id.test_name)!!
        private val progressAnimation: GifImageView = itemView.findViewById<GifImageView>(R.id.progress_animation)!!
        private val statusIcon: TextView = itemView.findViewById<TextView>(R.id.status_icon)!!


        /**
         * Maps each of the four states to its show method; a state added to TestState needs a
         * branch here as well.
         */
        fun bind(testItem: TestItem) {
            when (testItem.state) {
                TestState.DONE -> showDone(testItem)
                TestState.PENDING -> showPending(testItem)
                TestState.IN_PROGRESS -> showInProgress(testItem)
                TestState.FAILED -> showFailed(testItem)
            }
        }

        private fun showFailed(testItem: TestItem) {
            statusIcon.visibility = View.VISIBLE
            ViewUtils.setIconText(context, statusIcon, R.string.error_cross_circle_font)
            statusIcon.setTextColor(Color.RED)

            progressAnimation.visibility = View.GONE

            testName.text = testItem.name
            testName.setTextColor(Color.RED)
        }

        private fun showPending(testItem: TestItem) {
            statusIcon.visibility = View.VISIBLE
            ViewUtils.setIconText(context, statusIcon, R.string.clock_font)
            statusIcon.setTextColor(Color.GRAY)

            progressAnimation.visibility = View.GONE

            testName.text = testItem.name
            testName.setTextColor(Color.GRAY)
        }

        /**
         * This is the only state that hides the icon and shows the animation; the icon's colour is
         * left unchanged because the icon is not visible.
         */
        private fun showInProgress(testItem: TestItem) {
            statusIcon.visibility = View.GONE

            progressAnimation.visibility = View.VISIBLE
            testName.text = testItem.name
            testName.setTextColor(Color.GRAY)
        }

        private fun showDone(testItem: TestItem) {
            statusIcon.visibility = View.VISIBLE
            ViewUtils.setIconText(context, statusIcon, R.string.success_check_font)
            statusIcon.setTextColor(Color.GREEN)

            progressAnimation.visibility = View.GONE
            testName.text = testItem.name
            testName.setTextColor(Color.GREEN)
        }
    }

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * The adapter owns this list: setItems copies the caller's items into it, so later changes to
     * the caller's list show up only after setItems is called again.
     */
    private val items: MutableList<TestItem> = ArrayList<TestItem>()

    fun setItems(testItems: List<TestItem>) {
        items.clear()
        items.addAll(testItems)
        // Redraws every row, since no finer change information is kept.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TestStateViewHolder {
        val itemView = inflater.inflate(R.layout.installer_test_status_item, parent, false)
        return TestStateViewHolder(itemView, context)
    }

    override fun onBindViewHolder(holder: TestStateViewHolder, position: Int) {
        holder.bind(items.get(position))
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
