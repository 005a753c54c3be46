package app.spay

/**
 * The kind of a SPay SDK screen that ReturnOrderScreenType names; its users read no member of it, and nothing else in
 * the tree implements it.
 */
interface ScreenType

/**
 * The order screen's mode that ReturnOrderScreenType keeps; its users name only the default one.
 */
enum class OrderScreenMode {
    DEFAULT
}
