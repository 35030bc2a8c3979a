/*
 * Thanks-page view contract: shows one of two footers and resolves localized strings by resource
 * id.
 */
package com.instabug.survey.ui.survey.thankspage;

import androidx.fragment.app.Fragment;

import com.instabug.library.core.ui.BaseContract;

public interface ThanksPageView extends BaseContract.View<Fragment> {
    void showWhiteLabelFooter();
    void showDefaultFooter();
    String getLocalizedString(int resId);
}
