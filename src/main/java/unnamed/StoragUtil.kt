package unnamed

/** Calls a cloud function in the background; its result and error go to [callback] when one is given. */
object StoragUtil {
    fun cloudFunctionsOf(name: String, params: Map<String, Any?>, callback: ((Any?, Exception?) -> Unit)?) =
        ParseCloudApi.runSearchPCloudFunctionInBackground(name, params, callback ?: { _, _ -> })
}
