// Plain stand-in for the InMobi ads SDK's internal AdConfig, called from the app's merged lambdas; does nothing.
package com.inmobi.commons.core.configs;

public class AdConfig {
}
