/*
 * Draws one small view per page of a ViewPager as a horizontal row of dots and animates the dot of
 * the selected page. setViewPager must be called first. It builds the dots from the adapter's
 * count and registers this view as the pager's page change listener. After that, onPageSelected
 * plays the reverse animator on the previously current dot and the in animator on the new one. An
 * optional outer listener set through setOnPageChangeListener gets every page event forwarded
 * before the dot animation runs. Dot size, margin, drawable and both animators come from layout
 * attributes, with dp defaults.
 */
package io.kontakt.installer_app.common.ui.views.pager;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import io.kontakt.installer_app.R;

import java.util.Objects;

public class CircleIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    /**
     * Default in dp for width, height and margin alike when the layout gives none; dpToPx converts
     * it to pixels.
     */
    private static final int DEFAULT_INDICATOR_WIDTH = 5;

    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;

    private Animator animatorIn;
    private Animator animatorReverse;
    private int anim_in_res_id = R.animator.scale_with_alpha;
    /**
     * -1 means no separate out animation, so init plays the in animation backwards instead.
     */
    private int anim_out_res_id = -1;
    private int indicatorResId = R.drawable.gray_radius;
    /**
     * Index of the dot that holds the highlight; the reverse animator targets it on the next
     * selection.
     */
    private int currentPage = 0;

    private int indicatorWidth;
    private int indicatorHeight;
    private int indicatorMargin;

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        initAttributes(context, attrs);

        // Animators are loaded after initAttributes so that resource ids from the layout override
        // the field defaults.
        animatorIn = AnimatorInflater.loadAnimator(context, anim_in_res_id);

        if (anim_out_res_id == -1) {
            // With ReverseInterpolator, a second copy of the in animation runs from its end state
            // back to its start; at fraction 0.25 it sits at the 0.75 point.
            animatorReverse = AnimatorInflater.loadAnimator(context, anim_in_res_id);
            animatorReverse.setInterpolator(new ReverseInterpolator());
        } else {
            animatorReverse = AnimatorInflater.loadAnimator(context, anim_out_res_id);
        }
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleIndicator);

            // The raw styleable indices 0 to 5 must match the attribute order of the
            // CircleIndicator styleable; -1 marks a dimension the layout did not set.
            indicatorWidth = typedArray.getDimensionPixelSize(5, -1);
            indicatorHeight = typedArray.getDimensionPixelSize(3, -1);
            indicatorMargin = typedArray.getDimensionPixelSize(4, -1);

            anim_in_res_id = typedArray.getResourceId(0, R.animator.scale_with_alpha);
            anim_out_res_id = typedArray.getResourceId(1, -1);
            indicatorResId = typedArray.getResourceId(2, R.drawable.gray_radius);

            typedArray.recycle();
        }

        // On a screen density of 2.0, the 5 dp default becomes (int)(5 * 2.0 + 0.5) = 10 px.
        indicatorWidth = (indicatorWidth == -1) ? dpToPx(DEFAULT_INDICATOR_WIDTH) : indicatorWidth;
        indicatorHeight = (indicatorHeight == -1) ? dpToPx(DEFAULT_INDICATOR_WIDTH) : indicatorHeight;
        indicatorMargin = (indicatorMargin == -1) ? dpToPx(DEFAULT_INDICATOR_WIDTH) : indicatorMargin;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        createIndicators(viewPager);
        // Removing before adding keeps this view registered only once, even when setViewPager is
        // called again with the same pager.
        this.viewPager.removeOnPageChangeListener(this);
        this.viewPager.addOnPageChangeListener(this);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener){
        // Throws NullPointerException with this message when called before setViewPager.
        Objects.requireNonNull(viewPager, "can not find Viewpager , setViewPager first");
        this.pageChangeListener = onPageChangeListener;
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pageChangeListener != null){
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageChangeListener != null){
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (pageChangeListener != null){
            pageChangeListener.onPageSelected(position);
        }

        // Moves the highlight from the previous indicator to the given one
        animatorReverse.setTarget(getChildAt(currentPage));
        animatorReverse.start();

        animatorIn.setTarget(getChildAt(position));
        animatorIn.start();

        // Stored after the animations start so the next selection knows which dot to dim.
        currentPage = position;
    }

    private void createIndicators(ViewPager viewPager) {
        removeAllViews();

        // The pager must already have an adapter, since getAdapter() is dereferenced here.
        int count = viewPager.getAdapter().getCount();

        // A zero or negative count leaves the row empty and skips the highlight step below.
        if (count <= 0) return;

        for (int i = 0; i < count; i++) {
            View indicator = new View(getContext());
            indicator.setBackgroundResource(indicatorResId);
            // addView with a width and height creates LinearLayout params, which the cast below
            // relies on.
            addView(indicator, indicatorWidth, indicatorHeight);
            LayoutParams params = (LayoutParams) indicator.getLayoutParams();

            params.rightMargin = params.leftMargin = indicatorMargin;

            indicator.setLayoutParams(params);
            animatorIn.setTarget(indicator);
            animatorIn.start();
        }
        // currentPage is not reset here, so after a rebuild the highlight goes to the page that
        // was selected before.
        animatorIn.setTarget(getChildAt(currentPage));
        animatorIn.start();
    }

    public int dpToPx(float dp){
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Adding 0.5 before the int cast rounds to the nearest pixel instead of truncating.
        return (int) (dp * displayMetrics.density + 0.5f);
    }

    /**
     * Maps the animation fraction v to 1 - v, so the animator plays its values in reverse.
     */
    private class ReverseInterpolator implements Interpolator {
        @Override
        public float getInterpolation(float v) {
            return Math.abs(1.0f - v);
        }
    }
}
