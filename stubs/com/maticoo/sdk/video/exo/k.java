// Plain stand-in for the maticoo ads SDK's internal k, called from the app's merged lambdas; does nothing.
package com.maticoo.sdk.video.exo;

public interface k {
    l a(android.os.Bundle bundle);
}
