package io.kontakt.installer_app.common.controller;

import android.content.Context;

/**
 * Base for components that keep their state in a preference file of their own. The file is opened
 * once, from the name a subclass passes, and the editor is shared with subclasses.
 */
public abstract class AbstractController {

    protected final PreferenceEditor preferenceEditor;

    protected AbstractController(String preferencesName, Context context) {
        this.preferenceEditor = PreferenceEditor.forName(preferencesName, context);
    }

    protected PreferenceEditor getPreferenceEditor() {
        return preferenceEditor;
    }

    /**
     * Forgets everything stored in this controller's preference file.
     */
    public void clearMetaData() {
        preferenceEditor.clear();
    }
}
