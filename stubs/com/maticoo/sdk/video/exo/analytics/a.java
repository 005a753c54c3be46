// Plain stand-in for the maticoo ads SDK's internal a, called from the app's merged lambdas; does nothing.
package com.maticoo.sdk.video.exo.analytics;

public class a {
}
