package spay.internal

import spay.sdk.domain.model.response.SPaySdkConfig

/** Holds the SDK's config once it is loaded (null until then); the payment view model reads its texts. */
class ConfigHolder {
    @JvmField
    var config: SPaySdkConfig? = null
}
