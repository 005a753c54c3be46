// Plain stand-in for the myTarget ads SDK's internal q5, called from the app's merged lambdas; does nothing.
package com.my.target;

public class q5 {
    public void a(android.content.Context context) {}
}
