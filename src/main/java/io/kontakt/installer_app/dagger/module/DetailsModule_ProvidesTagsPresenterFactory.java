/*
 * Obtains a TagsPresenter from DetailsModule.createTagsPresenter using the given ApiClient;
 * Preconditions.checkNotNull throws on a null result instead of passing it on.
 */
package io.kontakt.installer_app.dagger.module;

import dagger.internal.Preconditions;

import io.kontakt.installer_app.common.http.ApiClient;
import io.kontakt.installer_app.preview.beacon.tags.TagsPresenter;

public final class DetailsModule_ProvidesTagsPresenterFactory {
  public static TagsPresenter createTagsPresenter(DetailsModule detailsModule, ApiClient apiClient) {
    return Preconditions.checkNotNull(detailsModule.createTagsPresenter(apiClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
