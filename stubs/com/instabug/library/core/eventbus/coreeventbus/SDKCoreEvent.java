// Stand-in for the bug-reporting SDK: one core event, a type and a value (e.g. "features", "fetched").
package com.instabug.library.core.eventbus.coreeventbus;

public class SDKCoreEvent {

    private final String type;
    private final String value;

    public SDKCoreEvent(String type, String value) {
        this.type = type;
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
