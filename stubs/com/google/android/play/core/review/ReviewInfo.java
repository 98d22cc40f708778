// Stand-in for Play in-app review (com.google.android.play.core.review.ReviewInfo): leave to show the review card once.
package com.google.android.play.core.review;

public final class ReviewInfo {
    boolean used;

    ReviewInfo() {
    }
}
