// Plain stand-in for the InMobi ads SDK's internal Te, called from the app's merged lambdas; does nothing.
package com.inmobi.media;

public class Te {
}
