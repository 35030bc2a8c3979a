/*
 * Shows or hides the soft keyboard for a view and shows Snackbars colored from resource IDs. Both
 * keyboard helpers do nothing when the view is null.
 */
package io.kontakt.installer_app.common.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;

import io.kontakt.installer_app.R;

public class UiUtils {

  /**
   * Hides the keyboard through the view's window token with no flags.
   */
  public static void hideKeyboard(@NonNull Context context, @Nullable View view) {
    if (view != null) {
      //noinspection ConstantConditions
      ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
          .hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
  }

  /**
   * Asks the input method to open for this view with no flags.
   */
  public static void showKeyboard(@NonNull Context context, @Nullable View view) {
    if (view != null) {
      //noinspection ConstantConditions
      ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, 0);
    }
  }

  /**
   * textId is a string resource and both color IDs are color resources resolved through the view's
   * context. duration is passed straight to Snackbar.make. The text color is set on the Material
   * library's snackbar_text TextView.
   */
  public static void showSnackbar(@NonNull View view, int textId, int bgColorId, int textColorId, int duration) {
    Snackbar snackbar = Snackbar.make(view, textId, duration);
    //noinspection ConstantConditions
    snackbar.getView().setBackgroundColor(ContextCompat.getColor(view.getContext(), bgColorId));
    ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTextColor(
        ContextCompat.getColor(view.getContext(), textColorId));
    snackbar.show();
  }

  /**
   * Same styling as showSnackbar, but takes literal text instead of a string resource.
   */
  public static void showSnackbarText(@NonNull View view, String text, int bgColorId, int textColorId, int duration) {
    Snackbar snackbar = Snackbar.make(view, text, duration);
    //noinspection ConstantConditions
    snackbar.getView().setBackgroundColor(ContextCompat.getColor(view.getContext(), bgColorId));
    ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTextColor(
        ContextCompat.getColor(view.getContext(), textColorId));
    snackbar.show();
  }

}
