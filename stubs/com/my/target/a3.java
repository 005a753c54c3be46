// Plain stand-in for the myTarget ads SDK's internal a3, called from the app's merged lambdas; does nothing.
package com.my.target;

public class a3 {
    public void b() {}
}
