/*
 * Callback receiving the view-model item of the list entry that was clicked.
 */
package io.kontakt.installer_app.preview.domain.listener;

import io.kontakt.installer_app.preview.common.viewmodel.BaseViewModelItem;

public interface ListItemClickListener {

    void onItemClick(BaseViewModelItem viewModelItem);
}
