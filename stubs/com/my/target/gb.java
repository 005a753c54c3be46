// Plain stand-in for the myTarget ads SDK's internal gb, called from the app's merged lambdas; does nothing.
package com.my.target;

public class gb {
    public static void a(String message) {}
}
