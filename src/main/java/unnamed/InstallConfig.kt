package unnamed

public class InstallConfig(
    checkManufacturer: Boolean
) : AnalyticsBase(
    // An internal event: not free, not a guest's, silent (isFree, isGuest, isSilent, no author or voice flags).
    false, false, true, null, null, null
) {
    public val versionParts: List<String> = "3.7.7".split("_")
    public var commonBuild: Boolean = false

    init {
        val manufacturer = DeviceManufacturer.current.name
        // "3.7.7" has no "_", so it splits into one part and commonBuild stays false;
        // "3.7.7_common" would set it true.
        if (versionParts.size > 1) {
            this.commonBuild = versionParts[1] == "common"
        }
        params.put(KEY_COMMON_BUILD, this.commonBuild)
        params.put(KEY_CHECK_MANUFACTURER, checkManufacturer)
        if (checkManufacturer) {
            params.put(KEY_HUAWEI, manufacturer == "Huawei")
        }
    }

    override fun eventName(): String = "installed"
}
