package unnamed

import android.os.Build

/* The parameters of the install event (InstallConfig), under AnalyticsEvent3's key names. */
const val KEY_COMMON_BUILD = "commonBuild"
const val KEY_CHECK_MANUFACTURER = "new user"
const val KEY_HUAWEI = "appGallery"

/** The device's maker, named as its makers write it ("Huawei", "Samsung"). */
class DeviceManufacturer(val name: String) {
    companion object {
        val current: DeviceManufacturer
            get() = DeviceManufacturer(Build.MANUFACTURER.orEmpty().lowercase().replaceFirstChar { it.uppercase() })
    }
}
