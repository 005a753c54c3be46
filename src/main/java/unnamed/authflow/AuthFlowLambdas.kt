// The small callbacks the sign-in screens remember: setting a state, submitting a field or a pair
// of fields, requesting a code, picking and loading the account background, the submit job.
package unnamed.authflow

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.parse.ParseException
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.ComposeRenderer
import unnamed.ScopeJob

/** The remembered click of a button: runs action. */
class ActionLambda(@JvmField val kind: Int, @JvmField val action: Function0<Unit>) : Function0<Unit> {
    override fun invoke() = action()
}

/** Writes what it is given into state. */
class StateSetter(@JvmField val state: StateHolder, @JvmField val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        state.value = value
    }
}

/** Kind 16 opens (sets true), any other kind closes (sets false). */
class FlagSetter(@JvmField val state: StateHolder, @JvmField val kind: Int) : Function0<Unit> {
    override fun invoke() {
        state.value = kind == 16
    }
}

/** A login or user name field's input filter: white space is dropped. */
class FilterLambda(@JvmField val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(text: Any?): Any? = (text as String).filterNot { it.isWhitespace() }
}

/** Submits a field's text, trimmed except for a password (kind 3). */
class FieldSubmitLambda(@JvmField val onSubmit: Function1<Any?, Unit>, @JvmField val state: StateHolder, @JvmField val kind: Int) :
    Function0<Unit> {
    override fun invoke() {
        val text = state.value as String? ?: ""
        onSubmit(if (kind == 3) text else text.trim())
    }
}

/** Submits an e-mail with whether it replaces the account's own (kind 5) or names a Google account's (kind 4). */
class WrapLambda(@JvmField val kind: Int, @JvmField val onSubmit: Function2<Any?, Any?, Unit>) : Function1<Any?, Unit> {
    override fun invoke(email: Any?) = onSubmit(email, kind == 5)
}

/** Hands step to callback. */
class BindLambda(@JvmField val kind: Int, @JvmField val callback: Function1<Any?, Unit>, @JvmField val step: ItemSource) : Function0<Unit> {
    override fun invoke() = callback(step)
}

/** Hands step and the value given to callback. */
class BindLambda2(@JvmField val kind: Int, @JvmField val callback: Function2<Any?, Any?, Unit>, @JvmField val step: ItemSource) :
    Function1<Any?, Unit> {
    override fun invoke(value: Any?) = callback(step, value)
}

/** Hands step with a password and its confirmation to callback. */
class StepLambda(@JvmField val callback: ComposeRenderer, @JvmField val step: ItemSource, @JvmField val kind: Int) : Function2<Any?, Any?, Unit> {
    override fun invoke(password: Any?, confirm: Any?) {
        callback(step, password, confirm)
    }
}

/** Submits three values read when it runs: three fields, or an identifier, a code field and a mode. */
class SubmitLambda private constructor(
    @JvmField val callback: ComposeRenderer, @JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?
) : Function0<Unit> {
    constructor(callback: ComposeRenderer, first: StateHolder, second: StateHolder, third: StateHolder, kind: Int) :
        this(callback, first as Any, second, third)

    constructor(callback: ComposeRenderer, identifier: String?, code: StateHolder, mode: CodeMode) : this(callback, identifier, code as Any, mode)

    private fun read(value: Any?): Any? = if (value is androidx.compose.runtime.MutableState<*>) value.value else value

    override fun invoke() {
        callback(read(first), read(second), read(third))
    }
}

/** Submits a password and its confirmation. */
class PairSubmitLambda(
    @JvmField val callback: Function2<Any?, Any?, Unit>, @JvmField val first: StateHolder, @JvmField val second: StateHolder, @JvmField val kind: Int
) : Function0<Unit> {
    override fun invoke() = callback(first.value, second.value)
}

/** Asks for a new code unless a request is running. */
class ResendLambda(
    @JvmField val loading: Boolean, @JvmField val onRequest: Function2<Any?, Any?, Unit>, @JvmField val identifier: String?, @JvmField val mode: CodeMode
) : Function0<Unit> {
    override fun invoke() {
        if (!loading) onRequest(identifier, mode)
    }
}

/** Runs action unless a request is running. */
class GuardedLambda(@JvmField val loading: Boolean, @JvmField val action: Function0<Unit>, @JvmField val kind: Int) : Function0<Unit> {
    override fun invoke() {
        if (!loading) action()
    }
}

/** Draws a gradient from clear at the top to color at the bottom behind the content. */
class GradientDrawer(@JvmField val color: Long, @JvmField val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(scope: Any?) {
        val draw = scope as DrawScope
        draw.drawRect(Brush.verticalGradient(listOf(Color.Transparent, Color(color.toULong())), 0f, draw.size.height))
    }
}

/** Picks a piece of content of the given MIME type. */
class PickerContract(@JvmField val kind: Int) : ActivityResultContracts.GetContent()

object BitmapFiles {
    /** The bitmap saved under name in the app's files, or null when there is none. */
    @JvmStatic fun load(context: Context, name: String): Bitmap? {
        val file = File(context.filesDir, name)
        return if (file.exists()) BitmapFactory.decodeFile(file.path) else null
    }

    @JvmStatic fun save(context: Context, name: String, bitmap: Bitmap) {
        FileOutputStream(File(context.filesDir, name)).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }
}

/** Loads a picked image, keeps it as the account background file and shows it; the pick is then consumed. */
class BackgroundLoadEffect(
    @JvmField val uri: Uri?, @JvmField val background: StateHolder, @JvmField val context: Context, @JvmField val picked: StateHolder,
    @JvmField val unused: Any?, @JvmField val kind: Int
) : ScopeJob() {
    override suspend fun invoke(scope: CoroutineScope) {
        val source = uri ?: return
        val bitmap = withContext(Dispatchers.IO) {
            context.contentResolver.openInputStream(source)?.use { BitmapFactory.decodeStream(it) }?.also {
                BitmapFiles.save(context, "bg_personal_account_pic.jpg", it)
            }
        }
        if (bitmap != null) background.value = bitmap
        picked.value = null
    }
}

/**
 * A submission: loading while it runs, the error cleared first; a failure leaves a message
 * (invalid for a wrong login, 101, otherwise the failure's own or fallback).
 */
class SubmitJob(
    @JvmField val loadingState: StateHolder, @JvmField val errorState: StateHolder, @JvmField val action: Function1<Any?, Any?>,
    @JvmField val fallback: String, @JvmField val invalid: String, @JvmField val unused: Any?, @JvmField val kind: Int
) : ScopeJob() {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        loadingState.value = true
        errorState.value = null
        try {
            (action as suspend () -> Any?).invoke()
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Exception) {
            errorState.value = if (e is ParseException && e.code == ParseException.OBJECT_NOT_FOUND) invalid else e.localizedMessage ?: fallback
        } finally {
            loadingState.value = false
        }
    }
}
