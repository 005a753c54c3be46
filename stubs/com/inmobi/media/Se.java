// Plain stand-in for the InMobi ads SDK's internal Se, called from the app's merged lambdas; does nothing.
package com.inmobi.media;

public class Se {
    public static void b(h target, com.inmobi.commons.core.configs.AdConfig config, Te first, z5 second) {}
}
