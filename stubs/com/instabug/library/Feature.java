// Stand-in for the bug-reporting SDK: the features whose state InstabugCore reports, each with the
// state it has until the "instabug" preferences say otherwise.
package com.instabug.library;

public enum Feature {
    REPLIES(State.ENABLED),
    BE_USER_ATTRIBUTES(State.ENABLED),
    WHITE_LABELING(State.DISABLED);

    public enum State {
        ENABLED,
        DISABLED
    }

    private final State defaultState;

    Feature(State defaultState) {
        this.defaultState = defaultState;
    }

    public State getDefaultState() {
        return defaultState;
    }
}
