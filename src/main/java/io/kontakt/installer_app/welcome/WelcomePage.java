/*
 * Builds one page of the welcome pager: the constructor inflates the page layout into this view,
 * binds its three child views and applies a light font. setIndex must be called before
 * bindContent, because bindContent picks the header, description and image from the stored
 * position. WelcomeAdapter does this for indexes 0 to 4.
 */
package io.kontakt.installer_app.welcome;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import butterknife.Bind;
import butterknife.ButterKnife;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.common.utils.ViewUtils;

public class WelcomePage extends RelativeLayout {

    @Bind(R.id.headerText) TextView headerText;
    @Bind(R.id.descriptionText) TextView descriptionText;
    @Bind(R.id.welcomePageImage) ImageView welcomePageImage;
    /**
     * Starts at -1, which every switch below rejects, so calling bindContent before setIndex
     * throws IllegalArgumentException.
     */
    private int position = -1;

    public WelcomePage(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.page_welcome, this);
        ButterKnife.bind(this);
        applyTypeface(context);
    }

    private void applyTypeface(Context context) {
        final Typeface typeface = ResourcesCompat.getFont(context, R.font.montserrat_light);
        headerText.setTypeface(typeface);
        descriptionText.setTypeface(typeface);
    }

    public void bindContent(Context context, Resources resources) {
        headerText.setText(getHeaderText(resources));
        updateDescription(context, resources);
        // Pages 3 and 4 get an empty header, an empty description and a hidden image; only pages 0
        // to 2 show content of their own.
        welcomePageImage.setVisibility(getWelcomeImageVisibility());
        welcomePageImage.setImageResource(getPageImageResource());
    }

    private int getWelcomeImageVisibility() {
        return position == 4 || position == 3 ? View.GONE : View.VISIBLE;
    }

    private int getPageImageResource() {
        // The default label comes before cases 3 and 4 but still catches only positions outside 0
        // to 4, because switch matching does not depend on label order.
        switch (position) {
            case 0:
                return R.drawable.intro1;
            case 1:
                return R.drawable.intro2;
            case 2:
                return R.drawable.intro3;
            default:
                throw new IllegalArgumentException("Unsupported explanation text for the position: " + position);
            case 3:
            case 4:
                // Still set for pages 3 and 4 even though the image is hidden there.
                return R.drawable.ilus_beam_installed;
        }
    }

    private String getHeaderText(Resources resources) {
        switch (position) {
            case 0:
                return resources.getString(R.string.welcome_pager_title_1);
            case 1:
                return resources.getString(R.string.welcome_pager_title_2);
            case 2:
                return resources.getString(R.string.welcome_pager_title_3);
            default:
                throw new IllegalArgumentException("Unsupported header text for the position: " + position);
            case 3:
            case 4:
                return "";
        }
    }

    private void updateDescription(Context context, Resources resources) {
        switch (position) {
            case 0:
                descriptionText.setText(resources.getString(R.string.welcome_pager_description_1));
                break;
            case 1:
                // Page 1's description has a marked, clickable part; tapping it opens a web page
                // through an ACTION_VIEW intent.
                setupAccountDescription(context);
                break;
            case 2:
                descriptionText.setText(resources.getString(R.string.welcome_pager_description_3));
                break;
            default:
                throw new IllegalArgumentException("Unsupported explanation text for the position: " + position);
            case 3:
            case 4:
                descriptionText.setText("");
                break;
        }
    }

    private void setupAccountDescription(Context context) {
        // The lambda captures the context passed to bindContent, and that context starts the
        // browser activity.
        Runnable onClickRunnable = () -> onCloudLinkClick(context);
        ViewUtils.setClickableMarkedText(descriptionText, context.getString(R.string.welcome_pager_description_2), onClickRunnable);
    }

    private void onCloudLinkClick(Context context) {
        openCloudWebsite(context);
    }

    private void openCloudWebsite(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://cloud.company.example"));
        // This context is the one WelcomeAdapter received, which WelcomeActivity passes as itself.
        // Starting an activity from it therefore needs no new-task flag.
        context.startActivity(intent);
    }

    public void setIndex(int position) {
        this.position = position;
    }
}
