// Stand-in for the bug-reporting SDK: the feature-requests activity. Its content is the
// "features_fragment_container" frame (the main screen, details, new feature) with the "b0" frame
// over it (add comment). It reaches its screens by name only (FragmentFactory, reflection), so it
// builds without them.
package com.instabug.featuresrequest.ui;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.instabug.featuresrequest.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class FeaturesRequestActivity extends AppCompatActivity {

    static final String MAIN_FRAGMENT = "com.instabug.featuresrequest.ui.featuresmain.FeaturesMainFragment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        FrameLayout features = new FrameLayout(this);
        features.setId(R.id.features_fragment_container);
        root.addView(features, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        FrameLayout overlay = new FrameLayout(this);
        overlay.setId(R.id.b0);
        root.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);
        if (savedInstanceState == null) {
            Fragment main = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), MAIN_FRAGMENT);
            getSupportFragmentManager().beginTransaction().add(R.id.features_fragment_container, main).commit();
        }
    }

    /** Calls the named no-argument method on every fragment on screen that has it. */
    private void tellFragments(String methodName) {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            try {
                Method method = fragment.getClass().getMethod(methodName);
                method.invoke(fragment);
            } catch (NoSuchMethodException ignored) {
                // this screen has nothing to update
            } catch (IllegalAccessException | InvocationTargetException e) {
                throw new IllegalStateException("Can't call " + methodName + " on " + fragment, e);
            }
        }
    }

    /** A comment was added: the feature details on screen count it (incrementCount). */
    public void onCommentAdded() {
        tellFragments("incrementCount");
    }

    /** Closes the new-feature form. */
    public void a() {
        getSupportFragmentManager().popBackStack();
    }

    /** Back to the features list, reloaded (refreshFeatures). */
    public void c() {
        getSupportFragmentManager().popBackStackImmediate();
        tellFragments("refreshFeatures");
    }

    /** Back to the features list, reloaded; the stand-in's pager shows both lists. */
    public void d() {
        c();
    }
}
