package unnamed

abstract class FunctionHolder {
    companion object {
        /**
         * The default renderer returns the modifier unchanged and ignores its other two arguments.
         */
        @JvmField
        val defaultFunction: ComposeRenderer = { modifier, _, _ -> modifier }
    }
}
