/*
 * Styles TextViews and EditTexts: appends colored text, builds clickable spans from text plus link
 * or from marked text, and blocks text selection. It also enables or disables view trees and
 * applies an icon font loaded from assets. The clickable-span helpers set LinkMovementMethod
 * because a ClickableSpan receives no clicks without it.
 */
package io.kontakt.installer_app.common.utils;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import io.kontakt.installer_app.R;

public class ViewUtils {

  /**
   * Colors only the appended piece. Each call builds a new span from 0 to text.length() of that
   * piece.
   */
  public static void appendColoredText(@NonNull TextView textView, @NonNull String text, @ColorInt int color) {
    Spannable spannable = new SpannableString(text);
    spannable.setSpan(
        new ForegroundColorSpan(color),
        0,
        text.length(),
        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    textView.append(spannable);
  }

  /**
   * Empties the field; its listeners hear the change as for any edit.
   */
  public static void clearText(@NonNull EditText editText) {
    editText.getText().clear();
  }

  /**
   * Returning false from onCreateActionMode stops the selection action mode from starting. Turning
   * off long click and selectability removes the other ways in.
   */
  public static void disableTextSelection(@NonNull EditText editText) {
    editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {

      @Override
      public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        menu.close();
        return false;
      }

      @Override
      public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
      }

      @Override
      public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return false;
      }

      @Override
      public void onDestroyActionMode(ActionMode mode) {
        // do nothing
      }
    });
    editText.setLongClickable(false);
    editText.setTextIsSelectable(false);
  }

  /**
   * Applies the state to this view first, then depth-first to every descendant.
   */
  public static void setEnabledRecursive(View type, boolean enabled) {
    type.setEnabled(enabled);
    if (type instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) type;
      for (int i = 0; i < group.getChildCount(); i++) {
        setEnabledRecursive(group.getChildAt(i), enabled);
      }
    }
  }

  /**
   * Loads a new Typeface from the asset on every call, with no caching.
   */
  public static Typeface getIconTypeface(Context context) {
    return Typeface.createFromAsset(context.getAssets(), "fonts/fa-light-300.ttf");
  }

  /**
   * icon is a string resource holding the glyph, drawn with the icon font.
   */
  public static void setIconButton(@NonNull Context context, @NonNull Button button, int icon) {
    button.setTypeface(getIconTypeface(context));
    button.setText(icon);
  }

  public static void setIconText(@NonNull Context context, @NonNull TextView textView, int icon) {
    textView.setText(icon);
    textView.setTypeface(getIconTypeface(context));
  }

  /**
   * The span covers only the link, placed after the text. For example "Need more? " plus "Buy"
   * gives a clickable range of 11 to 14. action runs on each click.
   */
  public static void setClickableLinkText(@NonNull TextView textView, @NonNull String text, @NonNull String link,
                                          Runnable action) {
    String finalText = text + link;
    int linkStartIndex = text.length();
    int linkEndIndex = (text + link).length();
    SpannableString buyLabel = new SpannableString(finalText);

    ClickableSpan clickableBuySpan = new ClickableSpan() {
      @Override
      public void onClick(View view) {
        action.run();
      }
    };

    buyLabel.setSpan(clickableBuySpan, linkStartIndex, linkEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    textView.setText(buyLabel);
    textView.setMovementMethod(LinkMovementMethod.getInstance());
  }

  /**
   * The text must contain "___?" before "?___"; a missing marker makes substring throw. The 4
   * skips the marker length. Example: "Tap ___?here?___ now" becomes "Tap here now" with the click
   * span at 4 to 8.
   */
  public static void setClickableMarkedText(@NonNull TextView textView, @NonNull String text, Runnable action) {
    int linkTextStartIndex = text.indexOf("___?") + 4;
    int linkTextEndIndex = text.indexOf("?___");
    String firstPart = text.substring(0, text.indexOf("___?"));
    String link = text.substring(linkTextStartIndex, linkTextEndIndex);
    String lastPart = text.substring(text.indexOf("?___") + 4);
    String finalText = firstPart + link + lastPart;

    int linkStartIndex = firstPart.length();
    int linkEndIndex = (firstPart + link).length();
    SpannableString spannableString = new SpannableString(finalText);

    ClickableSpan clickableSpan = new ClickableSpan() {
      @Override
      public void onClick(View view) {
        action.run();
      }
    };

    // Text before the link gets installer_app_blue; the link keeps ClickableSpan's default link
    // style.
    spannableString.setSpan(new ForegroundColorSpan(
        textView.getResources().getColor(R.color.installer_app_blue)),
        0,
        firstPart.length(),
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

    spannableString.setSpan(clickableSpan, linkStartIndex, linkEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

    // Text after the link gets the same color as text before it.
    spannableString.setSpan(
        new ForegroundColorSpan(textView.getResources().getColor(R.color.installer_app_blue)),
        linkEndIndex,
        finalText.length(),
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

    textView.setText(spannableString);
    textView.setMovementMethod(LinkMovementMethod.getInstance());
  }

  /**
   * Returns a Paint using the icon font, for drawing icon glyphs directly.
   */
  public static Paint createIconPaint(Context context) {
    Paint paint = new Paint();
    paint.setTypeface(getIconTypeface(context));
    return paint;
  }
}
