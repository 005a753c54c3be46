/*
 * Gathers Android platform helpers in one singleton. Most members pass straight through to API
 * level 26 framework calls on notifications, locations, canvases, menu items and autofill. The
 * larger helpers cover three areas: posting notifications, converting bitmap configs and color
 * spaces, and tinting the icons of text input layouts. Posting follows a fixed order: ensure the
 * channel exists, build the notification, apply the shared sound, icon and vibration defaults,
 * then notify. Two fields are shared across calls and threads: the cached AudioManager and the
 * cached reflective Lookup constructor.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorSet
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.RemoteInput
import android.app.TaskStackBuilder
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorSpace
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import android.hardware.display.DisplayManager
import android.location.Location
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.StaticLayout
import android.util.DisplayMetrics
import android.util.Log
import android.util.SparseArray
import android.view.Display
import android.view.MenuItem
import android.view.View
import android.view.autofill.AutofillId
import android.view.autofill.AutofillValue
import android.view.textclassifier.TextClassification
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView

import androidx.appcompat.widget.TooltipCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.IconCompat

import com.fasterxml.jackson.databind.exc.InvalidDefinitionException
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.textfield.TextInputLayout

import java.io.File
import java.io.IOException
import java.lang.invoke.MethodHandles
import java.lang.reflect.Constructor
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.util.Arrays

import fenbenor.me.Events.AlarmReceived
import fenbenor.me.MainActivity
import fenbenor.me.R

/**
 * Being an object, its cached fields are process-wide, so every caller sees the same AudioManager
 * and constructor cache.
 */
object AndroidHelpers {

    /**
     * Both notification posters build against this id, and createNotificationChannel registers it,
     * so all three must use the same value or notifications target an unregistered channel.
     */
    private const val NOTIFICATION_CHANNEL_ID = "reader.example"

    val helper = ExecutorHolder(ExecutorConfig(6))

    /**
     * Cache read and written by getAudioManager, including from a background executor task.
     */
    var audioManager: AudioManager? = null

    /**
     * Filled on the first invokeSpecialMethod call and reused afterwards, so the reflective lookup
     * and setAccessible happen once per process.
     */
    var constructorCache: Constructor<*>? = null

    /**
     * Like the other one-line accessors here, this passes straight through to an API level 26
     * platform member, so callers must check the SDK level before calling.
     */
    fun currentWebViewPackage(): PackageInfo? {
        return WebView.getCurrentWebViewPackage()
    }

    fun groupAlertBehavior(notification: Notification): Int {
        return notification.groupAlertBehavior
    }

    fun settingsText(notification: Notification): CharSequence? {
        return notification.settingsText
    }

    fun shortcutId(notification: Notification): String? {
        return notification.shortcutId
    }

    fun speedAccuracyMetersPerSecond(location: Location): Float {
        return location.speedAccuracyMetersPerSecond
    }

    fun timeoutAfter(notification: Notification): Long {
        return notification.timeoutAfter
    }

    fun verticalAccuracyMeters(location: Location): Float {
        return location.verticalAccuracyMeters
    }

    fun webViewClient(view: WebView): WebViewClient? {
        return view.webViewClient
    }

    fun hasBearingAccuracy(location: Location): Boolean {
        return location.hasBearingAccuracy()
    }

    fun hasSpeedAccuracy(location: Location): Boolean {
        return location.hasSpeedAccuracy()
    }

    fun hasVerticalAccuracy(location: Location): Boolean {
        return location.hasVerticalAccuracy()
    }

    /**
     * Runs the implementation of method as seen from clazz on receiver without virtual dispatch,
     * so an override in receiver's own class is skipped; this is the usual route for calling an
     * interface default method. Reflection failures, such as a missing constructor, denied access
     * or a wrong argument count, propagate to the caller as exceptions.
     */
    fun invokeSpecialMethod(method: Method, clazz: Class<*>, receiver: Any?, args: Array<Any?>): Any? {
        var constructor: Constructor<*>? = constructorCache
        if (constructor == null) {
            // The two-argument Lookup constructor is private, so it is fetched as a declared
            // constructor and forced accessible before it can be used.
            constructor = MethodHandles.Lookup::class.java.getDeclaredConstructor(Class::class.java, Int::class.javaPrimitiveType)
            constructor.isAccessible = true
            constructorCache = constructor
        }

        // Lookup with every access mode allowed, so unreflectSpecial may call the given implementation directly
        val instance = constructor!!.newInstance(clazz, -1) as MethodHandles.Lookup
        // bindTo fixes receiver as the leading argument, so args holds only the method's own
        // parameters; invokeWithArguments boxes and unboxes them as the signature needs.
        return instance.unreflectSpecial(method, clazz).bindTo(receiver).invokeWithArguments(*args)
    }

    fun isHardwareConfig(config: Bitmap.Config?): Boolean {
        // The SDK check runs first, so BitmapConfigs.hardware() is only reached on API 26 and
        // later.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && config == BitmapConfigs.hardware()
    }

