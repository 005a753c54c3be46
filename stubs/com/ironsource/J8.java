// Plain stand-in for the ironSource LevelPlay ads SDK's internal J8, called from the app's merged lambdas; does nothing.
package com.ironsource;

public class J8 {
    public static void b(J8 target, b holder, android.view.View view) {}
    public static class b {}
}
