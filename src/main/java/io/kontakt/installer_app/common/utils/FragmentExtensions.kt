package io.kontakt.installer_app.common.utils

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import com.google.android.material.snackbar.Snackbar

/**
 * The parent fragment comes first so its child fragments share ViewModels; top-level fragments use
 * the activity.
 */
fun Fragment.viewModelStoreOwner(): ViewModelStoreOwner =
    parentFragment ?: requireActivity()

fun Fragment.showSnackbarError(message: String) {
    // Does nothing once detached, and may be called from any thread.
    activity?.runOnUiThread {
        activity?.findViewById<ViewGroup>(android.R.id.content)?.let {
            Snackbar.make(
                    it,
                    message,
                    Snackbar.LENGTH_SHORT,
                )
                .show()
        }
    }
}

fun Fragment.vibrateOnce() {
    val vibrator = requireActivity().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

    // VibrationEffect needs API 26; older versions use the deprecated duration overload, both 500
    // ms.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE))
    } else {
        @Suppress("DEPRECATION")
        vibrator.vibrate(500)
    }
}
