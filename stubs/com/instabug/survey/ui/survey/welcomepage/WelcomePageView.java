// Stand-in for the bug-reporting SDK: what the welcome-page presenter asks of its screen.
package com.instabug.survey.ui.survey.welcomepage;

import androidx.fragment.app.Fragment;

import com.instabug.library.core.ui.BaseContract;

public interface WelcomePageView extends BaseContract.View<Fragment> {

    void showBanner();

    void hideBanner();
}
