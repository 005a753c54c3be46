// Plain stand-in for the InMobi ads SDK's internal h, called from the app's merged lambdas; does nothing.
package com.inmobi.media;

public class h {
}
