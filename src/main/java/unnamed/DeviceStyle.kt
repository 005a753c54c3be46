package unnamed

/**
 * The kind of device the screens are laid out for: a TV (the system reports
 * android.software.leanback) or a touch screen. MultiStepFunction kind 2 picks one.
 */
sealed class DeviceStyle {
    companion object COMPANION
}

object LeanbackStyle : DeviceStyle()

object TouchStyle : DeviceStyle()
