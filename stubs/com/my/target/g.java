// Plain stand-in for the myTarget ads SDK's internal g, called from the app's merged lambdas; does nothing.
package com.my.target;

public class g {
    public void a(com.my.target.common.menu.MenuAction action, android.view.View view) {}
}
