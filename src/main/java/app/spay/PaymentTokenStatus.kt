package app.spay

/** The status of a SPay payment token request (PaymentTokenResult carries it); its callers read no member of it. */
interface PaymentTokenStatus {
    companion object {
        /** The lottie animation of the given asset name (the loading screen's). */
        @JvmStatic
        fun toLottieSource(assetName: String): LottieSource = LottieSource(assetName)
    }
}
