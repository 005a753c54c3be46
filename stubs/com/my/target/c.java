// Plain stand-in for the myTarget ads SDK's internal c, called from the app's merged lambdas; does nothing.
package com.my.target;

public class c {
    public static void a(c target, com.my.target.common.menu.MenuAction action, android.view.View view) {}
}
