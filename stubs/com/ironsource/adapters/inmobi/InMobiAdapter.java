// Plain stand-in for the ironSource LevelPlay ads SDK's internal InMobiAdapter, called from the app's merged lambdas; does nothing.
package com.ironsource.adapters.inmobi;

public class InMobiAdapter {
    public static void e(android.content.Context context, String accountId, InMobiAdapter adapter, InMobiInitListener listener) {}
}
