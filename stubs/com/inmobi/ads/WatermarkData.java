// Plain stand-in for the InMobi ads SDK's internal WatermarkData, called from the app's merged lambdas; does nothing.
package com.inmobi.ads;

public class WatermarkData {
}
