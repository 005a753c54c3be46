// Plain stand-in for the InMobi ads SDK's internal Image, called from the app's merged lambdas; does nothing.
package com.inmobi.media.ads.network.inmobiJson.model;

public class Image {
}
