// Plain stand-in for the ironSource LevelPlay ads SDK's internal o6, called from the app's merged lambdas; does nothing.
package com.ironsource;

public class o6 {
    public static void b(o6 target, com.unity3d.mediation.LevelPlayAdInfo info) {}
}
