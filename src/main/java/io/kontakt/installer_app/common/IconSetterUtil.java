/*
 * Maps device models and specifications to drawable resources and shows the matching icon. It can
 * set the resource directly on an ImageView, or go through IconsHolder, which loads every mapped
 * drawable once and hands out the cached instances. Both paths share the two static maps and the
 * same fallbacks. A null or unmapped model gets the SMART_BEACON icon, and any specification
 * outside the map gets the TOUGH icon.
 */
package io.kontakt.installer_app.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;

import com.kontakt.sdk.android.common.model.Model;
import com.kontakt.sdk.android.common.model.Specification;

import io.kontakt.installer_app.R;

import java.util.HashMap;
import java.util.Map;

public class IconSetterUtil {

    /**
     * Several models share one resource; for example, SMART_BEACON, SMART_BEACON_3 and
     * SMART_BEACON_3H all map to ic_smart_beacon. The SMART_BEACON entry must stay, because both
     * lookup paths fall back to it.
     */
    private static Map<Model, Integer> modelIcons = new HashMap<Model, Integer>() {
        {
            put(Model.PORTAL_LIGHT, R.drawable.ic_portal_light);
            put(Model.GATEWAY, R.drawable.ic_hardware_gateway);
            put(Model.USB_BEACON, R.drawable.ic_usb_beacon);
            put(Model.CARD_BEACON, R.drawable.ic_card_beacon);
            put(Model.CARD_BEACON_2, R.drawable.ic_card_beacon_2);
            put(Model.BEACON_PRO, R.drawable.ic_beacon_pro);
            put(Model.TAG_BEACON, R.drawable.ic_tag_beacon);
            put(Model.UNIVERSAL_TAG, R.drawable.ic_tag_beacon);
            put(Model.TOUGH_BEACON_2, R.drawable.ic_tough_beacon_2);
            put(Model.SMART_BEACON, R.drawable.ic_smart_beacon);
            put(Model.SMART_BEACON_3, R.drawable.ic_smart_beacon);
            put(Model.SMART_BEACON_3H, R.drawable.ic_smart_beacon);
            put(Model.HEAVY_DUTY_BEACON, R.drawable.ic_hd_beacon);
            put(Model.BRACELET_TAG, R.drawable.ic_bracelet_tag);
            put(Model.BRACELET_TAG_2, R.drawable.ic_bracelet_tag);
            put(Model.MINEW_S1, R.drawable.ic_minew_s1);
            put(Model.MINEW_E5, R.drawable.ic_minew_e5);
            put(Model.MINEW_E7, R.drawable.ic_minew_e7);
            put(Model.MINEW_E8, R.drawable.ic_minew_e8);
            put(Model.MINEW_I3, R.drawable.ic_minew_i3);
            put(Model.MINEW_I7, R.drawable.ic_minew_i7);
            put(Model.NANO_TAG, R.drawable.ic_nano_tag);
            put(Model.LANYARD_TAG, R.drawable.ic_lanyard_tag);
            put(Model.PUCK_TAG, R.drawable.ic_puck_beacon);
            put(Model.SMART_BADGE, R.drawable.ic_smartbagde);
            put(Model.PORTAL_BEAM, R.drawable.ic_portalbeam);
            put(Model.ANCHOR_BEACON_2, R.drawable.anchor_tag_2);
            put(Model.ASSET_TAG_2, R.drawable.asset_tag_2);
            put(Model.NANO_SERIES, R.drawable.nano_series);
        }
    };

    /**
     * Holds only TOUGH, so every specification, mapped or not, resolves to ic_tough_beacon.
     */
    private static Map<Specification, Integer> specificationIcons = new HashMap<Specification, Integer>() {
        {
            put(Specification.TOUGH, R.drawable.ic_tough_beacon);
        }
    };

    public static void setModelIcon(Model model, ImageView imageView) {
        // The fallback guarantees a key that is present, so the Integer returned by get is never
        // null when it is unboxed for setImageResource.
        Model safeModel = model == null || !modelIcons.containsKey(model) ?
                Model.SMART_BEACON : model;
        imageView.setImageResource(modelIcons.get(safeModel));
    }

    public static void setSpecificationIcon(Specification specification, ImageView imageView) {
        Specification safeSpecification = specification == null || !specificationIcons.containsKey(specification) ?
                Specification.TOUGH : specification;
        imageView.setImageResource(specificationIcons.get(safeSpecification));
    }

    public static class IconsHolder {

        /**
         * Keyed by resource id rather than by model, so models sharing a resource share one
         * drawable instance.
         */
        private SparseArray<Drawable> drawablesById = new SparseArray<>();

        /**
         * Every drawable is loaded here in the constructor, one getDrawable call per map entry, so
         * later lookups are only SparseArray reads.
         */
        public IconsHolder(Context context) {

            for (Map.Entry<Model, Integer> entry : modelIcons.entrySet()) {
                drawablesById.put(entry.getValue(), AppCompatResources.getDrawable(context, entry.getValue()));
            }

            for (Map.Entry<Specification, Integer> entry : specificationIcons.entrySet()) {
                drawablesById.put(entry.getValue(), AppCompatResources.getDrawable(context, entry.getValue()));
            }
        }

        public Drawable getIconForModel(Model model) {
            Model safeModel = model == null || !modelIcons.containsKey(model) ?
                    Model.SMART_BEACON : model;
            Integer iconResourceId = modelIcons.get(safeModel);
            // The Integer id unboxes to the int key. Because the fallback always yields a mapped
            // id, this returns the drawable loaded in the constructor.
            return drawablesById.get(iconResourceId);
        }

        public Drawable getIconForSpecification(Specification specification) {
            Specification safeSpecification = specification == null || !specificationIcons.containsKey(specification) ?
                    Specification.TOUGH : specification;
            Integer iconResourceId = specificationIcons.get(safeSpecification);
            return drawablesById.get(iconResourceId);
        }
    }

}
