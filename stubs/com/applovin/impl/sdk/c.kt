// Plain stand-in for the AppLovin ads SDK's internal c (and its nested c and a), called from the app's merged lambdas; does nothing.
package com.applovin.impl.sdk

import java.io.File

class c {
    class c

    class a

    companion object {
        @JvmStatic
        fun b(target: com.applovin.impl.sdk.c?, file: File?, request: c?, callback: a?) {}
    }
}
