// Stand-in for Play Core's review token (ReviewInfo): what a review request hands to the launch of the flow.
package com.google.android.play.core.review;

public final class ReviewInfo {
}
