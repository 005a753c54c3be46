// Plain stand-in for the ironSource LevelPlay ads SDK's internal LevelPlayAdInfo, called from the app's merged lambdas; does nothing.
package com.unity3d.mediation;

public class LevelPlayAdInfo {
}
