package core.actions.image

import android.graphics.Bitmap

/** Blurs a bitmap to the given size (BlurActionImpl); null when it fails. */
interface BlurAction {
    fun blur(source: Bitmap, width: Int, height: Int): Bitmap?
}
