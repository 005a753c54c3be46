/*
 * Provides a shared renderer that returns its first argument unchanged and ignores the other two.
 */
package unnamed

abstract class FunctionHolder {
    companion object {
        @JvmField
        val defaultFunction: ComposeRenderer = object : ComposeRenderer { override fun invoke(modifier: Any?, p1: Any?, p2: Any?): Any? = modifier }
    }
}
