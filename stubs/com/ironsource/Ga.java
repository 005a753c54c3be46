// Plain stand-in for the ironSource LevelPlay ads SDK's internal Ga, called from the app's merged lambdas; does nothing.
package com.ironsource;

public class Ga {
    public static void b(Ga target, M2 first, k3 second, Long time) {}
}
