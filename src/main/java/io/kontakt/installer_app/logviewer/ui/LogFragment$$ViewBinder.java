/*
 * Binds the list and empty views of LogFragment and connects the list's item clicks to
 * onLogItemClick. Both views are required, so a layout without either id fails at bind time. The
 * click listener passes on only the position, dropping the clicked view and row id. unbind nulls
 * the two fields but leaves the click listener on the ListView.
 */
package io.kontakt.installer_app.logviewer.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class LogFragment$$ViewBinder<T extends LogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, io.kontakt.installer_app.R.id.log_list, "field 'logList' and method 'onLogItemClick'");
    target.logList = finder.castView(view, io.kontakt.installer_app.R.id.log_list, "field 'logList'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> parent,
          View itemView,
          int position,
          long id
        ) {
          target.onLogItemClick(position);
        }
      });
    view = finder.findRequiredView(source, io.kontakt.installer_app.R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, io.kontakt.installer_app.R.id.empty_view, "field 'emptyView'");
  }

  @Override
  public void unbind(T target) {
    target.logList = null;
    target.emptyView = null;
  }
}
