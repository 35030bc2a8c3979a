/*
 * Binds SocialButton's image, name and card views by id and casts each to its declared type; a
 * missing id or wrong type makes the finder throw. unbind clears all three fields so the target no
 * longer holds the views.
 */
package io.kontakt.installer_app.common.ui.views.button;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;

import io.kontakt.installer_app.R;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class SocialButton$$ViewBinder<T extends SocialButton> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.brand_image, "field 'brandImage'");
    target.brandImage = finder.<ImageView>castView(view, R.id.brand_image, "field 'brandImage'");
    view = finder.findRequiredView(source, R.id.brand_name, "field 'brandName'");
    target.brandName = finder.<TextView>castView(view, R.id.brand_name, "field 'brandName'");
    // The card id fills the buttonContainer field, whose background setBrandColor changes.
    view = finder.findRequiredView(source, R.id.card, "field 'buttonContainer'");
    target.buttonContainer = finder.<CardView>castView(view, R.id.card, "field 'buttonContainer'");
  }

  @Override public void unbind(T target) {
    target.brandImage = null;
    target.brandName = null;
    target.buttonContainer = null;
  }
}
