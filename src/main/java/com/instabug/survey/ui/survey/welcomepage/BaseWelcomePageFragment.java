/*
 * Shows a survey's welcome screen: a title, a subtitle and a start button whose texts come from
 * custom placeholders, plus a branding banner that the presenter shows or hides. onCreate reads
 * the survey from the "survey" argument written by newInstance and creates a WelcomePagePresenter
 * bound to this view. setupViews binds the views, colors the button with the subclass's
 * getTintColor and applies the texts, and onViewCreated asks the presenter to decide the banner.
 * Pressing the button removes whatever fragment occupies the survey container and hands the survey
 * to SurveyNavigator2.
 */
package com.instabug.survey.ui.survey.welcomepage;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.instabug.library.InstabugColorTheme;
import com.instabug.library.InstabugCustomTextPlaceHolder;
import com.instabug.library.core.InstabugCore;
import com.instabug.library.core.ui.InstabugBaseFragment;
import com.instabug.library.util.DrawableUtils;
import com.instabug.library.util.PlaceHolderUtils;
import com.instabug.survey.R;
import com.instabug.survey.models.Survey;
import com.instabug.survey.ui.SurveyNavigator2;
import com.instabug.survey.utils.AccessibilityUtils;

public abstract class BaseWelcomePageFragment extends InstabugBaseFragment<WelcomePagePresenter>
        implements WelcomePageView, View.OnClickListener {

    private Button actionButton;
    protected TextView titleView;
    private TextView subtitleView;

    protected Survey survey;

    /**
     * Always builds the concrete WelcomePageFragment, storing the survey under the same "survey"
     * key that onCreate reads back.
     */
    public static BaseWelcomePageFragment newInstance(Survey survey) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("survey", survey);

        BaseWelcomePageFragment fragment = new WelcomePageFragment();

        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Each view is filled only if findViewById found it; the text comes from the placeholder for
     * its key, with the localized string resource passed alongside it.
     */
    @SuppressLint("ERADICATE_PARAMETER_NOT_NULLABLE")
    private void applyPlaceholderTexts() {
        if (titleView != null)
            titleView.setText(PlaceHolderUtils.getPlaceHolder(InstabugCustomTextPlaceHolder.Key.SURVEYS_WELCOME_SCREEN_TITLE, getLocalizedString(R.string.survey_welcome_title_text)));

        if (subtitleView != null)
            subtitleView.setText(PlaceHolderUtils.getPlaceHolder(InstabugCustomTextPlaceHolder.Key.SURVEYS_WELCOME_SCREEN_SUBTITLE, getLocalizedString(R.string.survey_welcome_subtitle_text)));

        if (actionButton != null)
            actionButton.setText(PlaceHolderUtils.getPlaceHolder(InstabugCustomTextPlaceHolder.Key.SURVEYS_WELCOME_SCREEN_BUTTON, getLocalizedString(R.string.survey_welcome_button_text)));

    }

    @Override
    protected void setupViews(View view, Bundle savedInstanceState) {
        actionButton = (Button) findViewById(R.id.survey_welcome_button);
        titleView = (TextView) findViewById(R.id.survey_welcome_title);
        subtitleView = (TextView) findViewById(R.id.survey_welcome_subtitle);
        // The fields are assigned before this check so they are set even when detached; without a
        // context the styling and texts are skipped, since requireContext would throw.
        if (getContext() == null) return;
        if (actionButton != null) {
            actionButton.setOnClickListener(this);
            actionButton.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.white));
            // The button background takes the subclass's tint color, while its text stays white.
            DrawableUtils.setColor(actionButton, getTintColor());
        }

        applyPlaceholderTexts();
    }

    /**
     * Subclasses return the packed ARGB color used for the start button's background.
     */
    protected abstract @ColorInt
    int getTintColor();

    /**
     * The container is made visible first, so it shows even if the icon, the text or the activity
     * is missing and styling returns early. On the dark theme the icon and text are white;
     * otherwise both use survey_branding_tint.
     */
    @Override
    public void showBanner() {
        if (findViewById(R.id.survey_branding_container) != null) {
            findViewById(R.id.survey_branding_container).setVisibility(View.VISIBLE);
        }
        TextView titleText = (TextView) findViewById(R.id.survey_branding_text);
        ImageView imageView = (ImageView) findViewById(R.id.survey_branding_icon);

        if (imageView == null || titleText == null || getActivity() == null) {
            return;
        }

        titleText.setText(getLocalizedString(R.string.survey_branding_message));
        int textColor;
        if (InstabugCore.getTheme() == InstabugColorTheme.InstabugColorThemeDark) {
            imageView.setImageResource(R.drawable.survey_branding_logo);
            imageView.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP);
            textColor = ContextCompat.getColor(getActivity(), android.R.color.white);
        } else {
            imageView.setImageResource(R.drawable.survey_branding_logo);
            imageView.setColorFilter(ContextCompat.getColor(getActivity(), R.color.survey_branding_tint), PorterDuff.Mode.SRC_ATOP);
            textColor = ContextCompat.getColor(getActivity(), R.color.survey_branding_tint);
        }
        titleText.setTextColor(textColor);

    }

    /**
     * Uses the base class's rootView directly and does nothing if no view has been inflated yet.
     */
    @Override
    public void hideBanner() {
        if (rootView != null) {
            View banner = rootView.findViewById(R.id.survey_branding_container);
            if (banner != null) {
                banner.setVisibility(View.GONE);
            }
        }

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.survey_welcome_page;
    }

    /**
     * Only the start button is handled here; WelcomePageFragment adds the icon after calling this.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.survey_welcome_button) {
            proceedToSurvey();
        }
    }

    /**
     * If there are no arguments, survey stays null and proceedToSurvey later returns without doing
     * anything. A new presenter is built on every onCreate.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            survey = (Survey) getArguments().getSerializable("survey");
        }

        presenter = new WelcomePagePresenter(this);

    }

    /**
     * Moves accessibility focus to the title on every resume, so a screen reader announces it
     * first.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (titleView != null) {
            AccessibilityUtils.requestAccessibilityFocus(titleView);
        }
    }

    /**
     * The presenter reads the white-labeling feature state and calls back hideBanner or
     * showBanner.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (presenter != null)
            presenter.updateViewState();
    }

    /**
     * Returns silently without an activity or a survey.
     */
    public void proceedToSurvey() {
        if (getActivity() == null) return;

        if (survey == null) return;

        if (getActivity().getSupportFragmentManager() == null) return;

        // The current container fragment is removed with no animations (0, 0) before navigating;
        // commit is asynchronous, so the removal runs on a later pass of the fragment manager.
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.survey_fragment_container);

        if (fragment != null) {
            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(0, 0)
                    .remove(fragment)
                    .commit();
        }

        SurveyNavigator2.navigateToSurvey(getActivity().getSupportFragmentManager(), survey);
    }
}
