/*
 * Shows a header with a beam's unique id, MAC and room name. The static show/addFragment path
 * reads the three values from a BeamHeaderDetailsProvider once and stores them in the fragment's
 * argument bundle, so the provider itself is not kept. The fragment then reads the values back
 * from those arguments when its view is created.
 */
package io.kontakt.installer_app.installer.beam.common.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import io.kontakt.installer_app.R
import io.kontakt.installer_app.installer.beam.BeamHeaderDetailsProvider

class BeamHeaderFragment : Fragment() {

    companion object {
        @JvmStatic
        fun show(fragmentManager: FragmentManager, containerId: Int, provider: BeamHeaderDetailsProvider) {
            addFragment(fragmentManager, containerId, provider)
        }

        fun addFragment(fragmentManager: FragmentManager, containerId: Int, provider: BeamHeaderDetailsProvider) {
            // Uses replace rather than add, so calling show twice on the same container leaves a
            // single header; commit is asynchronous, so the fragment is not yet attached when this
            // returns.
            fragmentManager.beginTransaction()
                .replace(containerId, BeamHeaderFragment().apply {
                    arguments = Bundle().apply {
                        putString("mac", provider.getMac())
                        putString("uniqueId", provider.getUniqueId())
                        putString("roomName", provider.getRoomName())
                    }
                })
                .commit()
        }
    }

    /**
     * Each getter re-reads the arguments on every access and falls back to placeholder text when
     * the key is missing or null; requireArguments throws if the fragment was created without
     * arguments.
     */
    private val mac get() = requireArguments().getString("mac") ?: "No mac"
    private val uniqueId get() = requireArguments().getString("uniqueId") ?: "No uniqueId"
    private val roomName get() = requireArguments().getString("roomName") ?: "No room name"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_beam_header, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The three view ids must exist in fragment_beam_header, because a missing view gives null
        // and the cast to TextView then throws.
        super.onViewCreated(view, savedInstanceState)
        (this.view?.findViewById<View>(R.id.uniqueIdText) as TextView).text = uniqueId
        (this.view?.findViewById<View>(R.id.macText) as TextView).text = mac
        (this.view?.findViewById<View>(R.id.roomNameText) as TextView).text = roomName
    }
}
