/*
 * A header that flips between two text pages held in a ViewFlipper. Both texts come from the
 * InfoFlipHeader styleable attributes at construction. Afterwards each text setter replaces one
 * page's text and flips to that page, while showFirstPage and showSecondPage only flip.
 */
package io.kontakt.installer_app.common.ui.views.header;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.StringRes;

import butterknife.Bind;
import butterknife.ButterKnife;

import io.kontakt.installer_app.R;

public class InfoFlipHeader extends RelativeLayout {

    @Bind(R.id.header_text_switcher)
    ViewFlipper flipper;
    @Bind(R.id.header_text)
    TextView headerText;
    @Bind(R.id.header_text2)
    TextView headerText2;

    public InfoFlipHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfoFlipHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context, attrs, defStyleAttr, 0);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {

        LayoutInflater.from(context).inflate(R.layout.merge_devices_list_info_header, this, true);
        ButterKnife.bind(this, this);

        // Styled attributes are read only after inflate and bind, because the results go straight
        // into the bound TextViews.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.InfoFlipHeader, defStyleAttr, defStyleRes);

        // Indices 0 and 1 follow the order of the InfoFlipHeader styleable. getString returns null
        // for an attribute that is not set, which leaves that TextView empty.
        String string1 = array.getString(0);
        String string2 = array.getString(1);

        headerText.setText(string1);
        headerText2.setText(string2);

        // The TypedArray has to be recycled after its last read.
        array.recycle();
    }

    public void showFirstPage() {
        flipper.setDisplayedChild(0);
    }

    public void setFirstText(@StringRes int stringId) {
        headerText.setText(stringId);
        flipper.setDisplayedChild(0);
    }

    public void showSecondPage() {
        flipper.setDisplayedChild(1);
    }

    public void setSecondText(@StringRes int stringId) {
        headerText2.setText(stringId);
        flipper.setDisplayedChild(1);
    }
}
