package unnamed

/**
 * The window library's check that the device's window extensions are usable, through the class
 * loader that loads them (DeferredActionTask's kind 1 runs the check).
 */
class WindowExtensionsChecker(val loader: ClassLoader)
