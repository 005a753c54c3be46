// Plain stand-in for the maticoo ads SDK's internal M, called from the app's merged lambdas; does nothing.
package com.maticoo.sdk.video.exo.source;

public class M {
}
