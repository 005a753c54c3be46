// AppHelpers' names for RxJava 2's subscriber type, fatal-error check and global error hook.
package unnamed

import io.reactivex.plugins.RxJavaPlugins

typealias SubscriberRef = org.reactivestreams.Subscriber<*>
typealias FatalErrors = io.reactivex.exceptions.Exceptions

fun RuntimeHelpers.onUnhandledError(error: Throwable) = RxJavaPlugins.onError(error)
