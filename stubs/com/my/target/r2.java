// Plain stand-in for the myTarget ads SDK's internal r2, called from the app's merged lambdas; does nothing.
package com.my.target;

public class r2 {
    public void a(android.content.Context context) {}
}
