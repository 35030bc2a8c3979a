/*
 * Supplies the thanks page's footer choice and its title and subtitle text through a weakly held
 * view. setupFooter picks the white-label or the default footer from the feature state. getTitle
 * and getSubtitle choose their text by survey type. Type 0 passes the survey's own text through a
 * placeholder lookup, and type 1 returns that text as stored. Type 2 passes a localized string
 * through a store-rating placeholder, and any other type gives an empty string.
 */
package com.instabug.survey.ui.survey.thankspage;

import com.instabug.library.Feature;
import com.instabug.library.InstabugCustomTextPlaceHolder;
import com.instabug.library.core.InstabugCore;
import com.instabug.library.core.ui.BasePresenter;
import com.instabug.library.util.PlaceHolderUtils;
import com.instabug.survey.R;
import com.instabug.survey.models.Survey;

import java.lang.ref.WeakReference;

class ThanksPagePresenter extends BasePresenter<ThanksPageView> {

    public ThanksPagePresenter(ThanksPageView view) {
        super(view);
    }

    public void setupFooter() {
        WeakReference<ThanksPageView> weakView = this.viewReference;
        if (weakView != null) {
            ThanksPageView view = weakView.get();
            if (view != null) {
                // Only the ENABLED state gives the white-label footer, and every other state shows
                // the default one.
                if (InstabugCore.getFeatureState(Feature.WHITE_LABELING) == Feature.State.ENABLED) {
                    view.showWhiteLabelFooter();
                } else {
                    view.showDefaultFooter();
                }
            }
        }
    }

    public String getSubtitle(Survey survey) {
        // Returns "" when the view is gone or no survey is given. The view is needed for the type
        // 2 localized string.
        ThanksPageView view = this.viewReference.get();
        if (view == null || survey == null) {
            return "";
        }

        switch (survey.getType()) {
            case 0:
                // A missing custom subtitle becomes "" before it is passed to the placeholder
                // lookup under the custom-subtitle key.
                String rawSubtitle = survey.getThanksSubtitle() != null ? survey.getThanksSubtitle() : "";
                return PlaceHolderUtils.getPlaceHolder(InstabugCustomTextPlaceHolder.Key.SURVEYS_CUSTOM_THANKS_SUBTITLE, rawSubtitle);
            case 1:
                // Returned as stored, without the null-to-empty step or the placeholder lookup, so
                // this can be null.
                return survey.getThanksSubtitle();
            case 2:
                rawSubtitle = view.getLocalizedString(R.string.d);
                return PlaceHolderUtils.getPlaceHolder(InstabugCustomTextPlaceHolder.Key.SURVEYS_STORE_RATING_THANKS_SUBTITLE, rawSubtitle);
            default:
                return "";
        }
    }

    public String getTitle(Survey survey) {
        ThanksPageView view = this.viewReference.get();
        if (view == null || survey == null) {
            return "";
        }

        switch (survey.getType()) {
            case 0:
                String rawTitle = survey.getThanksTitle() != null ? survey.getThanksTitle() : "";
                return PlaceHolderUtils.getPlaceHolder(InstabugCustomTextPlaceHolder.Key.SURVEYS_CUSTOM_THANKS_TITLE, rawTitle);
            case 1:
                return survey.getThanksTitle();
            case 2:
                // Follows the same lookup as getSubtitle but with the title keys, and type 1 again
                // skips it.
                rawTitle = view.getLocalizedString(R.string.e);
                return  PlaceHolderUtils.getPlaceHolder(InstabugCustomTextPlaceHolder.Key.SURVEYS_STORE_RATING_THANKS_TITLE, rawTitle);
            default:
                return "";
        }

    }
}
