// Stand-in for Play in-app review (com.google.android.play.core.review.ReviewManager): grants a review flow and records each one launched (no store to show it).
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.play.core.tasks.Task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReviewManager {
    /** The class name of the activity of each review flow launched in this process (for tests to read). */
    public static final List<String> launchedFlows = Collections.synchronizedList(new ArrayList<>());

    ReviewManager() {
    }

    public Task<ReviewInfo> requestReviewFlow() {
        return Task.forResult(new ReviewInfo());
    }

    /** Completes successfully whether or not a card shows, as the store's flow does; a used ReviewInfo shows none. */
    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        synchronized (reviewInfo) {
            if (!reviewInfo.used) {
                reviewInfo.used = true;
                launchedFlows.add(activity.getClass().getName());
            }
        }
        return Task.forResult(null);
    }
}
