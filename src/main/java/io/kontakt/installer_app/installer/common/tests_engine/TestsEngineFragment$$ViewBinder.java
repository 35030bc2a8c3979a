/*
 * Binds the tests fragment's layout views to its fields when ButterKnife.bind runs, and clears
 * them on unbind. Each view is looked up as required, so a layout missing one of these ids fails
 * at bind time with the quoted field name in the message. The tests and abort buttons also get
 * click listeners that forward to the fragment's handlers onTestBeamClicked and onAbortClicked.
 */
package io.kontakt.installer_app.installer.common.tests_engine;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import io.kontakt.installer_app.R;

public class TestsEngineFragment$$ViewBinder<T extends TestsEngineFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.rootView = view;
    view = finder.findRequiredView(source, R.id.plus_header_tests, "field 'testsButton' and method 'onTestBeamClicked'");
    target.testsButton = finder.castView(view, R.id.plus_header_tests, "field 'testsButton'");
    // The debouncing listener drops a click that arrives right after the previous one, so a double
    // tap does not start the tests twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTestBeamClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.plus_header_abort, "field 'abortButton' and method 'onAbortClicked'");
    target.abortButton = finder.castView(view, R.id.plus_header_abort, "field 'abortButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAbortClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'testsStateRecycler'");
    target.testsStateRecycler = finder.castView(view, R.id.recycler_view, "field 'testsStateRecycler'");
    view = finder.findRequiredView(source, R.id.log_text, "field 'logText'");
    target.logText = finder.castView(view, R.id.log_text, "field 'logText'");
    view = finder.findRequiredView(source, R.id.tutorial_info_text, "field 'tutorialInfoText'");
    target.tutorialInfoText = finder.castView(view, R.id.tutorial_info_text, "field 'tutorialInfoText'");
  }

  @Override public void unbind(final T target) {
    // Nulling every bound field keeps the fragment from holding views after its layout is gone.
    target.rootView = null;
    target.testsButton = null;
    target.abortButton = null;
    target.testsStateRecycler = null;
    target.logText = null;
    target.tutorialInfoText = null;
  }
}
