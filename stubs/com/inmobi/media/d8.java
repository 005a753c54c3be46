// Plain stand-in for the InMobi ads SDK's internal d8, called from the app's merged lambdas; does nothing.
package com.inmobi.media;

public class d8 {
}
