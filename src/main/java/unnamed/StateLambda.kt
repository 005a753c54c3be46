package unnamed

import androidx.compose.runtime.MutableState

/** The text-field magnifier's centre provider (kind 24) of an older Compose; its body is lost. */
class StateLambda(@JvmField val kind: Int, @JvmField val fieldState: TextFieldState, @JvmField val size: MutableState<*>) : () -> Any? {
    override fun invoke(): Any? = throw NotImplementedError("lost: StateLambda kind $kind (the text-field magnifier's centre)")
}
