/*
 * ButterKnife binder for InstallerLocationChoiceDialog. It first lets the base binder set root,
 * then looks up and casts six required views into the dialog's fields. It attaches debounced click
 * listeners that call onBackClicked for the back button and onCancel for the cancel view. unbind
 * clears the same six fields after the base clears root.
 */
package io.kontakt.installer_app.installer.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zendesk.sdk.R;

public class InstallerLocationChoiceDialog$$ViewBinder<T extends InstallerLocationChoiceDialog> extends BottomSheetDialog$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The base binder runs first, so root is set as well as this class's fields.
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, 2131362584, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, 2131362584, "field 'recyclerView'");
        view = finder.findRequiredView(source, 2131362808, "field 'searchView'");
        target.searchView = (SearchView) finder.castView(view, 2131362808, "field 'searchView'");
        view = finder.findRequiredView(source, 2131361952, "field 'backButton' and method 'onBackClicked'");
        target.backButton = (Button) finder.castView(view, 2131361952, "field 'backButton'");
        // DebouncingOnClickListener drops clicks that arrive before its previous click has been
        // released, so a quick double tap runs onBackClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, 2131362778, "field 'route'");
        target.route = (TextView) finder.castView(view, 2131362778, "field 'route'");
        view = finder.findRequiredView(source, 2131362708, "field 'progressBar'");
        target.progressBar = (ProgressBar) finder.castView(view, 2131362708, "field 'progressBar'");
        // The cancel view only gets a click listener; no field keeps a reference to it.
        view = finder.findRequiredView(source, 2131362023, "method 'onCancel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancel();
            }
        });
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.recyclerView = null;
        target.searchView = null;
        target.backButton = null;
        target.title = null;
        target.route = null;
        target.progressBar = null;
    }
}
