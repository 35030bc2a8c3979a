/*
 * Connects the packet-choice dialog's layout to PacketChoiceDialogFragment. bind finds the title,
 * eleven packet checkboxes and eleven matching FrameLayout rows by resource id, and stores each
 * one in the fragment's package-private field of the same name. unbind sets those same
 * twenty-three fields back to null. Each checkbox also gets a click listener that passes the
 * clicked view, cast to CheckBox, to the fragment's matching handler, and that handler updates the
 * fragment's selected packet set. ButterKnife.bind in the fragment's onCreateDialog runs bind on
 * the inflated dialog view, and ButterKnife.unbind in onDestroyView runs unbind, so the fields
 * hold views from dialog creation until the view is destroyed.
 */
package io.kontakt.installer_app.preview.common.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import io.kontakt.installer_app.R;

public class PacketChoiceDialogFragment$$ViewBinder<T extends PacketChoiceDialogFragment>
        implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws if the id is not in the source view, and castView throws if the
    // found view can't be assigned to the field's type. A layout edit that drops or retypes one of
    // these views therefore fails here at bind time, not later with a null field. The quoted
    // string only names the binding in that error message.
    target.title = finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    View view;
    // One lookup serves both the field and the click listener, so the description names both, and
    // a missing view reports every binding that needed it. The local view variable is reused for
    // each checkbox below, and each listener is attached right after its field is stored.
    view = (View) finder.findRequiredView(source, R.id.ibeacon_checkbox, "field 'iBeaconCheckbox' and method 'onIBeaconCheckboxClick'");
    target.iBeaconCheckbox = finder.castView(view, R.id.ibeacon_checkbox, "field 'iBeaconCheckbox'");
    // DebouncingOnClickListener ignores clicks that arrive while an earlier click is still being
    // handled, so a fast double tap reaches the handler once and toggles the selection set once.
    // Its debounce state is shared by all such listeners, so two checkboxes tapped in the same
    // instant also yield a single handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // castParam casts the clicked view to CheckBox for the handler's first parameter. The
        // index and method names are used only to describe a failed cast. CompoundButton toggles
        // its checked state before it calls the click listener, so the handler's isChecked reads
        // the new state.
        target.onIBeaconCheckboxClick(finder.<CheckBox>castParam(clickedView, "doClick", 0, "onIBeaconCheckboxClick", 0));
      }
    });
    // The same three steps repeat for every checkbox: look up the view, store it in its field, and
    // attach a listener that calls the handler named in the description string.
    view = (View) finder.findRequiredView(source, R.id.uid_checkbox, "field 'uidCheckbox' and method 'onUidCheckboxClick'");
    target.uidCheckbox = finder.castView(view, R.id.uid_checkbox, "field 'uidCheckbox'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onUidCheckboxClick(finder.<CheckBox>castParam(clickedView, "doClick", 0, "onUidCheckboxClick", 0));
      }
    });
    view = (View) finder.findRequiredView(source, R.id.url_checkbox, "field 'urlCheckbox' and method 'onUrlCheckboxClick'");
    target.urlCheckbox = finder.castView(view, R.id.url_checkbox, "field 'urlCheckbox'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onUrlCheckboxClick(finder.<CheckBox>castParam(clickedView, "doClick", 0, "onUrlCheckboxClick", 0));
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tlm_checkbox, "field 'tlmCheckbox' and method 'onTlmCheckboxClick'");
    target.tlmCheckbox = finder.castView(view, R.id.tlm_checkbox, "field 'tlmCheckbox'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTlmCheckboxClick(finder.<CheckBox>castParam(clickedView, "doClick", 0, "onTlmCheckboxClick", 0));
      }
    });
    view = (View) finder.findRequiredView(source, R.id.eid_checkbox, "field 'eidCheckbox' and method 'onEidCheckboxClick'");
    target.eidCheckbox = finder.castView(view, R.id.eid_checkbox, "field 'eidCheckbox'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onEidCheckboxClick(finder.<CheckBox>castParam(clickedView, "doClick", 0, "onEidCheckboxClick", 0));
      }
    });
    view = (View) finder.findRequiredView(source, R.id.etlm_checkbox, "field 'etlmCheckbox' and method 'onEtlmCheckboxClick'");
    target.etlmCheckbox = finder.castView(view, R.id.etlm_checkbox, "field 'etlmCheckbox'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onEtlmCheckboxClick(finder.<CheckBox>castParam(clickedView, "doClick", 0, "onEtlmCheckboxClick", 0));
      }
    });
    view = (View) finder.findRequiredView(source, R.id.kontakt_checkbox, "field 'kontaktCheckbox' and method 'onKontaktCheckboxClick'");
    target.kontaktCheckbox = finder.castView(view, R.id.kontakt_checkbox, "field 'kontaktCheckbox'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onKontaktCheckboxClick(finder.<CheckBox>castParam(clickedView, "doClick", 0, "onKontaktCheckboxClick", 0));
      }
    });
    view = (View) finder.findRequiredView(source, R.id.kontakt_tlm_checkbox, "field 'kontaktTlmCheckbox' and method 'onKontaktTlmCheckboxClick'");
    target.kontaktTlmCheckbox = finder.castView(view, R.id.kontakt_tlm_checkbox, "field 'kontaktTlmCheckbox'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onKontaktTlmCheckboxClick(finder.<CheckBox>castParam(clickedView, "doClick", 0, "onKontaktTlmCheckboxClick", 0));
      }
    });
    view = (View) finder.findRequiredView(source, R.id.button_ibeacon_checkbox, "field 'buttonIBeaconCheckbox' and method 'onButtonIBeaconCheckboxClick'");
    target.buttonIBeaconCheckbox = finder.castView(view, R.id.button_ibeacon_checkbox, "field 'buttonIBeaconCheckbox'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonIBeaconCheckboxClick(finder.<CheckBox>castParam(clickedView, "doClick", 0, "onButtonIBeaconCheckboxClick", 0));
      }
    });
    view = (View) finder.findRequiredView(source, R.id.kontakt_location_checkbox, "field 'kontaktLocationCheckbox' and method 'onKontaktLocationCheckboxClick'");
    target.kontaktLocationCheckbox = finder.castView(view, R.id.kontakt_location_checkbox, "field 'kontaktLocationCheckbox'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onKontaktLocationCheckboxClick(finder.<CheckBox>castParam(clickedView, "doClick", 0, "onKontaktLocationCheckboxClick", 0));
      }
    });
    view = (View) finder.findRequiredView(source, R.id.people_detection_checkbox, "field 'peopleDetectionCheckbox' and method 'onPeopleDetectionCheckboxClick'");
    target.peopleDetectionCheckbox = finder.castView(view, R.id.people_detection_checkbox, "field 'peopleDetectionCheckbox'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPeopleDetectionCheckboxClick(finder.<CheckBox>castParam(clickedView, "doClick", 0, "onPeopleDetectionCheckboxClick", 0));
      }
    });
    // The row containers get no listeners. The fragment only sets them to GONE, for packet types
    // missing from its available set and for URL and TLM while shuffling is on. Hiding a row takes
    // its checkbox off screen along with it.
    target.ibeaconField = finder.castView((View) finder.findRequiredView(source, R.id.ibeacon_field, "field 'ibeaconField'"), R.id.ibeacon_field, "field 'ibeaconField'");
    target.uidField = finder.castView((View) finder.findRequiredView(source, R.id.uid_field, "field 'uidField'"), R.id.uid_field, "field 'uidField'");
    target.urlField = finder.castView((View) finder.findRequiredView(source, R.id.url_field, "field 'urlField'"), R.id.url_field, "field 'urlField'");
    target.tlmField = finder.castView((View) finder.findRequiredView(source, R.id.tlm_field, "field 'tlmField'"), R.id.tlm_field, "field 'tlmField'");
    target.eidField = finder.castView((View) finder.findRequiredView(source, R.id.eid_field, "field 'eidField'"), R.id.eid_field, "field 'eidField'");
    target.etlmField = finder.castView((View) finder.findRequiredView(source, R.id.etlm_field, "field 'etlmField'"), R.id.etlm_field, "field 'etlmField'");
    target.kontaktField = finder.castView((View) finder.findRequiredView(source, R.id.kontakt_field, "field 'kontaktField'"), R.id.kontakt_field, "field 'kontaktField'");
    target.kontaktLocationField = finder.castView((View) finder.findRequiredView(source, R.id.kontakt_location_field, "field 'kontaktLocationField'"), R.id.kontakt_location_field, "field 'kontaktLocationField'");
    target.kontaktTlmField = finder.castView((View) finder.findRequiredView(source, R.id.kontakt_tlm_field, "field 'kontaktTlmField'"), R.id.kontakt_tlm_field, "field 'kontaktTlmField'");
    target.buttonIBeaconField = finder.castView((View) finder.findRequiredView(source, R.id.button_ibeacon_field, "field 'buttonIBeaconField'"), R.id.button_ibeacon_field, "field 'buttonIBeaconField'");
    target.peopleDetectionField = finder.castView((View) finder.findRequiredView(source, R.id.people_detection_field, "field 'peopleDetectionField'"), R.id.people_detection_field, "field 'peopleDetectionField'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field that bind assigned, so the fragment keeps no references into the destroyed
    // view hierarchy. The click listeners stay attached to the views themselves and are not
    // removed here. Any code that reads these fields after unbind gets null until bind runs again.
    target.title = null;
    target.iBeaconCheckbox = null;
    target.uidCheckbox = null;
    target.urlCheckbox = null;
    target.tlmCheckbox = null;
    target.eidCheckbox = null;
    target.etlmCheckbox = null;
    target.kontaktCheckbox = null;
    target.kontaktTlmCheckbox = null;
    target.buttonIBeaconCheckbox = null;
    target.kontaktLocationCheckbox = null;
    target.peopleDetectionCheckbox = null;
    target.ibeaconField = null;
    target.uidField = null;
    target.urlField = null;
    target.tlmField = null;
    target.eidField = null;
    target.etlmField = null;
    target.kontaktField = null;
    target.kontaktLocationField = null;
    target.kontaktTlmField = null;
    target.buttonIBeaconField = null;
    target.peopleDetectionField = null;
  }
}
