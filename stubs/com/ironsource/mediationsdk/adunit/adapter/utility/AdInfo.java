// Plain stand-in for the ironSource LevelPlay ads SDK's internal AdInfo, called from the app's merged lambdas; does nothing.
package com.ironsource.mediationsdk.adunit.adapter.utility;

public class AdInfo {
}
