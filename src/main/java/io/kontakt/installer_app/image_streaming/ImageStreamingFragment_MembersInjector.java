/*
 * Static setters that place the image container, the image fetcher and the permission checker into
 * package-visible fields of an ImageStreamingFragment. Each writes one field with no null check,
 * so the fragment can use these values only after the setters have been called.
 */
package io.kontakt.installer_app.image_streaming;

import io.kontakt.installer_app.common.PermissionChecker;

public final class ImageStreamingFragment_MembersInjector {
  public static void injectImageContainer(ImageStreamingFragment instance,
      ImageContainer imageContainer) {
    instance.imageContainer = imageContainer;
  }

  public static void injectImageFetcher(ImageStreamingFragment instance,
      ImageFetcher imageFetcher) {
    instance.imageFetcher = imageFetcher;
  }

  public static void injectPermissionChecker(ImageStreamingFragment instance,
      PermissionChecker permissionChecker) {
    instance.permissionChecker = permissionChecker;
  }
}