    /**
     * Only on API 34 does this probe: it copies a 1x1 ALPHA_8 bitmap into the config from
     * BitmapConfigs.hardware() and returns true when that copy comes back null. Every other
     * version returns false without allocating anything. The result is not cached, so each call
     * repeats the probe.
     */
    fun needsGainmapDecodeWorkaround(): Boolean {
        var needsWorkaround = false
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            val alphaBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8)
            val hardwareBitmap = alphaBitmap.copy(BitmapConfigs.hardware(), false)
            // The source is freed at once because only whether the copy is null matters from here
            // on.
            alphaBitmap.recycle()
            needsWorkaround = hardwareBitmap == null
            if (Log.isLoggable("GainmapWorkaroundCalc", Log.VERBOSE)) {
                Log.v("GainmapWorkaroundCalc", "calculateNeedsGainmapDecodeWorkaround=$needsWorkaround")
            }
            hardwareBitmap?.recycle()
        }
        return needsWorkaround
    }

    /**
     * REPLACE_EXISTING lets the move overwrite targetFile. Only IOException is turned into false;
     * other exceptions, such as a SecurityException, propagate to the caller.
     */
    fun moveFile(tempFile: File, targetFile: File): Boolean {
        try {
            Files.move(tempFile.toPath(), targetFile.toPath(), StandardCopyOption.REPLACE_EXISTING)
            return true
        } catch (exception: IOException) {
            return false
        }
    }

    /**
     * Acts only when the holder's map is non-empty, and autofill.values must be an
     * AutofillValueMap because the cast is unchecked. Entries are scanned in SparseArray key
     * order. The first text value whose view id is in the map triggers AutofillSupport.fillNode()
     * and ends the scan. A date, list or toggle value reached before that throws. Example: with
     * values {5: text, 7: toggle} and 5 in the map, the node is filled and the toggle is never
     * inspected; with 5 missing from the map, the toggle throws.
     */
    fun fillAutofillValues(autofill: AutofillHolder, values: SparseArray<AutofillValue>) {
        if (!(autofill.values as AutofillValueMap).map.isEmpty()) {
            for (index in 0 until values.size()) {
                val viewId = values.keyAt(index)
                val value = values.get(viewId)
                if (value.isText) {
                    val valueMap = autofill.values as AutofillValueMap
                    value.textValue.toString()
                    if (valueMap.map[viewId] != null) {
                        AutofillSupport.fillNode()
                        return
                    }
                } else if (value.isDate) {
                    throw NotImplementedException("An operation is not implemented: b/138604541: Add onFill() callback for date")
                } else if (value.isList) {
                    throw NotImplementedException("An operation is not implemented: b/138604541: Add onFill() callback for list")
                } else if (value.isToggle) {
                    throw NotImplementedException("An operation is not implemented: b/138604541:  Add onFill() callback for toggle")
                }
            }
        }
    }

    /**
     * Resolves a stateful tint list against the combined drawable states of the layout and the
     * icon, then applies the single resulting color. Nothing changes when the drawable or list is
     * null, or when the list is not stateful.
     */
    fun applyIconTint(textInputLayout: TextInputLayout, iconView: CheckableImageButton, iconColorStateList: ColorStateList?) {
        val icon = iconView.drawable
        if (iconView.drawable != null && iconColorStateList != null && iconColorStateList.isStateful) {
            val layoutDrawableState = textInputLayout.drawableState
            val iconViewDrawableState = iconView.drawableState
            // Layout states come first and icon states follow. Example: a layout state of
            // [focused] and an icon state of [checked] give [focused, checked], and
            // getColorForState returns the color of the first list entry those states match.
            val mergedStates = Arrays.copyOf(layoutDrawableState, layoutDrawableState.size + iconViewDrawableState.size)
            System.arraycopy(iconViewDrawableState, 0, mergedStates, layoutDrawableState.size, iconViewDrawableState.size)
            val iconColor = iconColorStateList.getColorForState(mergedStates, iconColorStateList.defaultColor)
            // mutate gives this icon its own drawable state, so the tint does not spread to other
            // drawables sharing the same constant state.
            val tintedDrawable = icon.mutate()
            tintedDrawable.setTintList(ColorStateList.valueOf(iconColor))
            iconView.setImageDrawable(tintedDrawable)
        }
    }

    /**
     * When bit 4 of flags is set and no permission is given, registers with a package-specific
     * permission name and no flags. Otherwise only bit 1 of flags is passed on. Examples: flags 5
     * with a null permission takes the first branch; flags 5 with a permission registers with
     * flags 1; flags 6 registers with flags 0.
     */
    fun registerReceiverWithPermission(
        context: Context,
        receiver: BroadcastReceiver?,
        intentFilter: IntentFilter,
        broadcastPermission: String?,
        scheduler: Handler?,
        flags: Int,
    ): Intent? {
        // Kotlin's infix and binds tighter than !=, so this reads (flags and 4) != 0.
        if (flags and 4 != 0 && broadcastPermission == null) {
            return context.registerReceiver(
                receiver,
                intentFilter,
                context.packageName + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION",
                scheduler,
            )
        } else {
            val exportedFlag = flags and 1
            return context.registerReceiver(receiver, intentFilter, broadcastPermission, scheduler, exportedFlag)
        }
    }

    fun registerReceiverPlain(
        context: Context,
        receiver: BroadcastReceiver?,
        intentFilter: IntentFilter,
        broadcastPermission: String?,
        scheduler: Handler?,
        flags: Int,
    ): Intent? {
        // Unlike registerReceiverWithPermission, flags are forwarded unchanged.
        return context.registerReceiver(receiver, intentFilter, broadcastPermission, scheduler, flags)
    }

    /**
     * On API 26 and later the holder's request object is used. Below that, the legacy listener
     * call is used with the music stream and the holder's duration hint. The return value is the
     * AudioManager result code, and the same holder should later go to abandonAudioFocus.
     */
    fun requestAudioFocus(audioManager: AudioManager, focusHolder: AudioFocusHolder): Int {
        return if (SdkVersion.sdkInt >= 26) {
            val audioFocusRequest = focusHolder.focusRequest
            audioManager.requestAudioFocus(BitmapConfigs.toAudioFocusRequest(audioFocusRequest))
        } else {
            audioManager.requestAudioFocus(focusHolder.listener, AudioManager.STREAM_MUSIC, focusHolder.durationHint)
        }
    }

    /**
     * Throwables of the listed types that are Errors or RuntimeExceptions are rethrown.
     * InterruptedException is neither, so it goes to ErrorHandler2.handle. Any throwable not in
     * the list returns normally and lets the caller carry on. Example: an OutOfMemoryError, which
     * is a VirtualMachineError, is rethrown, while an IOException passes through untouched.
     */
    fun rethrowFatal(throwable: Throwable) {
        if (throwable is VirtualMachineError || throwable is ThreadDeath ||
            throwable is InterruptedException || throwable is ClassCircularityError ||
            throwable is ClassFormatError || throwable is IncompatibleClassChangeError ||
            throwable is BootstrapMethodError || throwable is VerifyError
        ) {
            when (throwable) {
                is Error -> {
                    throw throwable
                }

                is RuntimeException -> {
                    throw throwable
                }

                else -> {
                    ErrorHandler2.handle(throwable)
                }
            }
        }
    }

    fun scheduleHourlyNotification(context: Context, bundle: Bundle?) {
        val interval = AlarmSchedule.repeatIntervalMillis
        // The interval is logged in whole minutes: 3,600,000 ms logs as 60, and a remainder under
        // a minute is truncated.
        LogService.info("NotificationsManager", StringConcat.wrap(interval / 60000L, "scheduling repeating alarm, repeat every: ", " minutes"))
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(context, AlarmReceived::class.java)
        intent.setAction("hourlyNotification")
        if (bundle != null) intent.putExtras(bundle)

        // Request code 0 plus FLAG_UPDATE_CURRENT means repeat calls reuse one PendingIntent and
        // replace its extras. Scheduling again with an equal PendingIntent replaces the existing
        // alarm rather than adding a second one.
        val pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

        if (pendingIntent != null) {
            // ELAPSED_REALTIME_WAKEUP counts from boot, so changes to the wall clock do not shift
            // the alarm, and it can wake the device. The first delivery is one interval from now,
            // and delivery times may be batched by the system.
            alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + interval,
                interval, pendingIntent)
        }
    }

    fun sendTextClassificationIntent(context: Context, informationText: TextClassification) {
        // Hashing the classification text gives different texts distinct PendingIntents, while the
        // same text reuses and updates one. Null text uses request code 0.
        val hashCode = (informationText.text?.hashCode() ?: 0)
        val pendingIntent = PendingIntent.getActivity(
            context, hashCode,
            informationText.intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        // On API 34 and later the send goes through PendingIntentHelper.sendCompat instead of a
        // plain send().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) PendingIntentHelper.sendCompat(pendingIntent) else pendingIntent.send()
    }

    fun allowDataType(builder: RemoteInput.Builder, textPlainString: String) {
        builder.setAllowDataType(textPlainString, true)
    }

    fun setAlphabeticShortcutCompat(menuItem: MenuItem, alphaChar: Char, sym: Int) {
        menuItem.setAlphabeticShortcut(alphaChar, sym)
    }

    /**
     * This and the other clear and reset builder helpers below put an API 26 builder field back to
     * its default value.
     */
    fun clearBadgeIconType(builder: Notification.Builder) {
        builder.setBadgeIconType(Notification.BADGE_ICON_NONE)
    }

    /**
     * Must receive the same holder as requestAudioFocus so the same request or listener is
     * released. Here focusRequest is cast directly, whereas requestAudioFocus converts it through
     * BitmapConfigs.toAudioFocusRequest, so on this path the field must hold a platform
     * AudioFocusRequest.
     */
    fun abandonAudioFocus(audioManager: AudioManager, focusHolder: AudioFocusHolder) {
        if (SdkVersion.sdkInt >= 26) {
            val audioFocusRequest = focusHolder.focusRequest
            audioManager.abandonAudioFocusRequest(audioFocusRequest as AudioFocusRequest)
        } else {
            audioManager.abandonAudioFocus(focusHolder.listener)
        }
    }

    fun setMenuContentDescription(menuItem: MenuItem, sequence: CharSequence?) {
        menuItem.setContentDescription(sequence)
    }

    /**
     * Always mutates the drawable before tinting it. A stateful list is resolved against the
     * merged layout and icon states, as in applyIconTint. A non-stateful list is applied as is,
     * and a null list clears the tint. The tint mode is applied only when one is given.
     */
    fun applyEndIconTint(textInputLayout: TextInputLayout, endIconView: CheckableImageButton, endIconTintList: ColorStateList?, endIconTintMode: PorterDuff.Mode?) {
        var drawable: Drawable? = endIconView.drawable

        if (drawable != null) {
            drawable = drawable.mutate()
            if (endIconTintList != null && endIconTintList.isStateful) {
                val layoutDrawableState = textInputLayout.drawableState
                val iconViewDrawableState = endIconView.drawableState
                val mergedStates = Arrays.copyOf(layoutDrawableState, layoutDrawableState.size + iconViewDrawableState.size)
                System.arraycopy(iconViewDrawableState, 0, mergedStates, layoutDrawableState.size, iconViewDrawableState.size)
                val tint = endIconTintList.getColorForState(mergedStates, endIconTintList.defaultColor)
                val tintedDrawable = ColorStateList.valueOf(tint)
                drawable.setTintList(tintedDrawable)
            } else {
                drawable.setTintList(endIconTintList)
            }

            if (endIconTintMode != null) drawable.setTintMode(endIconTintMode)
        }

        // mutate may return the same instance. The image is reset only when a new drawable came
        // back, which avoids a redundant setImageDrawable.
        if (endIconView.drawable != drawable) {
            endIconView.setImageDrawable(drawable)
        }
    }

    /**
     * The cast is unchecked, so any Animator that is not an AnimatorSet throws ClassCastException.
     */
    fun setAnimationPlayTime(animator: Animator, playTimeMs: Long) {
        (animator as AnimatorSet).setCurrentPlayTime(playTimeMs)
    }

    fun unwrapBitmap(source: BitmapHolder?): Bitmap? {
        // The parameter is already a BitmapHolder, so this test fails only for null, which is the
        // only case that logs the warning and returns null.
        if (source is BitmapHolder) return source.bitmap

        Logger2.warn("Unable to obtain android.graphics.Bitmap")
        return null
    }

    fun resetGroupAlertBehavior(it: Notification.Builder) {
        it.setGroupAlertBehavior(Notification.GROUP_ALERT_ALL)
    }

    /**
     * A null range cancels all of this app's notifications; otherwise each id in the range is
     * cancelled, and an empty range such as 5..4 does nothing. cancel(id) only matches
     * notifications posted without a tag, such as those from showStackedNotification. Tagged ones
     * from showNotificationWithExtras are removed here only by the null-range cancelAll.
     */
    fun cancelNotifications(context: Context, ids: IntRange?) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        LogService.info("NotificationsManager", "cancelling notifications:", ids ?: "all")

        if (ids != null) {
            for (id in ids) {
                notificationManager.cancel(id)
            }
        } else {
            notificationManager.cancelAll()
        }
    }

    /**
     * The button is focusable if it has either a click or a long-click listener. It is clickable
     * and pressable only with click listeners. Non-clickable buttons get accessibility importance
     * value 2 and clickable ones get YES.
     */
    fun updateClickableState(checkableImageButton: CheckableImageButton, onLongClickListener: View.OnLongClickListener?) {
        val hasOnClickListeners = checkableImageButton.hasOnClickListeners()
        val longClickable = onLongClickListener != null
        val clickable = hasOnClickListeners || longClickable
        checkableImageButton.isFocusable = clickable
        checkableImageButton.isClickable = hasOnClickListeners
        checkableImageButton.setPressable(hasOnClickListeners)
        // Below API 26, a button with click listeners but no long-click listener keeps whatever
        // long-clickable value it already had. In every other case the value is set from whether a
        // long-click listener exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O || !clickable || longClickable) {
            checkableImageButton.isLongClickable = longClickable
        }

        checkableImageButton.setImportantForAccessibility(if (!clickable) 2 else View.IMPORTANT_FOR_ACCESSIBILITY_YES)
    }

    /**
     * This and the other clipOut wrappers subtract the given shape from the canvas clip. They need
     * API 26, and they return whether the resulting clip is non-empty.
     */
    fun clipOutPath(canvas: Canvas, path: Path): Boolean {
        return canvas.clipOutPath(path)
    }

    fun setMenuIconTint(menuItem: MenuItem, tint: ColorStateList?) {
        menuItem.setIconTintList(tint)
    }

    fun clipOutFloatRect(canvas: Canvas, left: Float, top: Float, right: Float, bottom: Float): Boolean {
        return canvas.clipOutRect(left, top, right, bottom)
    }

    fun setMenuIconTintMode(menuItem: MenuItem, tintMode: PorterDuff.Mode?) {
        menuItem.setIconTintMode(tintMode)
    }

    fun clipOutIntRect(canvas: Canvas, left: Int, top: Int, right: Int, bottom: Int): Boolean {
        return canvas.clipOutRect(left, top, right, bottom)
    }

    fun setJustificationMode(staticLayoutBuilder: StaticLayout.Builder, justificationMode: Int) {
        staticLayoutBuilder.setJustificationMode(justificationMode)
    }

    fun clipOutRect(canvas: Canvas, rect: Rect): Boolean {
        return canvas.clipOutRect(rect)
    }

    fun setNumericShortcutCompat(menuItem: MenuItem, numericChar: Char, sym: Int) {
        menuItem.setNumericShortcut(numericChar, sym)
    }

    fun clipOutRectF(canvas: Canvas, rect: RectF): Boolean {
        return canvas.clipOutRect(rect)
    }

    fun clearSettingsText(builder: Notification.Builder) {
        builder.setSettingsText(null)
    }

    /**
     * Code 4 and every value outside 0 to 6 fall through to CENTER. For example, 4, 7 and -1 all
     * give CENTER.
     */
    fun scaleTypeFromCode(code: Int): ImageView.ScaleType {
        return when (code) {
            0 -> ImageView.ScaleType.FIT_XY
            1 -> ImageView.ScaleType.FIT_START
            2 -> ImageView.ScaleType.FIT_CENTER
            3 -> ImageView.ScaleType.FIT_END
            5 -> ImageView.ScaleType.CENTER_CROP
            6 -> ImageView.ScaleType.CENTER_INSIDE
            else -> ImageView.ScaleType.CENTER
        }
    }

    fun clearShortcutId(builder: Notification.Builder) {
        builder.setShortcutId(null)
    }

    /**
     * Resolves colorSpace to a platform ColorSpace in order: a direct match on a named space, then
     * the API 34 conversion, then a ColorSpace.Rgb built from an RgbColorSpace's own data, and
     * finally sRGB. The bitmap is then created with the API 26 overload that takes a color space.
     */
    fun createBitmapWithColorSpace(
        width: Int,
        height: Int,
        configCode: Int,
        colorSpace: ColorSpace2,
    ): Bitmap {
        val config = bitmapConfigFromCode(configCode)

        val resolvedPlatformSpace = when (colorSpace) {
            NamedColorSpaces.SRGB -> ColorSpace.get(ColorSpace.Named.SRGB)
            NamedColorSpaces.ACES -> ColorSpace.get(ColorSpace.Named.ACES)
            NamedColorSpaces.ACESCG -> ColorSpace.get(ColorSpace.Named.ACESCG)
            NamedColorSpaces.ADOBE_RGB -> ColorSpace.get(ColorSpace.Named.ADOBE_RGB)
            NamedColorSpaces.BT2020 -> ColorSpace.get(ColorSpace.Named.BT2020)
            NamedColorSpaces.BT709 -> ColorSpace.get(ColorSpace.Named.BT709)
            NamedColorSpaces.CIE_LAB -> ColorSpace.get(ColorSpace.Named.CIE_LAB)
            NamedColorSpaces.CIE_XYZ -> ColorSpace.get(ColorSpace.Named.CIE_XYZ)
            NamedColorSpaces.DCI_P3 -> ColorSpace.get(ColorSpace.Named.DCI_P3)
            NamedColorSpaces.DISPLAY_P3 -> ColorSpace.get(ColorSpace.Named.DISPLAY_P3)
            NamedColorSpaces.EXTENDED_SRGB -> ColorSpace.get(ColorSpace.Named.EXTENDED_SRGB)
            NamedColorSpaces.LINEAR_EXTENDED_SRGB -> ColorSpace.get(ColorSpace.Named.LINEAR_EXTENDED_SRGB)
            NamedColorSpaces.LINEAR_SRGB -> ColorSpace.get(ColorSpace.Named.LINEAR_SRGB)
            NamedColorSpaces.NTSC_1953 -> ColorSpace.get(ColorSpace.Named.NTSC_1953)
            NamedColorSpaces.PRO_PHOTO_RGB -> ColorSpace.get(ColorSpace.Named.PRO_PHOTO_RGB)
            NamedColorSpaces.SMPTE_C -> ColorSpace.get(ColorSpace.Named.SMPTE_C)
            else -> null
        }

        // Each elvis step runs only when the earlier one produced null, so a null from the API 34
        // conversion still falls through to the RGB rebuild.
        val androidColorSpace = resolvedPlatformSpace ?: when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> PendingIntentHelper.toPlatformColorSpace(colorSpace)
            else -> null
        } ?: if (colorSpace is RgbColorSpace) {
            val name = colorSpace.name
            val primaries = colorSpace.getPrimaries()
            val whitePoint = colorSpace.whitePoint.toFloatArray()
            val transferParameters = colorSpace.transferParams?.let { params ->
                ColorSpace.Rgb.TransferParameters(
                    params.a.toDouble(), params.b.toDouble(), params.c.toDouble(),
                    params.d.toDouble(), params.e.toDouble(), params.f.toDouble(), params.gamma.toDouble()
                )
            }
            val transform = colorSpace.getTransform()

            // A parametric transfer function is built first from the primaries and white point. If
            // the source supplies a transform, meaning its first element is not NaN, and that
            // transform differs from the one the platform derived, the space is rebuilt from the
            // source transform instead.
            if (transferParameters != null) {
                ColorSpaceWarnings.logWarning()
                val rgbWithPrimaries = ColorSpace.Rgb(name, primaries, whitePoint, transferParameters)
                // contentEquals compares floats exactly, so even a tiny rounding difference
                // selects the transform-based rebuild.
                if (!transform[0].isNaN() && !rgbWithPrimaries.transform.contentEquals(transform)) {
                    ColorSpaceWarnings.logWarning()
                    ColorSpace.Rgb(name, transform, transferParameters)
                } else {
                    rgbWithPrimaries
                }
            } else {
                // Without parametric parameters, the source's OETF and EOTF curves are wrapped as
                // function objects, and the source's min and max values carry over as the
                // component range.
                ColorSpaceWarnings.logWarning()
                ColorSpace.Rgb(
                    name, primaries, whitePoint,
                    TransferFunctionAdapter(colorSpace.oetfCurve, 0), TransferFunctionAdapter(colorSpace.eotfCurve, 1),
                    colorSpace.minValue, colorSpace.maxValue
                )
            }
        } else {
            ColorSpace.get(ColorSpace.Named.SRGB)
        }

        // hasAlpha is always true here, and no DisplayMetrics means the bitmap keeps its default
        // density.
        return Bitmap.createBitmap(null as DisplayMetrics?, width, height, config, true, androidColorSpace)
    }

    fun clearTimeoutAfter(builder: Notification.Builder) {
        builder.setTimeoutAfter(0L)
    }

    /**
     * The channel-aware constructor exists only on API 26 and later.
     */
    fun newNotificationBuilder(context: Context, channelId: String): Notification.Builder {
        return Notification.Builder(context, channelId)
    }

    fun setMenuTooltipText(menuItem: MenuItem, tooltipText: CharSequence?) {
        menuItem.setTooltipText(tooltipText)
    }

    fun autofillToggleValue(value: Boolean): AutofillValueHolder? {
        // Returns null below API 26, where AutofillValue does not exist; autofillTextValue follows
        // the same rule.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) AutofillValueHolder(AutofillValue.forToggle(value)) else null
    }

    /**
     * Ensures the channel exists, then builds a MainActivity intent that carries the string
     * extras. Each tag and id pair gets its own PendingIntent, and FLAG_UPDATE_CURRENT refreshes
     * its extras when the same pair is posted again. Posting with the same tag and id replaces the
     * visible notification instead of adding one.
     */
    fun showNotificationWithExtras(
        context: Context,
        tag: String,
        notificationId: Int,
        title: String?,
        message: String?,
        extras: Map<String, String>,
        bitmap: Bitmap?,
    ) {
        createNotificationChannel(context)

        // Intent to launch when notification is clicked
        val intent = Intent(context, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        for ((k, v) in extras) intent.putExtra(k, v)
        // For example, tag "news" and id 3 give the request code "news:3".hashCode().
        val requestCode = "$tag:$notificationId".hashCode()

        val launchActivityPI = PendingIntent.getActivity(
            context, requestCode, intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        val builder = NotificationBuilder(context, NOTIFICATION_CHANNEL_ID).apply {
            contentIntent = launchActivityPI
            // AUTO_CANCEL dismisses the notification when the user taps it.
            setFlag(Notification.FLAG_AUTO_CANCEL, true)

            // A null or empty title falls back to the app name. Both texts pass through limitText
            // before they are set.
            contentTitle = NotificationBuilder.limitText(if (title.isNullOrEmpty()) context.getString(AppStrings.appName) else title)
            contentText = NotificationBuilder.limitText(message)

            if (bitmap != null) {
                val bigPicStyle = PictureStyle(10)
                val bitmapIcon = IconCompat.createWithBitmap(bitmap)
                bigPicStyle.picture = bitmapIcon
                setStyle(bigPicStyle)
            }
        }

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Runs after the content is set and before build(); showStackedNotification follows the
        // same order.
        applyNotificationDefaults(builder)

        manager.notify(tag, notificationId, builder.build())
    }

    fun autofillTextValue(value: CharSequence?): AutofillValueHolder? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) AutofillValueHolder(AutofillValue.forText(value)) else null
    }

    /**
     * A null body posts nothing. Only String and Int extras reach the intent; other values are
     * logged and dropped. The content intent rebuilds a back stack through MainActivity's declared
     * parent. Unlike showNotificationWithExtras, there is no tag and no auto-cancel, so the
     * notification is replaced only by another post with the same track.
     */
    fun showStackedNotification(body: String?, title: String?, context: Context, customExtras: Map<String, Any?>, track: Int) {
        if (body == null) return

        val activityTitle =
            if (title.isNullOrEmpty()) context.getString(AppStrings.appName)
            else title
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        createNotificationChannel(context)
        val notificationIntent = TaskStackBuilder.create(context)
        val resultIntent = Intent(context, MainActivity::class.java)

        for (entry in customExtras.entries) {
            val value = entry.value
            when (value) {
                is String -> resultIntent.putExtra(entry.key, value)
                is Int -> resultIntent.putExtra(entry.key, value)
                else -> Log.e("NotificationsManager", "Value " + value + " was not included in resultIntent.extras")
            }
        }

        notificationIntent.addParentStack(MainActivity::class.java)
        notificationIntent.addNextIntent(resultIntent)
        // A fixed request code means every notification from this method shares one PendingIntent.
        // With FLAG_UPDATE_CURRENT, the newest call's extras replace those of every notification
        // still showing from this path.
        val requestCode = 0
        val contentIntent = notificationIntent.getPendingIntent(
            requestCode,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        val builder = NotificationBuilder(context, NOTIFICATION_CHANNEL_ID).apply {
            this.contentIntent = contentIntent
            this.contentTitle = NotificationBuilder.limitText(activityTitle)
            this.contentText = NotificationBuilder.limitText(body)
        }

        applyNotificationDefaults(builder)

        manager.notify(track, builder.build())
    }

    fun createAdaptiveIcon(bitmap: Bitmap): Icon {
        return Icon.createWithAdaptiveBitmap(bitmap)
    }

    fun startForegroundService(context: Context, serviceIntent: Intent) {
        context.startForegroundService(serviceIntent)
    }

    /**
     * Sets the category to "reminder" and the priority to 1, then writes sound, stream, audio
     * attributes, small icon and vibration straight onto the builder's notification. On API 26 and
     * later, the channel's settings take precedence over these per-notification sound and
     * vibration fields.
     */
    fun applyNotificationDefaults(builder: NotificationBuilder) {
        val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        builder.category = "reminder"
        builder.priority = 1

        val notification = builder.notification
        notification.sound = soundUri
        notification.audioStreamType = Notification.STREAM_DEFAULT
        notification.audioAttributes = AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
            .build()

        notification.icon = R.drawable.ic_stat_onesignal_default
        // The pattern alternates wait and vibrate periods starting with a wait: 200 ms off, 100 ms
        // on, 200 ms off, 100 ms on.
        notification.vibrate = longArrayOf(200L, 100L, 200L, 100L)
    }

    /**
     * Codes 3 and 4 need API 26 configs and fall back to ARGB_8888 on older versions, as do
     * unknown codes. This roughly inverts bitmapConfigToCode, though ARGB_4444 maps to 0 and so
     * comes back as ARGB_8888.
     */
    fun bitmapConfigFromCode(code: Int): Bitmap.Config {
        return when (code) {
            0 -> Bitmap.Config.ARGB_8888
            1 -> Bitmap.Config.ALPHA_8
            2 -> Bitmap.Config.RGB_565
            3 -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) BitmapConfigs.rgbaF16() else Bitmap.Config.ARGB_8888
            4 -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) BitmapConfigs.hardware() else Bitmap.Config.ARGB_8888
            else -> Bitmap.Config.ARGB_8888
        }
    }

    fun isHdrSupported(context: Context): Boolean {
        val displayManager = context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager?
        val display = displayManager?.getDisplay(Display.DEFAULT_DISPLAY)
        // HDR alone is not enough: the default display must also list Dolby Vision, so a display
        // supporting only other HDR types returns false. A missing DisplayManager or display also
        // returns false.
        return display != null && display.isHdr &&
            Display.HdrCapabilities.HDR_TYPE_DOLBY_VISION in display.hdrCapabilities.supportedHdrTypes
    }

    fun bitmapConfigToCode(bitmapConfig: Bitmap.Config?): Int {
        return when (bitmapConfig) {
            Bitmap.Config.ALPHA_8 -> 1
            Bitmap.Config.RGB_565 -> 2
            Bitmap.Config.ARGB_4444 -> 0
            else -> when {
                // Identity comparison against the API 26 configs is guarded by the SDK check, so
                // these lookups never run on older versions; null ends up as 0.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && bitmapConfig === BitmapConfigs.rgbaF16() -> 3
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && bitmapConfig === BitmapConfigs.hardware() -> 4
                else -> 0
            }
        }
    }

    /**
     * A no-op below API 26. Re-creating an existing channel id only updates its name, so the
     * importance set here applies only when the channel is first created.
     */
    fun createNotificationChannel(context: Context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        ColorSpaceWarnings.logChannelWarning()

        val name: CharSequence = context.getString(AppStrings.appName)
        val importance = NotificationManager.IMPORTANCE_DEFAULT

        // Register the channel with the system
        notificationManager.createNotificationChannel(NotificationChannel(NOTIFICATION_CHANNEL_ID, name, importance))
    }

    /**
     * A FiniteRange returns its own minimum. Otherwise ordinal 0 gives Float.MIN_VALUE, which is
     * the smallest positive float rather than the most negative one, and ordinal 1 gives
     * Float.MAX_VALUE.
     */
    fun getMinimumValue(range: ValueRange, limit: GlLock): Float {
        return if (range is FiniteRange) {
            range.minimum
        } else {
            when (limit.ordinal) {
                0 -> Float.MIN_VALUE
                1 -> Float.MAX_VALUE
                else -> {
                    ErrorHandler2.unreachable()
                    0f
                }
            }
        }
    }

    /**
     * Only static methods annotated JvmOnly with a mode other than DISABLED are considered, and
     * the first one found decides the outcome. If it returns clazz itself, the result is null with
     * no fallback. If it returns another type, it is returned when it takes exactly one parameter;
     * any other count throws InvalidDefinitionException, with a message listing the parameters in
     * the form name(...). The lookup through Kotlin reflection runs only when no method is
     * annotated. Declared methods come back in no fixed order, so with several annotated methods
     * the one chosen can vary.
     */
    fun findCreatorMethod(clazz: Class<*>): Method? {
        for (method in clazz.declaredMethods) {
            if (Modifier.isStatic(method.modifiers)) {
                ReflectionHolder.instance
                val annotation = method.getAnnotation(JvmOnly::class.java)
                if (annotation != null && annotation.mode != CreatorMode.DISABLED) {
                    val returnType = method.returnType
                    val creator = if (clazz != returnType) method else null
                    if (creator != null) {
                        if (creator.parameterTypes.size == 1) {
                            return creator
                        }
                        val paramsDescription = method.parameters
                        val msg = "The argument size of a Creator that does not return a value class on the JVM must be 1, " +
                                "please fix it or use JsonDeserializer.\nDetected: " +
                                paramsDescription.joinToString(", ", "${method.name}(", ")", transform = ParameterDescriptions.format)
                        throw InvalidDefinitionException.from(null as com.fasterxml.jackson.core.JsonParser?, msg, null as com.fasterxml.jackson.databind.JavaType?)
                    }
                    return null
                }
            }
        }
        val creatorFunction = ClassFunctions.findCreator(clazz.kotlin)
        if (creatorFunction != null) {
            return FunctionMethods.javaMethodOf(creatorFunction)
        }
        return null
    }

    fun validBitmapConfig(config: Bitmap.Config?): Bitmap.Config {
        // Null and the hardware config become ARGB_8888; every other config is returned unchanged.
        return if (config == null || Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && config === BitmapConfigs.hardware()) Bitmap.Config.ARGB_8888 else config
    }

    /**
     * All three configurations must be non-null. The wide-gamut field and the HDR field are
     * checked separately. When a field differs between current and updated, updated's bits are
     * ORed into result and result's existing bits are kept; when they match, result is left
     * untouched for that field.
     */
    fun mergeColorMode(current: Configuration?, updated: Configuration?, result: Configuration?) {
        val currentGamut = BitmapConfigs.colorMode(current!!) and Configuration.COLOR_MODE_WIDE_COLOR_GAMUT_MASK
        val newGamut = BitmapConfigs.colorMode(updated!!) and Configuration.COLOR_MODE_WIDE_COLOR_GAMUT_MASK
        if (currentGamut != newGamut) {
            BitmapConfigs.setColorMode(result!!, BitmapConfigs.colorMode(result) or newGamut)
        }

        val currentHdr = BitmapConfigs.colorMode(current) and Configuration.COLOR_MODE_HDR_MASK
        val newHdr = BitmapConfigs.colorMode(updated) and Configuration.COLOR_MODE_HDR_MASK
        if (currentHdr != newHdr) {
            BitmapConfigs.setColorMode(result!!, BitmapConfigs.colorMode(result) or newHdr)
        }
    }

    /**
     * The tooltip is shown only for focusable buttons; otherwise null clears it. Below API 26,
     * TooltipCompat shows tooltips through its own long-click handling, so it is skipped when a
     * long-click listener is supplied.
     */
    fun setButtonTooltip(button: CheckableImageButton, longClickListener: View.OnLongClickListener?, tooltip: CharSequence?) {
        val tooltipText = if (button.isFocusable()) tooltip else null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            button.setTooltipText(tooltipText)
        } else if (longClickListener == null) {
            TooltipCompat.setTooltipText(button, tooltipText)
        }
    }

    /**
     * bitmap must be non-null, and a recycled bitmap throws. If allocationByteCount throws, the
     * size is estimated as width times height times bytes per pixel: 1 for ALPHA_8, 2 for RGB_565
     * and ARGB_4444, 8 for RGBA_F16 and 4 otherwise. For example, a 100x50 RGB_565 bitmap is
     * estimated at 10,000 bytes.
     */
    fun allocationSize(bitmap: Bitmap?): Int {
        if (bitmap!!.isRecycled) {
            val message = "Cannot obtain size for recycled bitmap: $bitmap " +
                    "[${bitmap.width} x ${bitmap.height}] + ${bitmap.config}"
            throw IllegalStateException(message)
        }

        return try {
             bitmap.allocationByteCount
        } catch (e: Exception) {
            bitmap.width * bitmap.height * when (bitmap.config) {
                Bitmap.Config.ALPHA_8 -> 1
                Bitmap.Config.RGB_565, Bitmap.Config.ARGB_4444 -> 2
                else -> {
                    when {
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && bitmap.config === BitmapConfigs.rgbaF16() -> 8
                        else -> 4
                    }
                }
            }
        }
    }

    /**
     * The whole method holds this object's lock. With no looper, or on the main looper, the
     * service is fetched and cached directly. On any other looper thread, the fetch runs on a
     * shared background executor and this thread blocks in await until onAudioReady, still holding
     * the lock, so other callers of this method wait as well.
     */
    @Synchronized
    fun getAudioManager(context: Context): AudioManager {
        val safeContext = context.applicationContext
        if (safeContext != null) {
            audioManager = null
        }
        audioManager?.let { return it }

        if (Looper.myLooper() == null || Looper.myLooper() === Looper.getMainLooper()) {
            val audioManagerService = safeContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            audioManager = audioManagerService
            return audioManagerService
        }

        val br = BlockingResult(0)

        // The background task writes the field without taking this object's lock.
        SharedExecutors.background().execute {
            audioManager = safeContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
            br.onAudioReady()
        }

        br.await()
        // Throws NullPointerException if the system returned no audio service.
        return audioManager!!
    }

    /**
     * Like the other one-line accessors at the end, this maps directly to an API level 26 member,
     * so callers must check the SDK level first.
     */
    fun autofillId(view: View): AutofillId? {
        return view.autofillId
    }

    fun badgeIconType(notification: Notification): Int {
        return notification.badgeIconType
    }

    fun bearingAccuracyDegrees(location: Location): Float {
        return location.bearingAccuracyDegrees
    }

    fun channelId(notification: Notification): String? {
        return notification.channelId
    }

}
