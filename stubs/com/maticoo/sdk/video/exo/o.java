// Plain stand-in for the maticoo ads SDK's internal o, called from the app's merged lambdas; does nothing.
package com.maticoo.sdk.video.exo;

public class o {
}
