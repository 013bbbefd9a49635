package com.zalviren.carbon.model.entity;

/**
 * What the rating screen shows and sends for one session or item: whether reviews and anonymous
 * ratings are enabled on its component, and the user's rating, review and anonymity choice.
 */
public class RatingDetailItem {

    private boolean reviewEnabled;

    private boolean rateAnonymouslyEnabled;

    private float userRating;

    private String userReview;

    private boolean rateAnonymously;

    public boolean isReviewEnabled() {
        return reviewEnabled;
    }

    public void setReviewEnabled(boolean reviewEnabled) {
        this.reviewEnabled = reviewEnabled;
    }

    public boolean isRateAnonymouslyEnabled() {
        return rateAnonymouslyEnabled;
    }

    public void setRateAnonymouslyEnabled(boolean rateAnonymouslyEnabled) {
        this.rateAnonymouslyEnabled = rateAnonymouslyEnabled;
    }

    public float getUserRating() {
        return userRating;
    }

    public void setUserRating(float userRating) {
        this.userRating = userRating;
    }

    public String getUserReview() {
        return userReview;
    }

    public void setUserReview(String userReview) {
        this.userReview = userReview;
    }

    public boolean isRateAnonymously() {
        return rateAnonymously;
    }

    /**
     * The same as {@link #isRateAnonymously()}; Kotlin callers use it as the property
     * {@code rateAnonymously}.
     */
    public boolean getRateAnonymously() {
        return rateAnonymously;
    }

    public void setRateAnonymously(boolean rateAnonymously) {
        this.rateAnonymously = rateAnonymously;
    }
}
