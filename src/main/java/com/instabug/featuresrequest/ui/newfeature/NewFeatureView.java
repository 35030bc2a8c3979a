/*
 * Defines what the new-feature form offers its caller: reading its four fields, with checked title
 * and email, filling in email and description, marking email as required and moving between
 * screens.
 */
package com.instabug.featuresrequest.ui.newfeature;

import androidx.fragment.app.Fragment;

import com.instabug.library.core.ui.BaseContract;

interface NewFeatureView extends BaseContract.View<Fragment> {

    void openFeatureList();

    void openMyFeatures();

    String getSummary();

    void closeNewFeature();

    String getEmail();

    String getTitle();

    void setEmail(String email);

    void setDescription(String description);

    void setEmailRequired(boolean value);

    String getDescription();

    String getValidEmail();

    void setProgress(int res);
}
