// Not AppsFlyer's own code: the release build's shrinker moved Compose helpers into this class of
// the (unserved) AppsFlyer SDK, and the decompiled screens call them here. p is a composable's
// unmatched `when`: it records the branch's empty group under key and gives the exception to throw.
package com.appsflyer.internal

import androidx.compose.runtime.Composer

object e {
    @JvmStatic
    fun p(key: Int, composer: Composer, unused: Boolean): Throwable {
        composer.startReplaceGroup(key)
        composer.endReplaceGroup()
        return NoWhenBranchMatchedException()
    }
}
