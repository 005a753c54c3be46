// Plain stand-in for the myTarget ads SDK's internal k, called from the app's merged lambdas; does nothing.
package com.my.target;

public class k {
    public static void a(k target, com.my.target.common.menu.MenuAction action, android.view.View view) {}
}
