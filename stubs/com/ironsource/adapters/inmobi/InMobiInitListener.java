// Plain stand-in for the ironSource LevelPlay ads SDK's internal InMobiInitListener, called from the app's merged lambdas; does nothing.
package com.ironsource.adapters.inmobi;

public interface InMobiInitListener {
}
