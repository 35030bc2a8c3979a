/*
 * Holds an int key together with the list of view model items it groups, returning both as given.
 */
package io.kontakt.installer_app.preview.common.viewmodel;

import java.util.List;

public class ListViewModel {

  private int key;
  private List<BaseViewModelItem> items;

  public ListViewModel(int key, List<BaseViewModelItem> items) {
    this.key = key;
    this.items = items;
  }

  public int getKey() {
    return key;
  }

  public List<BaseViewModelItem> getItems() {
    return items;
  }
}
