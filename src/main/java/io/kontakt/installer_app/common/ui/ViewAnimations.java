/*
 * Animates a view in or out in the chosen style. of picks the style, and hide and show return the
 * same instance so calls can chain. With SLIDE_FROM_TOP, hide moves the view up by half its height
 * while it fades out over 200 ms, then sets it GONE. show makes the view VISIBLE first, then
 * slides it back to its resting offset and fades it in over 400 ms.
 */
package io.kontakt.installer_app.common.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;

public final class ViewAnimations {
    private AnimationType type;

    public enum AnimationType {
        SLIDE_FROM_TOP
    }

    private ViewAnimations(AnimationType type) {
        this.type = type;
    }

    private ViewPropertyAnimator slideInAnimator(View view) {
        return view
                .animate()
                .translationY(0);
    }

    private ViewPropertyAnimator slideOutAnimator(View view) {
        return view
                .animate()
                .translationY(-(view.getHeight() / 2));
    }

    public static ViewAnimations of(AnimationType type) {
        return new ViewAnimations(type);
    }

    public ViewAnimations hide(final View view) {
        ViewPropertyAnimator animator = null;
        if (AnimationType.SLIDE_FROM_TOP.equals(this.type)) {
            animator = slideOutAnimator(view);
        }

        if (animator != null) {
            animator
                    .alpha(0f)
                    .setDuration(200)
                    .setInterpolator(new DecelerateInterpolator(1.3f))
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // GONE is set only after the fade ends, so the exit animation stays
                            // visible and does not cut off early.
                            view.setVisibility(View.GONE);
                        }
                    });
        }
        return this;
    }

    public ViewAnimations show(final View view) {
        view.setVisibility(View.VISIBLE);
        ViewPropertyAnimator animator = null;
        if (AnimationType.SLIDE_FROM_TOP.equals(this.type)) {
            animator = slideInAnimator(view);
        }

        if (animator != null) {
            animator
                    .alpha(1f)
                    .setDuration(400)
                    .setInterpolator(new DecelerateInterpolator())
                    .setListener(null);
        }
        return this;
    }
}
