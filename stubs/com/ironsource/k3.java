// Plain stand-in for the ironSource LevelPlay ads SDK's internal k3, called from the app's merged lambdas; does nothing.
package com.ironsource;

public class k3 {
}
