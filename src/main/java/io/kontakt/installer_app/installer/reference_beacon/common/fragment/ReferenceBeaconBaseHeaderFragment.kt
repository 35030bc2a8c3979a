/*
 * Shows a header with a device's unique id and MAC. showFragment copies both values from a
 * provider into the new fragment's arguments and swaps it into the container; onCreateView
 * inflates the layout and onViewCreated reads the arguments back into the two text views. Because
 * the values live in arguments, they survive fragment recreation without the provider.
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
import io.kontakt.installer_app.installer.reference_beacon.ReferenceBeaconBaseHeaderDetailsProvider

class ReferenceBeaconBaseHeaderFragment : Fragment() {

    private fun readMac(): String {
        // requireArguments throws if the fragment was created without arguments; a missing or null
        // "mac" entry shows the fallback text instead.
        return requireArguments().getString("mac") ?: "No mac"
    }

    private fun readUniqueId(): String {
        return requireArguments().getString("uniqueId") ?: "No uniqueId"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_reference_beacon_base_header, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The keys read here must match those written in showFragment, or the fallback text
        // appears.
        requireView().findViewById<TextView>(R.id.uniqueIdTextView)!!.text = readUniqueId()
        requireView().findViewById<TextView>(R.id.macTextView)!!.text = readMac()
    }

    companion object {
        @JvmStatic
        fun showFragment(
            fragmentManger: FragmentManager,
            containerId: Int,
            provider: ReferenceBeaconBaseHeaderDetailsProvider
        ) {
            // replace removes any fragment already in the container, and commit schedules the
            // transaction rather than running it immediately.
            fragmentManger.beginTransaction().replace(containerId, ReferenceBeaconBaseHeaderFragment().apply {
                arguments = Bundle().apply {
                    putString("mac", provider.getMac())
                    putString("uniqueId", provider.getUniqueId())
                }
            }).commit()
        }
    }
}
