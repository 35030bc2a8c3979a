// Stand-in for the bug-reporting SDK: a five-star rating bar that reports changes to its listener.
package com.instabug.survey.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

public class StarRatingBar extends RatingBar {

    public interface OnRatingChangedListener {
        void onRatingChanged(StarRatingBar bar, float rating, boolean fromUser);
    }

    private OnRatingChangedListener listener;
    private boolean notify = true;

    public StarRatingBar(Context context) {
        this(context, null);
    }

    public StarRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumStars(5);
        setStepSize(1f);
        setOnRatingBarChangeListener((bar, rating, fromUser) -> {
            if (notify && listener != null) listener.onRatingChanged(this, rating, fromUser);
        });
    }

    public void setListener(OnRatingChangedListener listener) {
        this.listener = listener;
    }

    /** Sets the rating; the listener hears of it only when notify is true. */
    public void setRating(float rating, boolean notify) {
        this.notify = notify;
        try {
            setRating(rating);
        } finally {
            this.notify = true;
        }
    }
}
