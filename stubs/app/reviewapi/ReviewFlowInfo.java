// Stand-in for Play In-App Review's ReviewInfo.
package app.reviewapi;

public class ReviewFlowInfo {
}
