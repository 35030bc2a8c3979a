package com.zendesk.sdk.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Stand-in for the help desk SDK's empty TextWatcher (the SDK is not served), for callers that
 * override only the callbacks they need.
 */
public class TextWatcherAdapter implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
