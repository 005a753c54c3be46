// Not AppsFlyer's own code: the release build's shrinker moved Compose helpers into this class of
// the (unserved) AppsFlyer SDK, and the decompiled screens call them here. p is a composable's
// unmatched `when`: it records the branch's empty group under key and gives the exception to throw. e closes
// the current replace group and opens the next under key, giving its remembered value; q reads the theme's
// sizes in the group of the theme's getter.
package com.appsflyer.internal

import androidx.compose.runtime.Composer
import unnamed.ContinuationEffect
import unnamed.Dimens
import unnamed.ThemeLocals

object e {
    @JvmStatic
    fun p(key: Int, composer: Composer, unused: Boolean): Throwable {
        composer.startReplaceGroup(key)
        composer.endReplaceGroup()
        return NoWhenBranchMatchedException()
    }

    @JvmStatic
    fun e(key: Int, composer: Composer, unused: Boolean): Any? {
        composer.endReplaceGroup()
        composer.startReplaceGroup(key)
        return composer.rememberedValue()
    }

    @JvmStatic
    fun q(start: Composer, read: Composer, end: Composer): Dimens {
        start.startReplaceGroup(-943981937)
        val dimens = read.consume(ThemeLocals.dimens)
        end.endReplaceGroup()
        return dimens
    }

    /** Pairs an analytics parameter's name with its value (kotlin's `to`), as the SPay status view model writes its error. */
    @JvmStatic
    fun o(name: Any?, value: Any?): Pair<Any?, Any?> = name to value

    /** The three parameters' null check (NullPointerException for a null one), as AnalyticsEvent's copy writes it. */
    @JvmStatic
    fun r(a: Any?, b: Any?, c: Any?) { java.util.Objects.requireNonNull(a); java.util.Objects.requireNonNull(b); java.util.Objects.requireNonNull(c) }

    /** The sign-in reducers' source list for an action they leave alone: the screen's shared effects only. */
    @JvmStatic
    fun n(effects: Function1<*, *>): List<Any?> = listOf(ContinuationEffect(effects))
}
