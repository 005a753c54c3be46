// Plain stand-in for the myTarget ads SDK's internal StarsRatingView, called from the app's merged lambdas; does nothing.
package com.my.target.common.views;

public class StarsRatingView {
    public void a() {}
}
