/*
 * Inflates view_sync into this RelativeLayout and binds its two TextViews. bindEvent then fills
 * them from a SyncEvent, with its type as the title and its detail as the description.
 */
package io.kontakt.installer_app.common.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zendesk.sdk.R;

import io.kontakt.installer_app.sync.notifier.SyncEvent;

public class SyncView extends RelativeLayout {

    @Bind(R.id.title) TextView title;
    @Bind(io.kontakt.installer_app.R.id.description) TextView description;

    public SyncView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater li = LayoutInflater.from(context);
        li.inflate(io.kontakt.installer_app.R.layout.view_sync, this);
        ButterKnife.bind(this, this);
    }

    /**
     * The views are bound in the constructor, so this can be called any time afterwards. Each call
     * overwrites both texts.
     */
    public void bindEvent(SyncEvent item) {
        title.setText(item.getType());
        description.setText(item.getDetail());
    }
}
