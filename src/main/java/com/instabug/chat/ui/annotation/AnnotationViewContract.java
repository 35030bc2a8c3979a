/*
 * Fragment-backed annotation view; the presenter shows loading before saving and calls finish
 * afterwards.
 */
package com.instabug.chat.ui.annotation;

import androidx.fragment.app.Fragment;

import com.instabug.library.core.ui.BaseContract;

interface AnnotationViewContract extends BaseContract.View<Fragment> {
    void showLoading();

    void finish();
}
