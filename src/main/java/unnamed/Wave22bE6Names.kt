package unnamed

/** Wave 22b (e6): names of the near-compiling files `ManifestScanLambda`..`PurchaseResponseListener`. */

/** Matrix2's `toString`: the stdlib's `trimMargin` called as a static (its `StringsKt` face). */
object StringExtensions {
    fun trimMargin(text: String, marginPrefix: String = "|"): String = text.trimMargin(marginPrefix)
}
