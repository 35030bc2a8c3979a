/*
 * Shows the state of a running operation held in an OperationStateViewModel: a progress panel with
 * text, or an error panel with a message, an icon and a retry button. addTo puts the fragment into
 * a container. The view model is scoped to the owner returned by viewModelStoreOwner(), not to the
 * fragment. On each state change the fragment first sets which panel is visible, then fills that
 * panel.
 */
package io.kontakt.installer_app.installer.common.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import io.kontakt.installer_app.R
import io.kontakt.installer_app.common.utils.ViewUtils
import io.kontakt.installer_app.common.utils.viewModelStoreOwner

class OperationStateFragment : Fragment() {
    companion object {
        fun addTo(fragmentManager: FragmentManager, containerId: Int): OperationStateFragment {
            val fragment = OperationStateFragment()
            // replace removes any fragment already in the container; commit runs asynchronously,
            // so the returned fragment may not have a view yet.
            fragmentManager.beginTransaction().replace(containerId, fragment).commit()
            return fragment
        }
    }

    private val viewModel: OperationStateViewModel by viewModels(ownerProducer = { viewModelStoreOwner() })

    private fun showError(e: Error) {
        requireView().findViewById<TextView>(R.id.errorMessageTextView)!!.text = e.message
        ViewUtils.setIconText(
            requireContext(),
            requireView().findViewById<TextView>(R.id.errorIconTextView)!!,
            R.string.error_cross_circle_font
        )
        // The click listener is replaced on each error, so only the latest Error's onRetry runs.
        requireView().findViewById<Button>(R.id.tryAgainButton)!!.setOnClickListener {
            e.onRetry.run()
        }
    }

    private fun showProgress(progress: Progress) {
        requireView().findViewById<TextView>(R.id.progressTextView)!!.text = progress.text
    }

    /**
     * Any state that is neither Progress nor Error, including Initial, hides both layouts.
     */
    private fun updateVisibility(state: OperationState) {
        requireView().findViewById<LinearLayout>(R.id.progressLayout)!!.visibility = when (state) {
            is Progress -> View.VISIBLE
            else -> View.GONE
        }
        requireView().findViewById<LinearLayout>(R.id.errorLayout)!!.visibility = when (state) {
            is Error -> View.VISIBLE
            else -> View.GONE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_operation_state, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is tied to viewLifecycleOwner, so updates stop once the view is destroyed
        // and requireView() in the handlers has a view. A recreated view at once gets the latest
        // state again.
        viewModel.state.observe(viewLifecycleOwner) {
            updateVisibility(it)
            when (it) {
                is Initial -> return@observe
                is Error -> showError(it)
                is Progress -> showProgress(it)
            }
        }
    }

}
