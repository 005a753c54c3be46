/*
 * Zero-argument supplier whose result depends on the kind fixed at construction: either a map from
 * device parameters to their permitted formats, or the device's primary ABI name.
 */
package ru.fp.sdk.corext

import android.os.Build
import kotlin.jvm.internal.Lambda
import ru.fp.sdk.corext.global.DeviceParam
import ru.fp.sdk.corext.global.ParamFormat

/**
 * kind 0 supplies the device parameters with their allowed formats,
 * any other kind supplies the primary ABI of the device.
 */
class DeviceInfoSupplier(owner: Any?, @JvmField val kind: Int) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                // Only the Android ID may also be reported as clear text; both serial parameters
                // are limited to the hashed format.
                return mapOf(
                    DeviceParam.PARAM_PHONE_SERIAL to setOf(ParamFormat.FORMAT_HASHED),
                    DeviceParam.PARAM_SERIAL to setOf(ParamFormat.FORMAT_HASHED),
                    DeviceParam.PARAM_ANDROID_ID to setOf(ParamFormat.FORMAT_HASHED, ParamFormat.FORMAT_CLEAR_TEXT)
                )
            }
            else -> {
                // Android lists SUPPORTED_ABIS in order of preference, so index 0 is the device's
                // preferred ABI.
                val supportedAbis: Array<String>? = Build.SUPPORTED_ABIS
                // The null and empty checks route both cases to the "UNKNOWN" fallback instead of
                // throwing on index 0.
                return if (supportedAbis != null && supportedAbis.isNotEmpty()) {
                    supportedAbis[0]
                } else {
                    "UNKNOWN"
                }
            }
        }
    }
}
