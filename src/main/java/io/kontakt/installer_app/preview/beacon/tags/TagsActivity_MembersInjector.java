/*
 * Stores an injected TagsPresenter into the activity's presenter field.
 */
package io.kontakt.installer_app.preview.beacon.tags;

public final class TagsActivity_MembersInjector {
  public static void injectPresenter(TagsActivity instance, TagsPresenter presenter) {
    instance.presenter = presenter;
  }
}
