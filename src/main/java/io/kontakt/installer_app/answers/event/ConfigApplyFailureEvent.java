/*
 * Reports a failed configuration apply, tagged with the kind of configuration and the view it was
 * applied from. Both enums are fixed at construction and only turned into strings when parameters
 * are requested.
 */
package io.kontakt.installer_app.answers.event;

import io.kontakt.installer_app.answers.enums.ApplyContext;
import io.kontakt.installer_app.answers.enums.ConfigType;

import java.util.HashMap;
import java.util.Map;

public class ConfigApplyFailureEvent extends KontaktEvent {

    private final ConfigType configType;
    private final ApplyContext applyContext;

    public ConfigApplyFailureEvent(ConfigType configType, ApplyContext applyContext) {
        super(Type.CONFIG_APPLY_FAILURE);
        this.configType = configType;
        this.applyContext = applyContext;
    }

    @Override
    public Map<String, String> getParameters() {
        // Builds a new mutable map on each call; a null configType or applyContext throws
        // NullPointerException here, not in the constructor.
        Map<String, String> params = new HashMap<>();
        params.put("config_type", configType.getValue());
        params.put("apply_context", applyContext.getValue());
        return params;
    }
}
