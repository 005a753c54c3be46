// Stand-in for the payment SDK's shrunk DI holder (its code is not in the tree): its source ([m]) fails, there is no payment server.
package ru.evtatia.sdk.kassa.payments.di

import java.io.IOException
import support.SuspendSource

open class c {
    @JvmField val m: SuspendSource = SuspendSource { throw IOException("no payment server") }
}
