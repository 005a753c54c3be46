// Plain stand-in for the maticoo ads SDK's internal y, called from the app's merged lambdas; does nothing.
package com.maticoo.sdk.video.exo.mediacodec;

public class y extends Exception {
}
