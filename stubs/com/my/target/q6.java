// Plain stand-in for the myTarget ads SDK's internal q6, called from the app's merged lambdas; does nothing.
package com.my.target;

public class q6 {
    public static class d {
    public void a(String value) {}
    }
}
