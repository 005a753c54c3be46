// Stand-in for Compose UI 1.8's PointerInputEventHandler, which the decompiled code names: the build uses
// Compose 1.7.5, whose pointerInput takes the same handler as a suspend lambda on PointerInputScope.
package androidx.compose.ui.input.pointer

/** The code that handles a pointer-input modifier's events, run with its PointerInputScope. */
fun interface PointerInputEventHandler {
    suspend operator fun PointerInputScope.invoke()
}
