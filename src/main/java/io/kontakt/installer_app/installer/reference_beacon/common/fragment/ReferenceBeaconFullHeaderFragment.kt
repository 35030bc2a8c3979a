/*
 * Shows a header with a device's unique id, MAC and room name. showFragment reads all three values
 * from the provider once and stores them in the new fragment's arguments before replacing the
 * container's content; onViewCreated reads them back into three text views. Each value falls back
 * to fixed text when its key is missing. The layout must contain the uniqueIdTextView, macTextView
 * and roomNameTextView ids, since each lookup is force-unwrapped.
 */
package io.kontakt.installer_app.installer.reference_beacon.common.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import io.kontakt.installer_app.R
import io.kontakt.installer_app.installer.reference_beacon.ReferenceBeaconFullHeaderDetailsProvider

class ReferenceBeaconFullHeaderFragment : Fragment() {

    private fun readMac(): String {
        return requireArguments().getString("mac") ?: "No mac"
    }

    private fun readRoomName(): String {
        // requireArguments throws if the fragment was created without arguments; a missing or null
        // "roomName" entry shows "No room name".
        return requireArguments().getString("roomName") ?: "No room name"
    }

    private fun readUniqueId(): String {
        return requireArguments().getString("uniqueId") ?: "No uniqueId"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_reference_beacon_full_header, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.uniqueIdTextView)!!.text = readUniqueId()
        requireView().findViewById<TextView>(R.id.macTextView)!!.text = readMac()
        // The "!!" turns a missing view id in this layout into a crash when the view is created.
        requireView().findViewById<TextView>(R.id.roomNameTextView)!!.text = readRoomName()
    }

    companion object {
        @JvmStatic
        fun showFragment(
            fragmentManger: FragmentManager,
            containerId: Int,
            provider: ReferenceBeaconFullHeaderDetailsProvider
        ) {
            // Keys must match the read functions above; replace drops the container's previous
            // fragment and commit runs later, not immediately.
            fragmentManger.beginTransaction().replace(containerId, ReferenceBeaconFullHeaderFragment().apply {
                arguments = Bundle().apply {
                    putString("mac", provider.getMac())
                    putString("uniqueId", provider.getUniqueId())
                    putString("roomName", provider.getRoomName())
                }
            }).commit()
        }
    }
}
