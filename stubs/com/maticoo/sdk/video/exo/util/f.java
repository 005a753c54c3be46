// Plain stand-in for the maticoo ads SDK's internal f, called from the app's merged lambdas; does nothing.
package com.maticoo.sdk.video.exo.util;

public class f {
}
