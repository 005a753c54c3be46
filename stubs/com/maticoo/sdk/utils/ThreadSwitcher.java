// Plain stand-in for the maticoo ads SDK's internal ThreadSwitcher, called from the app's merged lambdas; does nothing.
package com.maticoo.sdk.utils;

public class ThreadSwitcher {
    public static void b(ThreadSwitcher target) {}
}
