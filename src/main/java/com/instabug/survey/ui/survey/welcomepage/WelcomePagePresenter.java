/*
 * Decides the branding banner for the welcome page: hideBanner when the white-labeling feature is
 * enabled, showBanner otherwise.
 */
package com.instabug.survey.ui.survey.welcomepage;

import com.instabug.library.Feature;
import com.instabug.library.core.InstabugCore;
import com.instabug.library.core.ui.BasePresenter;

class WelcomePagePresenter extends BasePresenter<WelcomePageView> {


    public WelcomePagePresenter(WelcomePageView view) {
        super(view);
    }

    /**
     * Does nothing if the view reference is null or its view is already gone.
     */
    public void updateViewState() {
        if (viewReference != null){
            WelcomePageView welcomePageView = viewReference.get();
            if (welcomePageView != null){
                if (InstabugCore.getFeatureState(Feature.WHITE_LABELING) == Feature.State.ENABLED) {
                    welcomePageView.hideBanner();
                } else {
                    welcomePageView.showBanner();
                }
            }
        }
    }
}
