package io.kontakt.installer_app.common.utils

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import com.google.android.material.snackbar.Snackbar
import java.util.WeakHashMap

/**
 * The parent fragment comes first so its child fragments share ViewModels; top-level fragments use
 * the activity.
 */
fun Fragment.viewModelStoreOwner(): ViewModelStoreOwner =
    parentFragment ?: requireActivity()

/**
 * The scope of viewModelStoreOwner(), for callers that pass the fragment in, and for Java.
 */
fun getViewModelOwner(fragment: Fragment): ViewModelStoreOwner = fragment.viewModelStoreOwner()

fun getViewModelStoreOwner(fragment: Fragment): ViewModelStoreOwner =
    fragment.viewModelStoreOwner()

/**
 * Names of the same scope used by screens whose host hands them a ViewModel: the host (parent
 * fragment, or the activity for a top-level fragment) creates it in its own store, so the fragment
 * finds that instance there.
 */
fun Fragment.viewModelOwner(): ViewModelStoreOwner = viewModelStoreOwner()

fun Fragment.parentViewModelStoreOwner(): ViewModelStoreOwner = viewModelStoreOwner()

fun Fragment.ownerOf(): ViewModelStoreOwner = viewModelStoreOwner()

/**
 * The error snackbar each fragment shows, so resetPreview can take it away. Weak keys let
 * destroyed fragments go.
 */
private val errorSnackbars = WeakHashMap<Fragment, Snackbar>()

/**
 * Shows the message over this fragment's view until it is swiped away, a newer error replaces it,
 * or resetPreview() runs. Does nothing without a view; call it on the main thread.
 */
fun Fragment.showError(message: String) {
    val root = view ?: return
    errorSnackbars.remove(this)?.dismiss()
    val snackbar = Snackbar.make(root, message, Snackbar.LENGTH_INDEFINITE)
    errorSnackbars[this] = snackbar
    snackbar.show()
}

/**
 * Returns the fragment to its normal look after a successful result: an error shown with
 * showError() is dismissed.
 */
fun Fragment.resetPreview() {
    errorSnackbars.remove(this)?.dismiss()
}

/**
 * Closes the soft keyboard if this fragment's window has it open.
 */
fun Fragment.hideKeyboard() {
    val token = view?.windowToken ?: activity?.currentFocus?.windowToken ?: return
    val inputMethodManager =
        requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(token, 0)
}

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
