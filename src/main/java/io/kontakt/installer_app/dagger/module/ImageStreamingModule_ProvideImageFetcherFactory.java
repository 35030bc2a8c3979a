/*
 * Exposes ImageStreamingModule.createImageFetcher as a Factory<ImageFetcher>. Its four inputs are
 * Providers, resolved on each get in the order ApiClient, DeviceDetailsScanner, Context,
 * ImageContainer, and then passed to the module. The module gives the fetcher the ApiClient's
 * getCloud() result rather than the client. The static provideImageFetcher takes already-resolved
 * values, and create is a shorthand for the constructor.
 */
package io.kontakt.installer_app.dagger.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.kontakt.installer_app.common.http.ApiClient;
import io.kontakt.installer_app.image_streaming.ImageContainer;
import io.kontakt.installer_app.image_streaming.ImageFetcher;
import io.kontakt.installer_app.preview.domain.bluetooth.DeviceDetailsScanner;

import javax.inject.Provider;

public final class ImageStreamingModule_ProvideImageFetcherFactory implements Factory<ImageFetcher> {
  private final ImageStreamingModule module;

  private final Provider<ApiClient> apiClientProvider;

  private final Provider<DeviceDetailsScanner> deviceDetailsScannerProvider;

  private final Provider<Context> contextProvider;

  /**
   * The container comes from this Provider, so the fetcher shares an ImageContainer with other
   * code only if this Provider returns the same instance to both.
   */
  private final Provider<ImageContainer> imageContainerProvider;

  public ImageStreamingModule_ProvideImageFetcherFactory(
      ImageStreamingModule module,
      Provider<ApiClient> apiClientProvider,
      Provider<DeviceDetailsScanner> deviceDetailsScannerProvider,
      Provider<Context> contextProvider,
      Provider<ImageContainer> imageContainerProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
    this.deviceDetailsScannerProvider = deviceDetailsScannerProvider;
    this.contextProvider = contextProvider;
    this.imageContainerProvider = imageContainerProvider;
  }

  @Override
  public ImageFetcher get() {
    // A new ImageFetcher is built on every get. Nothing here caches it or the values the providers
    // return.
    return provideImageFetcher(
        module,
        apiClientProvider.get(),
        deviceDetailsScannerProvider.get(),
        contextProvider.get(),
        imageContainerProvider.get());
  }

  public static ImageStreamingModule_ProvideImageFetcherFactory create(
      ImageStreamingModule module,
      Provider<ApiClient> apiClientProvider,
      Provider<DeviceDetailsScanner> deviceDetailsScannerProvider,
      Provider<Context> contextProvider,
      Provider<ImageContainer> imageContainerProvider) {
    return new ImageStreamingModule_ProvideImageFetcherFactory(
        module, apiClientProvider, deviceDetailsScannerProvider, contextProvider, imageContainerProvider);
  }

  public static ImageFetcher provideImageFetcher(
      ImageStreamingModule instance,
      ApiClient apiClient,
      DeviceDetailsScanner deviceDetailsScanner,
      Context context,
      ImageContainer imageContainer) {
    // Only the fetcher is null-checked; a null from the module becomes a NullPointerException with
    // the quoted message.
    return Preconditions.checkNotNull(
        instance.createImageFetcher(apiClient, deviceDetailsScanner, context, imageContainer), "Cannot return null from a non-@Nullable @Provides method");
  }
}
