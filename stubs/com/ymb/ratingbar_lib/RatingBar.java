// Stand-in for ymb's ratingbar_lib RatingBar (not served by any registry here). This is a
// stand-in: the platform RatingBar, reporting each change as the old and the new rating.
package com.ymb.ratingbar_lib;

import android.content.Context;
import android.util.AttributeSet;

/** Star rating bar that tells its listener the rating before and after each change. */
public class RatingBar extends android.widget.RatingBar {
    /** Hears a rating change. */
    public interface OnRatingChangedListener {
        void onRatingChange(float oldRating, float newRating);
    }

    private float lastRating;

    public RatingBar(Context context) {
        super(context);
        lastRating = getRating();
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        lastRating = getRating();
    }

    public void setOnRatingChangedListener(OnRatingChangedListener listener) {
        setOnRatingBarChangeListener((bar, rating, fromUser) -> {
            float oldRating = lastRating;
            lastRating = rating;
            if (listener != null) listener.onRatingChange(oldRating, rating);
        });
    }
}
