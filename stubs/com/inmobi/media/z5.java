// Plain stand-in for the InMobi ads SDK's internal z5, called from the app's merged lambdas; does nothing.
package com.inmobi.media;

public class z5 {
}
