/*
 * Builder.show passes the subject and the categories flag as Intent extras, and onCreate reads
 * them back together with ZendeskConfig's identity and fields into one TextView. A subject never
 * given prints as null.
 */
package com.zendesk.sdk.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.zendesk.sdk.feedback.BaseZendeskFeedbackConfiguration;
import com.zendesk.sdk.model.request.CustomField;
import com.zendesk.sdk.network.impl.ZendeskConfig;

/**
 * Stand-in for the help desk SDK's support screen (the SDK is not served and its service can't be
 * reached): it shows the identity, the custom fields and the request subject that the app set,
 * and sends nothing.
 */
public class SupportActivity extends Activity {

    private static final String EXTRA_SUBJECT = "subject";
    private static final String EXTRA_CATEGORIES = "categories";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringBuilder text = new StringBuilder("Support (help desk stand-in: nothing is sent)\n");
        text.append("Identity: ").append(ZendeskConfig.INSTANCE.getIdentity()).append('\n');
        for (CustomField field : ZendeskConfig.INSTANCE.getCustomFields()) {
            text.append("Field ").append(field).append('\n');
        }
        text.append("Subject: ").append(getIntent().getStringExtra(EXTRA_SUBJECT));
        if (getIntent().getBooleanExtra(EXTRA_CATEGORIES, false)) {
            text.append("\nHelp center categories");
        }
        TextView view = new TextView(this);
        view.setText(text);
        setContentView(view);
    }

    public static class Builder {
        private boolean categories;
        private BaseZendeskFeedbackConfiguration contactConfiguration;

        public Builder listCategories() {
            categories = true;
            return this;
        }

        public Builder withContactConfiguration(BaseZendeskFeedbackConfiguration configuration) {
            contactConfiguration = configuration;
            return this;
        }

        public void show(Context context) {
            Intent intent = new Intent(context, SupportActivity.class)
                    .putExtra(EXTRA_CATEGORIES, categories);
            if (contactConfiguration != null) {
                intent.putExtra(EXTRA_SUBJECT, contactConfiguration.getRequestSubject());
            }
            context.startActivity(intent);
        }
    }
}
