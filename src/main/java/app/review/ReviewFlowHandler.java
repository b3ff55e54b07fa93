package app.review;

import app.reviewapi.ReviewFlowInfo;

/** in_app_review's InAppReviewPlugin: the review flow's info once it is requested. */
public class ReviewFlowHandler {
    public ReviewFlowInfo reviewInfo;
}
