/*
 * Produces a blurred, half-size copy of a bitmap using RenderScript's intrinsic blur, holding one
 * RenderScript context for the object's lifetime. Each blur call downscales the source, copies it
 * into an input allocation, blurs into an output allocation of the same type, then writes the
 * result back into the downscaled bitmap. Registering with the lifecycle in init ties the release
 * of the context to ON_DESTROY.
 */
package fenbenor.me.presentation

import android.content.Context
import android.graphics.Bitmap
import android.util.Size

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.renderscript.Allocation
import androidx.renderscript.BaseObj
import androidx.renderscript.Element
import androidx.renderscript.RenderScript
import androidx.renderscript.ScriptIntrinsicBlur

import app.common.util.log.Logger

import core.actions.image.BlurAction

class BlurActionImpl(context: Context, lifecycle: Lifecycle) : BlurAction,
    LifecycleObserver {
    val logTag = "BlurAction"
    val renderScript: RenderScript = RenderScript.create(context)

    init {
        lifecycle.addObserver(this)
    }

    // todo run in background
    override fun blur(source: Bitmap, width: Int, height: Int): Bitmap? {
        // Every RenderScript object made during the call is collected here, so the finally block
        // destroys whatever was created, even if a later step throws.
        val resources = mutableListOf<BaseObj>()
        return try {
            val downScaledBitmap = downscaleBitmap(source, width, height)

            val input = Allocation.createFromBitmap(renderScript, downScaledBitmap).also { resources += it }
            val output = Allocation.createTyped(renderScript, input.type).also { resources += it }

            val script = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript)).also { resources += it }
            script.setRadius(25f)
            script.setInput(input)

            script.forEach(output)
            // The result overwrites the downscaled copy, so the caller gets that smaller bitmap
            // rather than the source.
            output.copyTo(downScaledBitmap)

            downScaledBitmap
        } catch (e: Exception) {
            Logger.logError(logTag, e)
            // Any exception, including one from downscaling, is logged and turned into a null
            // result.
            null
        } finally {
            resources.forEach { it.destroy() }
        }
    }

    // Fits the longer side to the requested size, keeps the aspect ratio, then halves both sides
    fun downscaleBitmap(original: Bitmap, width: Int, height: Int): Bitmap {
        val scaledSize = if (original.width >= original.height) {
            // For example, a 1000x500 original with width 800 gives 400x200.
            Size(
                (width.toFloat() / 2).toInt(),
                ((width.toFloat() / original.width) * original.height / 2).toInt()
            )
        } else {
            Size(
                ((height.toFloat() / original.height) * original.width / 2).toInt(),
                (height.toFloat() / 2).toInt()
            )
        }
        return Bitmap.createScaledBitmap(original, scaledSize.width, scaledSize.height, true)
    }


    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    fun onLifecycleDestroy() {
        renderScript.destroy()
    }
}
