// Stand-in for the bug-reporting SDK: what the add-comment presenter asks of its screen.
package com.instabug.featuresrequest.ui.addcomment;

import androidx.fragment.app.Fragment;

import com.instabug.library.core.ui.BaseContract;

public interface AddCommentView extends BaseContract.View<Fragment> {

    String getEmail();

    void setEmail(String email);

    String getComment();

    void setComment(String comment);

    void setEmailRequired(boolean required);

    void showProgress();

    void hideProgress();

    void showError();

    void goBack();

    void onSubmitSuccess();

    void submit();
}
