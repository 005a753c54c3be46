package unnamed

/** kotlin's Function1 under its shrunk name (the SPay payment result callback). */
typealias fn = kotlin.jvm.functions.Function1<Any?, Any?>
