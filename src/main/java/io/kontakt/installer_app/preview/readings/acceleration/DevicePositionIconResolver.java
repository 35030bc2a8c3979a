/*
 * Draws a DevicePosition onto an ImageView by choosing one of two icons, horizontal or vertical,
 * and rotating it. Both drawables are loaded once in the constructor, and the same instances are
 * set on every target view. applyPosition replaces both the image and the rotation of the view,
 * while a null position leaves the view exactly as it was.
 */
package io.kontakt.installer_app.preview.readings.acceleration;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;

import io.kontakt.installer_app.R;

public class DevicePositionIconResolver {

    private final Drawable horizontalIcon;
    private final Drawable verticalIcon;

    public DevicePositionIconResolver(final Context context) {
        horizontalIcon = AppCompatResources.getDrawable(context, R.drawable.ic_beacon_horizontal_position);
        verticalIcon = AppCompatResources.getDrawable(context, R.drawable.ic_beacon_vertical_position);
    }


    public void applyPosition(final ImageView target, final DevicePosition position) {
        if (position == null) {
            return;
        }

        final float rotation;
        final Drawable image;

        // Rotation is in degrees, and a negative value turns counter-clockwise. The two horizontal
        // cases sit 180 degrees apart, and the vertical cases step by -90 from 0 to -270.
        switch (position) {
            case HORIZONTAL:
                image = horizontalIcon;
                rotation = -90f;
                break;
            case HORIZONTAL_REVERSED:
                image = horizontalIcon;
                rotation = 90f;
                break;
            case VERTICAL_0_DEGREES:
                image = verticalIcon;
                rotation = 0f;
                break;
            case VERTICAL_90_DEGREES:
                image = verticalIcon;
                rotation = -90f;
                break;
            case VERTICAL_180_DEGREES:
                image = verticalIcon;
                rotation = -180f;
                break;
            case VERTICAL_270_DEGREES:
                image = verticalIcon;
                rotation = -270f;
                break;
            // Reached only by a DevicePosition constant that has no case above.
            default:
                throw new IllegalArgumentException("Invalid device position type");
        }

        target.setImageDrawable(image);
        target.setRotation(rotation);
    }

}
