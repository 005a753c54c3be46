package app.spay

/** Where the app leaves the callback that hears the SPay payment's result (null: nobody listens). */
object EmissionsAuth {
    @JvmField
    @Volatile
    var resultCallback: ((Any?) -> Any?)? = null
}
