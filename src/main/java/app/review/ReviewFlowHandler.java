/*
 * Holds a ReviewFlowInfo in a mutable public field, null until assigned.
 */
package app.review;

import app.reviewapi.ReviewFlowInfo;

/** in_app_review's InAppReviewPlugin. */
public class ReviewFlowHandler {
    public ReviewFlowInfo reviewInfo;
}
