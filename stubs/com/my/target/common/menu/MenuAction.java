// Plain stand-in for the myTarget ads SDK's internal MenuAction, called from the app's merged lambdas; does nothing.
package com.my.target.common.menu;

public class MenuAction {
}
