package unnamed

import androidx.compose.runtime.Composer

/** The account screen's slider composable (AccountSectionLambda kind 1, which no caller makes); its body is lost. */
object SliderRenderer {
    @JvmStatic
    fun render(value: Any?, composer: Composer?, changed: Int): Unit = throw NotImplementedError("lost: the account screen's slider composable")
}
