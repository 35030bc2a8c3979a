/*
 * Fills the beam tests fragment's progress bar and two text views from its inflated layout by
 * resource id, and clears them again on unbind.
 */
package io.kontakt.installer_app.installer.starter_kit.beam_tests;

import android.view.View;

import butterknife.ButterKnife;

import io.kontakt.installer_app.R;

public class StarterBeamTestsTabFragment$$ViewBinder<T extends StarterBeamTestsTabFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the layout, and castView then types the view
    // to match the target field.
    view = finder.findRequiredView(source, R.id.starter_beams_test_progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.starter_beams_test_progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.starter_beam_test_unique_id, "field 'beamUniqueId'");
    target.beamUniqueId = finder.castView(view, R.id.starter_beam_test_unique_id, "field 'beamUniqueId'");
    view = finder.findRequiredView(source, R.id.starter_beam_test_room, "field 'beamRoom'");
    target.beamRoom = finder.castView(view, R.id.starter_beam_test_room, "field 'beamRoom'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields stops the fragment from holding views after unbind, so they must not be
    // used afterwards.
    target.progressBar = null;
    target.beamUniqueId = null;
    target.beamRoom = null;
  }
}
