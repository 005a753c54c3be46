// Plain stand-in for the ironSource LevelPlay ads SDK's internal q6, called from the app's merged lambdas; does nothing.
package com.ironsource;

public class q6 {
    public static void b(q6 target, com.unity3d.mediation.LevelPlayAdInfo info) {}
}
