// Plain stand-in for the maticoo ads SDK's internal v, called from the app's merged lambdas; does nothing.
package com.maticoo.sdk.video.exo.extractor;

public interface v {
    com.maticoo.sdk.video.exo.extractor.q[] a();
}
