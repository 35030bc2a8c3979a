/*
 * Loads the image described by a WithTopologyImage into an ImageView with Glide, sending the
 * carried headers and showing a location icon until the image arrives.
 */
package io.kontakt.installer_app.installer.common.location.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.installer.common.location.model.WithTopologyImage;

public class TopologyImageUtil {

    public static void loadImage(Context context, ImageView view, WithTopologyImage<?> withTopologyImage) {
        final LazyHeaders.Builder builder = new LazyHeaders.Builder();

        // Every pair is added in order; an inner array shorter than two elements throws
        // ArrayIndexOutOfBoundsException here.
        for (String[] header : withTopologyImage.getHeaders()) {
            builder.addHeader(header[0], header[1]);
        }

        // Binding the headers to the URL makes Glide send them with the fetch; the result is
        // center-cropped into the view.
        final GlideUrl url = new GlideUrl(withTopologyImage.getUrl(), builder.build());

        ((RequestBuilder) ((RequestBuilder) Glide.with(context)
                .load(url)
                .centerCrop())
                .placeholder(R.drawable.ic_menu_location))
                .into(view);
    }
}
