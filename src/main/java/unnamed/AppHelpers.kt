/*
 * Gathers unrelated helpers behind one companion object. They cover Compose screens for account
 * settings, a flow/wrap layout, text-field input-session and selection-handle plumbing, search
 * result list building with analytics positions, numeric and index checks, Android permission and
 * resource lookups, and Json encoder/decoder casts. Every composable here follows one protocol:
 * cast the Composer, open a restart group, fold per-argument change checks into a dirty mask, then
 * either emit or skip, and finally register a restart block that re-calls the function with the
 * same arguments. The search builders produce ordered SearchListItem lists whose SectionInfo comes
 * from createSectionInfo, and analyticsRef later reads it back from each item. The abstract
 * instance side is a mapper-context base: subclasses supply settings, type factory, type
 * resolution and reporting, and the open methods build converters and object-id helpers from
 * those.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package unnamed

import android.app.AppOpsManager
import android.content.Context
import android.content.res.Resources
import android.os.Binder
import android.os.Build
import android.widget.EdgeEffect
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.platform.LocalContext
import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.text.TextFieldDelegate
import androidx.compose.ui.text.input.EditCommand
import com.android.billingclient.api.BillingResult
import com.fasterxml.jackson.databind.BeanProperty
import com.fasterxml.jackson.databind.SerializerProvider
import com.fasterxml.jackson.databind.exc.InvalidTypeIdException
import java.lang.reflect.Field
import java.util.Date
import java.util.Objects
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import fenbenor.me.R
import fenbenor.me.core.AppError
import fenbenor.me.core.NetworkError
import fenbenor.me.entities.search.SearchFilters

/**
 * Instance side of the class. Its open methods call the abstract getSettings, getTypeFactory,
 * forType, reportMessage and subscribeActual, so a subclass must supply those before the open
 * methods can run.
 */
abstract class AppHelpers() {

    /**
     * The Int argument is ignored, so both constructors leave an instance in the same state.
     */
    constructor(@Suppress("UNUSED_PARAMETER") variant: Int) : this()

    companion object {
        // Four fixed lists of framework attribute ids, one each for a vector's root, group, path
        // and clip-path elements. Each list starts with android.R.attr.name. Any reader that picks
        // values out by position depends on the order kept in these arrays.
        @JvmField
        val VECTOR_ATTRS: IntArray = intArrayOf(
            android.R.attr.name,
            android.R.attr.tint,
            android.R.attr.height,
            android.R.attr.width,
            android.R.attr.alpha,
            android.R.attr.autoMirrored,
            android.R.attr.tintMode,
            android.R.attr.viewportWidth,
            android.R.attr.viewportHeight
        )
        @JvmField
        val GROUP_ATTRS: IntArray = intArrayOf(
            android.R.attr.name,
            android.R.attr.pivotX,
            android.R.attr.pivotY,
            android.R.attr.scaleX,
            android.R.attr.scaleY,
            android.R.attr.rotation,
            android.R.attr.translateX,
            android.R.attr.translateY
        )
        @JvmField
        val PATH_ATTRS: IntArray = intArrayOf(
            android.R.attr.name,
            android.R.attr.fillColor,
            android.R.attr.pathData,
            android.R.attr.strokeColor,
            android.R.attr.strokeWidth,
            android.R.attr.trimPathStart,
            android.R.attr.trimPathEnd,
            android.R.attr.trimPathOffset,
            android.R.attr.strokeLineCap,
            android.R.attr.strokeLineJoin,
            android.R.attr.strokeMiterLimit,
            android.R.attr.strokeAlpha,
            android.R.attr.fillAlpha,
            android.R.attr.fillType
        )
        @JvmField
        val CLIP_PATH_ATTRS: IntArray = intArrayOf(
            android.R.attr.name,
            android.R.attr.pathData
        )

        // Returns min when value is below it, else max when value is above it, else value. Because
        // min is tested first, a call with min > max still returns one of the bounds. Example: min
        // 5, max 2 turns 3 into 5 and 6 into 2. clampFloat(1.5f, 0f, 1f) is 1f.
        @JvmStatic
        fun clampFloat(value: Float, min: Float, max: Float): Float {
            return if (value < min) min else if (value > max) max else value
        }

        // Uses the same order of tests as clampFloat. clampInt(-4, 0, 10) is 0, clampInt(15, 0,
        // 10) is 10 and clampInt(7, 0, 10) is 7.
        @JvmStatic
        fun clampInt(value: Int, min: Int, max: Int): Int {
            return if (value < min) min else if (value > max) max else value
        }

        /** [getColorResource] under the name the Java screens call it by. */
        @JvmStatic
        fun colorResource(composer: Composer, id: Int): Long = getColorResource(composer, id)

        // Resolves a color resource against the composition's current Context. LocalContext is
        // read straight from the composer, and the themed getColor result, an ARGB int, goes
        // through UiFunctions.colorFromArgb to the Long form the composables here take. Nothing is
        // remembered, so every call resolves the resource again. An unknown id surfaces as the
        // Resources lookup exception.
        @JvmStatic
        fun getColorResource(composer: Composer, id: Int): Long {
            val contextLocal = LocalContext
            // This cast, repeated in every composable here, requires the composer's implementation
            // class. Any other Composer fails with ClassCastException before anything is emitted.
            val composerImpl = composer as ComposerImplementation
            val context = composerImpl.consume(contextLocal) as Context
            val resources = context.resources
            val theme = context.theme
            return UiFunctions.colorFromArgb(resources.getColor(id, theme))
        }

        // Gives the factor that relates a source size to a target size. The first ScaleFit
        // constant takes the larger axis ratio, so the scaled source covers the target; the second
        // takes the smaller, so it fits inside. Example: source 200x100 and target 100x100 give
        // ratios 0.5 and 1.0, so the result is 1.0 for the first constant and 0.5 for the second.
        // A zero source side makes that ratio infinite under Double division, or NaN for 0/0.
        @JvmStatic
        fun computeScale(sourceWidth: Int, sourceHeight: Int, targetWidth: Int, targetHeight: Int, fit: ScaleFit): Double {
            val widthRatio = targetWidth.toDouble() / sourceWidth
            val heightRatio = targetHeight.toDouble() / sourceHeight
            return when (fit.ordinal) {
                0 -> Math.max(widthRatio, heightRatio)
                1 -> Math.min(widthRatio, heightRatio)
                else -> {
                    // Any other ordinal reaches Failures.noWhenBranchMatched(). The result 0.0 is
                    // returned only if that call returns.
                    Failures.noWhenBranchMatched()
                    0.0
                }
            }
        }

        // Closes the field's input session. Before disposing, the edit processor's current value
        // is pushed once more through onValueChange, as a copy made by TextValue.copyWithDefaults.
        // inputSession is set to null whether or not a session existed. A second call therefore
        // finds no session and only repeats that reset.
        @JvmStatic
        fun endInputSession(state: TextFieldStateHolder) {
            val session = state.inputSession
            if (session != null) {
                val processor = state.editProcessor
                state.onValueChange.invoke(TextValue.copyWithDefaults(processor.value, null, 0L, 3))
                // Input is stopped only if this session is still the service's current one (the
                // session's dispose does that check).
                session.dispose()
            }
            state.inputSession = null
        }

        // Returns the current stretch distance of an edge effect. Below API 31 there is no such
        // query, and the result is always 0.
        @JvmStatic
        fun edgeDistance(effect: EdgeEffect): Float {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                return EdgeEffectApi31.getDistance(effect)
            }
            return 0.0f
        }

        // Reads the token from the Tracer SDK, falling back to the string resource when the SDK is absent.
        @JvmStatic
        fun tracerAppToken(context: Context): String? {
            val fallback: String? = null
            // Any exception from the reflective lookup goes to the resource fallback: a missing
            // class, a missing INSTANCE field, a missing getAppToken method, or the call itself
            // failing. A null returned by getAppToken is passed back as is, without trying the
            // resource.
            return try {
                val tracerClass = Class.forName("ru.ok.tracer.Tracer")
                val field: Field = tracerClass.getField("INSTANCE")
                tracerClass.getMethod("getAppToken").invoke(field.get(null)) as String?
            } catch (e: Exception) {
                val packageName = context.packageName
                // PackageNameCheck.verify runs on every fallback, before the resource is read.
                PackageNameCheck.verify(packageName)
                val token = stringResourceByName(context, "tracer_app_token")
                if (token != null && token != "0000000000000000000000000000000000000000000") token else fallback
            }
        }

        // Looks up a string resource by name in the app's own package. getIdentifier returns 0 for
        // an unknown name. That case maps to null instead of the NotFoundException that
        // getString(0) would raise.
        @JvmStatic
        fun stringResourceByName(context: Context, name: String): String? {
            val packageName = context.packageName
            val resources = context.resources
            val identifier = resources.getIdentifier(name, "string", packageName)
            if (identifier == 0) {
                return null
            }
            return resources.getString(identifier)
        }

        // True when the unwrapped type is an error node, or a wrapper whose delegate is one. Only
        // the unwrapped node's direct delegate is examined, so an error node nested under a
        // further wrapper gives false.
        @JvmStatic
        fun isErrorType(type: TypeRef): Boolean {
            val node = type.unwrap()
            return node is ErrorTypeNode || node is WrappedTypeNode && node.delegate() is ErrorTypeNode
        }

        // 0 is OK, 7 is "item already owned".
        @JvmStatic
        fun isBillingSuccess(result: BillingResult): Boolean {
            // Every other response code counts as failure.
            return result.responseCode == 0 || result.responseCode == 7
        }

        // Runs a suspending call and returns its LoadResult. A NetworkError or AppError goes to
        // the matching callback and turns into null, so a null return means the error was already
        // handed off. Any other exception propagates to the caller. So does a null or
        // non-LoadResult result, because it fails the cast.
        @JvmStatic
        suspend fun runHandlingErrors(
            call: SuspendCall,
            onNetworkError: NetworkErrorCallback,
            onAppError: AppErrorCallback
        ): LoadResult<*>? {
            return try {
                call.invoke() as LoadResult<*>
            } catch (e: CancellationException) {
                throw e
            } catch (e: NetworkError) {
                onNetworkError.invoke()
                null
            } catch (e: AppError) {
                onAppError.invoke(e)
                null
            }
        }

        // Hands value, layout result, layout coordinates, focus state and offset mapping to
        // InputSessionUpdater.updateLayout for the field's current session.
        @JvmStatic
        fun updateInputSessionLayout(state: TextFieldStateHolder, value: TextValue, offsetMapping: OffsetMap) {
            val snapshot = SnapshotHelpers.currentSnapshot()
            val observer = snapshot?.readObserver()
            // The state reads below run between enterNonObservable and restoreSnapshot. The
            // finally block restores the snapshot and its saved read observer on every path,
            // including the three early returns.
            val previous = SnapshotHelpers.enterNonObservable(snapshot)
            try {
                // If the layout result, session or coordinates is missing, the call ends without
                // an update. This happens, for example, before the first layout, or after
                // endInputSession cleared the session.
                val layout = state.getLayoutResult() ?: return
                val session = state.inputSession ?: return
                val coordinates = state.getLayoutCoordinates() ?: return
                InputSessionUpdater.updateLayout(value, state.textDelegate, layout.value, coordinates, session, state.hasFocus(), offsetMapping)
            } finally {
                SnapshotHelpers.restoreSnapshot(snapshot, previous, observer)
            }
        }

        // Builds the element with the callback in its first slot and null in the second.
        // addPointerModifier uses the second slot and chains onto an existing modifier, so the two
        // helpers give different elements for the same callback.
        @JvmStatic
        fun pointerCallbackModifier(callback: Function1<Any?, Any?>?): Modifier {
            return PointerCallbacksElement(callback, null)
        }

        @JvmStatic
        fun addPointerModifier(modifier: Modifier, callback: Function1<Any?, Any?>?): Modifier {
            return modifier.then(PointerCallbacksElement(null, callback))
        }

        // On API 31 and later, the pull goes to the distance-aware call and its return value is
        // passed back. Earlier versions apply onPull and report the whole deltaDistance as
        // consumed.
        @JvmStatic
        fun pullEdge(effect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                return EdgeEffectApi31.onPullDistance(effect, deltaDistance, displacement)
            }
            effect.onPull(deltaDistance, displacement)
            return deltaDistance
        }

        // Emits one full-width text-button row with a divider under it. titleRes owns bits 1–3 of
        // changed and onClick owns bits 4–6. Where the caller left a slot at zero, the composer is
        // asked: titleRes gets 4 (changed) or 2 (same), and onClick gets 32 or 16.
        @JvmStatic
        fun SettingsRow(titleRes: Int, onClick: Function0<Any?>, composer: Composer, changed: Int) {
            val composerImpl = composer as ComposerImplementation
            composerImpl.startRestartGroup(-1994613017)
            var dirty = if ((changed and 6) == 0) (if (composerImpl.changedInt(titleRes)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(onClick)) 32 else 16)
            }
            // The body may be skipped only when (dirty and 0x13) equals 18, meaning both arguments
            // read same (2 + 16) and bit 0 is clear. Example: a new onClick lambda sets 32 instead
            // of 16, so the masked value is 2 and the row is emitted again.
            if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
                // (dirty shr 3) and 0xe moves onClick's bits 4–6 into bits 1–3, the slot of
                // textButton's first parameter, which is onClick.
                ButtonFunctions.textButton(
                    onClick,
                    SizeModifiers.fillMaxWidth,
                    false,
                    null,
                    null,
                    PaddingModifiers.fromPercent(1),
                    ComposeFunctions.rememberLambda(-789022070, RowLabel(titleRes), composerImpl),
                    composerImpl,
                    ((dirty shr 3) and 0xe) or 0x30c00030,
                    380
                )
                DividerFunctions.horizontalDivider(1.0f, 48, 1, getColorResource(composerImpl, R.color.account_divider_color), composerImpl, null)
            } else {
                composerImpl.skipToGroupEnd()
            }
            // When a scope comes back, the stored block re-calls SettingsRow with the same title,
            // the original changed value and the same onClick.
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = SettingsRowRestart(titleRes, changed, onClick)
            }
        }

        // Wraps the color in a solid brush. The width is passed through without checks.
        @JvmStatic
        fun borderOf(width: Float, color: Long): BorderSpec {
            return BorderSpec(width, SolidColorBrush(color))
        }

        @JvmStatic
        fun CoreTextField(
            value: TextValue,
            onValueChange: Function1<Any?, Any?>,
            modifier: Modifier,
            textStyle: TextStyleValue,
            visualTransformation: TextTransformation,
            onTextLayout: Function1<Any?, Any?>,
            interactionSource: InteractionSourceHolder,
            cursorBrush: BrushValue,
            softWrap: Boolean,
            maxLines: Int,
            minLines: Int,
            imeOptions: KeyboardOptionsValue,
            keyboardActions: KeyboardActionsValue,
            enabled: Boolean,
            readOnly: Boolean,
            decorationBox: Function3<Any?, Any?, Any?, Any?>,
            composer: Composer,
            changed: Int,
            changed1: Int
        ) {
            // The foundation text field itself does the work (its decompiled copy stood here): every argument and
            // both changed masks go on unchanged.
            AppHelpersComposeCalls.coreTextField(
                value, onValueChange, modifier, textStyle, visualTransformation, onTextLayout, interactionSource, cursorBrush,
                softWrap, maxLines, minLines, imeOptions, keyboardActions, enabled, readOnly, decorationBox, composer, changed, changed1
            )
        }

        // Emits a top-start box node that holds the content inside the text-field context menu. As
        // in UpdateSelectionHandles, dirty always asks the composer about modifier and manager,
        // whatever changed already says.
        @JvmStatic
        fun TextFieldContainer(modifier: Modifier, manager: SelectionManager, content: ComposableLambdaInstance, composer: Composer, changed: Int) {
            val composerImpl = composer as ComposerImplementation
            composerImpl.startRestartGroup(2036174316)
            val dirty = (if (composerImpl.changedValue(modifier)) 4 else 2) or changed or (if (composerImpl.changedInstance(manager)) 32 else 16)
            if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                val policy = BoxPolicies.boxPolicy(Alignments.topStart, true)
                val keyHash = composerImpl.compoundKeyHash.hashCode()
                val localMap = composerImpl.currentCompositionLocalMap()
                val materialized = ModifierFunctions.materialize(composerImpl, modifier)
                val factory = NodeSetters.nodeFactory
                // Every layout node in this class follows this sequence: startReusableNode, create
                // or reuse the node, then set measure policy, locals and key hash, run the reuse
                // check, set the modifier, emit the children, and finally end(true).
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                NodeUpdater.set(composerImpl, policy, NodeSetters.setMeasurePolicy)
                NodeUpdater.set(composerImpl, localMap, NodeSetters.setLocalMap)
                NodeUpdater.set(composerImpl, keyHash, NodeSetters.setCompositeKeyHash)
                NodeUpdater.check(composerImpl, NodeSetters.reuseCheck)
                NodeUpdater.set(composerImpl, materialized, NodeSetters.setModifier)
                // (dirty shr 3) and 0x7e moves manager's bits 4–6 and the caller's content bits
                // 7–9 down to bits 1–6, the menu's first two slots.
                UiFunctions.withTextFieldContextMenu(manager, content, composerImpl, (dirty shr 3) and 0x7e)
                composerImpl.end(true)
            } else {
                composerImpl.skipToGroupEnd()
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = ContainerRestart(modifier, manager, content, changed, 4)
            }
        }

        // Maps a list item to the analytics reference it carries. The four result kinds return
        // their story or entity together with its SectionInfo. Filters, header, placeholder,
        // related-queries, recommendations, history and footer items return null.
        @JvmStatic
        fun analyticsRef(item: SearchListItem): ItemAnalyticsRef? {
            if (item is BestMatchStoryItem) {
                return ItemAnalyticsRef(item.story, item.sectionInfo)
            }
            if (item is BestMatchEntityItem) {
                return ItemAnalyticsRef(item.entity, item.sectionInfo)
            }
            if (item is StoryResultItem) {
                return ItemAnalyticsRef(item.story, item.sectionInfo)
            }
            if (item is EntityResultItem) {
                return ItemAnalyticsRef(item.entity, item.sectionInfo)
            }
            // Any subtype outside those eleven reaches Failures.noWhenBranchMatched() before the
            // null return. A new item kind therefore has to be added to one of the two groups.
            if (item !is FiltersItem && item !is SectionHeaderItem && item !is PlaceholderItem && item !is RelatedQueriesItem &&
                item !is RecommendationsItem && item !is HistoryItem && item !is FooterItem
            ) {
                Failures.noWhenBranchMatched()
            }
            return null
        }

        // Builds the account settings screen: a full-size background box around a vertically
        // scrolling column. The column holds a centered avatar row, then the name, about and
        // birthdate fields, a gender selector and, when showAccountManagement is true, the account
        // menu. Field values live in remembered states seeded once from the ProfileDraft in
        // profileState. Each run of the body copies them back into that draft.
        @JvmStatic
        fun AccountScreen(
            profileState: MutableStateRef,
            showAccountManagement: Boolean,
            onAvatarClick: Function0<Any?>,
            onAvatarPicked: Function1<Any?, Any?>,
            onNameAction: Function0<Any?>,
            onAboutAction: Function0<Any?>,
            onBirthdatePicked: Function0<Any?>,
            onEmailChangeStart: Function0<Any?>,
            onEmailChangeConfirm: Function0<Any?>,
            onChangePassword: Function0<Any?>,
            onChangeUsername: Function0<Any?>,
            composer: Composer,
            changed: Int
        ) {
            val composerImpl = composer as ComposerImplementation
            composerImpl.startRestartGroup(-357856135)
            // Each parameter owns three bits of dirty in declaration order, starting at bits 1–3.
            // profileState's slot holds only what the caller passed; the next nine parameters are
            // asked here, with the higher value meaning changed. onChangeUsername does not fit and
            // is tracked in bits 1–3 of dirty1.
            val dirty = changed or (if (composerImpl.changedBoolean(showAccountManagement)) 32 else 16) or
                (if (composerImpl.changedInstance(onAvatarClick)) 256 else 128) or
                (if (composerImpl.changedInstance(onAvatarPicked)) 2048 else 1024) or
                (if (composerImpl.changedInstance(onNameAction)) 16384 else 8192) or
                (if (composerImpl.changedInstance(onAboutAction)) 131072 else 65536) or
                (if (composerImpl.changedInstance(onBirthdatePicked)) 1048576 else 524288) or
                (if (composerImpl.changedInstance(onEmailChangeStart)) 8388608 else 4194304) or
                (if (composerImpl.changedInstance(onEmailChangeConfirm)) 67108864 else 33554432) or
                (if (composerImpl.changedInstance(onChangePassword)) 536870912 else 268435456)
            val dirty1 = if (composerImpl.changedInstance(onChangeUsername)) 4 else 2
            // The body is skipped only when bit 0 is clear, all ten slots in dirty read same
            // (0x12492492 after masking) and dirty1 reads same (2).
            if (composerImpl.shouldExecute(dirty and 1, (0x12492493 and dirty) != 306783378 || (dirty1 and 3) != 2)) {
                val scrollState = ScrollFunctions.rememberScroll(composerImpl)
                val fillSize = SizeModifiers.fillMaxSize
                val background = BackgroundModifiers.background(fillSize, getColorResource(composerImpl, R.color.background_color), ShapeValues.rectangle)
                val boxPolicy = BoxPolicies.boxPolicy(Alignments.topStart, false)
                val boxHash = composerImpl.compoundKeyHash.hashCode()
                val boxLocals = composerImpl.currentCompositionLocalMap()
                val boxModifier = ModifierFunctions.materialize(composerImpl, background)
                val factory = NodeSetters.nodeFactory
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                val setMeasurePolicy = NodeSetters.setMeasurePolicy
                NodeUpdater.set(composerImpl, boxPolicy, setMeasurePolicy)
                val setLocalMap = NodeSetters.setLocalMap
                NodeUpdater.set(composerImpl, boxLocals, setLocalMap)
                val setKeyHash = NodeSetters.setCompositeKeyHash
                NodeUpdater.set(composerImpl, boxHash, setKeyHash)
                val reuseCheck = NodeSetters.reuseCheck
                NodeUpdater.check(composerImpl, reuseCheck)
                val setModifier = NodeSetters.setModifier
                NodeUpdater.set(composerImpl, boxModifier, setModifier)
                val scrollModifier = ScrollFunctions.verticalScroll(fillSize, scrollState)
                val startAlignment = Alignments.start
                val topArrangement = Arrangements.top
                val columnPolicy = ColumnPolicies.columnPolicy(topArrangement, startAlignment, composerImpl, 0)
                val columnHash = composerImpl.compoundKeyHash.hashCode()
                val columnLocals = composerImpl.currentCompositionLocalMap()
                val columnModifier = ModifierFunctions.materialize(composerImpl, scrollModifier)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                NodeUpdater.set(composerImpl, columnPolicy, setMeasurePolicy)
                NodeUpdater.set(composerImpl, columnLocals, setLocalMap)
                NodeUpdaterHelpers.setHashAndCheck(columnHash, composerImpl, setKeyHash, composerImpl, reuseCheck)
                NodeUpdater.set(composerImpl, columnModifier, setModifier)
                val avatarRowPadding = PaddingModifiers.paddingDefault(SizeModifiers.fillMaxWidth, 0.0f, 36.0f, 0.0f, 46.0f, 5)
                val rowPolicy = RowPolicies.rowPolicy(Arrangements.center, Alignments.centerVertically, composerImpl, 6)
                val rowHash = composerImpl.compoundKeyHash.hashCode()
                val rowLocals = composerImpl.currentCompositionLocalMap()
                val rowModifier = ModifierFunctions.materialize(composerImpl, avatarRowPadding)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                NodeUpdater.set(composerImpl, rowPolicy, setMeasurePolicy)
                NodeUpdater.set(composerImpl, rowLocals, setLocalMap)
                NodeUpdaterHelpers.setHashAndCheck(rowHash, composerImpl, setKeyHash, composerImpl, reuseCheck)
                NodeUpdater.set(composerImpl, rowModifier, setModifier)
                // shifted moves onAvatarClick's bits 7–9 and onAvatarPicked's bits 10–12 up to
                // bits 19–21 and 22–24. Those are the slots of profileAvatar's seventh and eighth
                // parameters, where the two callbacks are passed.
                val shifted = dirty shl 12
                EffectFunctions.profileAvatar(
                    null, null, 100, 24, 0, false, onAvatarClick, onAvatarPicked, composerImpl,
                    (0x380000 and shifted) or 0xdb0 or (shifted and 0x1c00000), 49
                )
                // Closes the avatar row. The fields column that follows is its sibling inside the
                // scrolling column.
                composerImpl.end(true)
                val fieldsPadding = PaddingModifiers.paddingDefault(fillSize, 16.0f, 0.0f, 16.0f, 0.0f, 10)
                val fieldsPolicy = ColumnPolicies.columnPolicy(topArrangement, startAlignment, composerImpl, 0)
                val fieldsHash = composerImpl.compoundKeyHash.hashCode()
                val fieldsLocals = composerImpl.currentCompositionLocalMap()
                val fieldsModifier = ModifierFunctions.materialize(composerImpl, fieldsPadding)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                NodeUpdater.set(composerImpl, fieldsPolicy, setMeasurePolicy)
                NodeUpdater.set(composerImpl, fieldsLocals, setLocalMap)
                NodeUpdaterHelpers.setHashAndCheck(fieldsHash, composerImpl, setKeyHash, composerImpl, reuseCheck)
                NodeUpdater.set(composerImpl, fieldsModifier, setModifier)
                // Both focus handles are new objects on every run and are not remembered. The
                // FocusMover below is rebuilt whenever changedValue reports that aboutFocus
                // differs from the stored one.
                val nameFocus = FocusRequesterHandle()
                val aboutFocus = FocusRequesterHandle()
                val empty = ComposerSentinels.empty
                // Remembered slots are matched by call order. The name, mover, about, dialog,
                // birthdate, label, toggle, gender and email-action blocks must keep their order
                // and conditions. The name state is seeded from the draft only when its slot is
                // empty, so a later change of profileState does not reset what is shown.
                var rememberedName = composerImpl.rememberedValue()
                if (rememberedName === empty) {
                    val draft = profileState.getValue() as ProfileDraft?
                    rememberedName = androidx.compose.runtime.mutableStateOf(draft?.name)
                    composerImpl.updateRememberedValue(rememberedName)
                }
                val nameState = rememberedName as MutableStateRef
                val aboutFocusChanged = composerImpl.changedValue(aboutFocus)
                var rememberedMover = composerImpl.rememberedValue()
                if (aboutFocusChanged || rememberedMover === empty) {
                    rememberedMover = FocusMover(aboutFocus, 24)
                    composerImpl.updateRememberedValue(rememberedMover)
                }
                // The name field's keyboard navigation hands focus to aboutFocus through the
                // remembered FocusMover. (shifted and 0xe000000) carries onNameAction's bits
                // 13–15, moved up to 25–27.
                FormFields.labeledField(
                    ButtonFunctions.keyboardNavigation(nameFocus, rememberedMover as Function1<Any?, Any?>), R.string.account_name, null,
                    nameState, 0, 0, 0, false, false, false, 30, null, null, null, null, null, onNameAction, composerImpl, 3072,
                    (shifted and 0xe000000) or 0x30, 260084
                )
                var rememberedAbout = composerImpl.rememberedValue()
                if (rememberedAbout === empty) {
                    val draft = profileState.getValue() as ProfileDraft?
                    rememberedAbout = androidx.compose.runtime.mutableStateOf(draft?.about)
                    composerImpl.updateRememberedValue(rememberedAbout)
                }
                val aboutState = rememberedAbout as MutableStateRef
                // The about field is the focus target of the name field's navigation. (dirty shl
                // 9) and 0xe000000 moves onAboutAction's bits 16–18 to 25–27, the same slot the
                // name field gave onNameAction.
                FormFields.labeledField(
                    FocusModifiers.focusRequester(BaseModifier.INSTANCE, aboutFocus), R.string.account_about, null, aboutState,
                    100, 24, 0, false, false, false, 0, null, null, null, null, null, onAboutAction, composerImpl, 224256,
                    (dirty shl 9) and 0xe000000, 262084
                )
                var rememberedDialog = composerImpl.rememberedValue()
                if (rememberedDialog === empty) {
                    rememberedDialog = androidx.compose.runtime.mutableStateOf(false)
                    composerImpl.updateRememberedValue(rememberedDialog)
                }
                val dialogVisible = rememberedDialog as MutableStateRef
                var rememberedBirthdate = composerImpl.rememberedValue()
                if (rememberedBirthdate === empty) {
                    val draft = profileState.getValue() as ProfileDraft?
                    rememberedBirthdate = androidx.compose.runtime.mutableStateOf(draft?.birthdate)
                    composerImpl.updateRememberedValue(rememberedBirthdate)
                }
                val birthdateState = rememberedBirthdate as MutableStateRef
                var rememberedLabel = composerImpl.rememberedValue()
                if (rememberedLabel === empty) {
                    rememberedLabel = androidx.compose.runtime.mutableStateOf(null)
                    composerImpl.updateRememberedValue(rememberedLabel)
                }
                val birthdateLabel = rememberedLabel as MutableStateRef
                // The label is recomputed from the birthdate state on every run and written into
                // its own state. A null date gives a null label; otherwise
                // DateFormats.displayFormat formats it. The field displays the label state, not
                // the Date.
                val birthdate = birthdateState.getValue() as Date?
                val label: String? = if (birthdate == null) null else DateFormats.displayFormat.format(birthdate)
                birthdateLabel.setValue(label)
                val birthdateTitle = R.string.account_birthdate
                var rememberedToggle = composerImpl.rememberedValue()
                if (rememberedToggle === empty) {
                    // The toggle is remembered once with no key, so it keeps the dialogVisible
                    // state it was built with. Clicking the birthdate field runs it.
                    rememberedToggle = StateToggle(dialogVisible, 6)
                    composerImpl.updateRememberedValue(rememberedToggle)
                }
                FormFields.labeledField(
                    ClickModifiers.clickable(BaseModifier.INSTANCE, false, null, null, rememberedToggle as Function0<Any?>, 15),
                    birthdateTitle, null, birthdateLabel, 0, 0, 0, true, false, false, 0, null, null, null, null, null, null,
                    composerImpl, 12585984, 0, 524148
                )
                // The dialog group uses key 437360620 when visible and 433060827 when not, and the
                // end(false) after the branch closes whichever was opened. (dirty shr 12) and
                // 0x380 moves onBirthdatePicked's bits 19–21 to 7–9, the dialog's third slot.
                if (dialogVisible.getValue() as Boolean) {
                    composerImpl.startReplaceGroup(437360620)
                    FormFields.datePickerDialog(birthdateState, dialogVisible, onBirthdatePicked, composerImpl, ((dirty shr 12) and 0x380) or 0x36)
                } else {
                    composerImpl.startReplaceGroup(433060827)
                }
                composerImpl.end(false)
                var rememberedGender = composerImpl.rememberedValue()
                if (rememberedGender === empty) {
                    val draft = profileState.getValue() as ProfileDraft?
                    val gender: String? = draft?.gender
                    // Gender mapping: null stays null, the exact string "female" gives FEMALE, and
                    // any other non-null string gives MALE, including "Female".
                    rememberedGender = androidx.compose.runtime.mutableStateOf(
                        if (gender == null) null else if (gender == "female") Gender.FEMALE else Gender.MALE
                    )
                    composerImpl.updateRememberedValue(rememberedGender)
                }
                val genderState = rememberedGender as MutableStateRef
                SharedUiFunctions.genderSelector(genderState, composerImpl, 6)
                if (showAccountManagement) {
                    composerImpl.startReplaceGroup(437789102)
                    // The email action is rebuilt when either email callback reads changed.
                    // onEmailChangeStart sits in bits 22–24, where 8388608 means changed;
                    // onEmailChangeConfirm sits in bits 25–27, where 67108864 means changed.
                    val emailActionsChanged = ((dirty and 0x1c00000) == 8388608) or ((dirty and 0xe000000) == 67108864)
                    var rememberedEmailAction = composerImpl.rememberedValue()
                    if (emailActionsChanged || rememberedEmailAction === empty) {
                        rememberedEmailAction = CombinedAction(0, onEmailChangeStart, onEmailChangeConfirm)
                        composerImpl.updateRememberedValue(rememberedEmailAction)
                    }
                    // (dirty shr 24) and 0x70 takes onChangePassword's bits 28–30 to 4–6. (dirty1
                    // shl 6) and 0x380 takes onChangeUsername's bits 1–3 to 7–9. These match
                    // AccountMenu's second and third slots, and its first slot is left for
                    // AccountMenu to ask.
                    AccountMenu(
                        rememberedEmailAction as Function0<Any?>, onChangePassword, onChangeUsername, composerImpl,
                        ((dirty shr 24) and 0x70) or ((dirty1 shl 6) and 0x380)
                    )
                } else {
                    composerImpl.startReplaceGroup(433060827)
                }
                composerImpl.end(false)
                // Write-back: after each run of the body, the draft's about, name, birthdate and
                // gender are overwritten from their states. When profileState holds null, nothing
                // is written.
                val aboutDraft = profileState.getValue() as ProfileDraft?
                if (aboutDraft != null) {
                    aboutDraft.about = aboutState.getValue() as String?
                }
                val nameDraft = profileState.getValue() as ProfileDraft?
                if (nameDraft != null) {
                    nameDraft.name = nameState.getValue() as String?
                }
                val birthdateDraft = profileState.getValue() as ProfileDraft?
                if (birthdateDraft != null) {
                    birthdateDraft.birthdate = birthdateState.getValue() as Date?
                }
                val genderDraft = profileState.getValue() as ProfileDraft?
                if (genderDraft != null) {
                    val selectedGender = genderState.getValue() as Gender?
                    genderDraft.gender = selectedGender?.value
                }
                // Closes the nodes still open from above: the fields column, the scrolling column
                // and the background box.
                GroupHelpers.endNodes(composerImpl, true, true, true)
            } else {
                composerImpl.skipToGroupEnd()
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                // The restart block keeps the original changed, not dirty. On a restart, each
                // argument is therefore compared again.
                scope.updateBlock = AccountScreenRestart(
                    profileState, showAccountManagement, onAvatarClick, onAvatarPicked, onNameAction, onAboutAction,
                    onBirthdatePicked, onEmailChangeStart, onEmailChangeConfirm, onChangePassword, onChangeUsername, changed
                )
            }
        }

        // Builds an item's analytics position from the token's two ids. The section position is
        // 1-based while the trailing index stays 0-based. Example: index 0 gives position 1 and
        // index 0.
        @JvmStatic
        fun createSectionInfo(token: SubmissionToken, section: AnalyticsSection?, index: Int): SectionInfo {
            return SectionInfo(token.primaryId, token.secondaryId, SectionPosition(section, index + 1), index)
        }

        // Horizontal flow layout. The orientation is fixed but still takes the second change slot,
        // which is why sizeMode's bits sit at 0x380 although it is the second parameter.
        @JvmStatic
        fun FlowRowLayout(
            modifier: Modifier,
            sizeMode: SizeMode?,
            mainAlignment: MainAlignment?,
            mainSpacing: Float,
            crossAlignment: CrossAlignment?,
            crossSpacing: Float,
            lastLineAlignment: MainAlignment?,
            content: ComposableLambdaInstance,
            composer: Composer,
            changed: Int
        ) {
            val orientation = LayoutOrientation.Horizontal
            val composerImpl = composer as ComposerImplementation
            composerImpl.startRestartGroup(-1567419051)
            var dirty = if ((changed and 0xe) == 0) (if (composerImpl.changedValue(modifier)) 4 else 2) or changed else changed
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composerImpl.changedValue(orientation)) 32 else 16)
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composerImpl.changedValue(sizeMode)) 256 else 128)
            }
            if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composerImpl.changedValue(mainAlignment)) 2048 else 1024)
            }
            if ((changed and 0xe000) == 0) {
                dirty = dirty or (if (composerImpl.changedFloat(mainSpacing)) 16384 else 8192)
            }
            if ((changed and 0x70000) == 0) {
                dirty = dirty or (if (composerImpl.changedValue(crossAlignment)) 131072 else 65536)
            }
            if ((changed and 0x380000) == 0) {
                dirty = dirty or (if (composerImpl.changedFloat(crossSpacing)) 1048576 else 524288)
            }
            if ((changed and 0x1c00000) == 0) {
                dirty = dirty or (if (composerImpl.changedValue(lastLineAlignment)) 8388608 else 4194304)
            }
            if ((changed and 0xe000000) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(content)) 67108864 else 33554432)
            }
            // The body is skipped only when every slot reads same and the composer is skipping.
            // Any changed argument runs it.
            if ((dirty and 0xb6db6db) == 38347922 && composerImpl.isSkipping()) {
                composerImpl.skipToGroupEnd()
            } else {
                composerImpl.startReplaceableGroup(1107217839)
                // The measure policy is rebuilt when the slot is empty or any of the seven measure
                // slots reads changed: orientation, size mode, the three alignments and the two
                // spacings. A new modifier or new content reuses the stored policy.
                val policyChanged = ((dirty and 0x380000) == 1048576) or ((dirty and 0x70) == 32) or ((dirty and 0xe000) == 16384) or
                    ((dirty and 0x380) == 256) or ((dirty and 0x1c00) == 2048) or ((dirty and 0x1c00000) == 8388608) or
                    ((dirty and 0x70000) == 131072)
                var remembered = composerImpl.rememberedValue()
                if (policyChanged || remembered === ComposerSentinels.empty) {
                    val created = FlowMeasurePolicy(mainSpacing, sizeMode, crossSpacing, mainAlignment, lastLineAlignment, crossAlignment)
                    composerImpl.updateRememberedValue(created)
                    remembered = created
                }
                val policy = remembered as MeasurePolicyValue
                composerImpl.end(false)
                val keyHash = RuntimeHelpers.currentKeyHash(composerImpl)
                val localMap = composerImpl.currentCompositionLocalMap()
                val materialized = ModifierFunctions.materialize(composerImpl, modifier)
                val factory = NodeSetters.nodeFactory
                val contentFlags = (((((dirty shr 24) and 0xe) or ((dirty shl 3) and 0x70)) shl 6) and 0x380) or 6
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                NodeUpdater.set(composerImpl, policy, NodeSetters.setMeasurePolicy)
                NodeUpdater.set(composerImpl, localMap, NodeSetters.setLocalMap)
                val setKeyHash = NodeSetters.setCompositeKeyHash
                if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                    KeyHashHelpers.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                }
                NodeUpdater.set(composerImpl, materialized, NodeSetters.setModifier)
                // Traced through contentFlags, content's bits 25–27 end up in bits 1–3 of the
                // value handed to the content, and modifier's bits are masked away.
                ContentHelpers.invokeContentAndEnd((contentFlags shr 6) and 0xe, content, composerImpl, true)
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = FlowLayoutRestart(
                    modifier, sizeMode, mainAlignment, mainSpacing, crossAlignment, crossSpacing, lastLineAlignment, content, changed
                )
            }
        }

        // Variant of FlowRowLayout that fills in defaults. The passed size mode and alignments are
        // kept only on the skip path, or when changed bit 0 is set and the composer reports
        // defaults still valid. Otherwise it uses SizeMode.Wrap, MainAlignment.Start for both the
        // main and last line, and CrossAlignment.Start. The spacings, modifier and content always
        // pass through unchanged.
        @JvmStatic
        fun WrapLayout(
            modifier: Modifier,
            sizeMode: SizeMode?,
            mainAlignment: MainAlignment?,
            mainSpacing: Float,
            crossAlignment: CrossAlignment?,
            crossSpacing: Float,
            lastLineAlignment: MainAlignment?,
            content: ComposableLambdaInstance,
            composer: Composer,
            changed: Int
        ) {
            val composerImpl = composer as ComposerImplementation
            composerImpl.startRestartGroup(-137566119)
            val resolvedSizeMode: SizeMode?
            val resolvedMainAlignment: MainAlignment?
            val resolvedCrossAlignment: CrossAlignment?
            val resolvedLastLineAlignment: MainAlignment?
            if (((changed or 0x861b0) and 0x16db6db) == 4793490 && composerImpl.isSkipping()) {
                composerImpl.skipToGroupEnd()
                resolvedSizeMode = sizeMode
                resolvedMainAlignment = mainAlignment
                resolvedCrossAlignment = crossAlignment
                resolvedLastLineAlignment = lastLineAlignment
            } else {
                composerImpl.startDefaults()
                if ((changed and 1) != 0 && !composerImpl.defaultsInvalid()) {
                    composerImpl.skipToGroupEnd()
                    resolvedSizeMode = sizeMode
                    resolvedMainAlignment = mainAlignment
                    resolvedCrossAlignment = crossAlignment
                    resolvedLastLineAlignment = lastLineAlignment
                } else {
                    resolvedSizeMode = SizeMode.Wrap
                    resolvedLastLineAlignment = MainAlignment.Start
                    resolvedCrossAlignment = CrossAlignment.Start
                    resolvedMainAlignment = resolvedLastLineAlignment
                }
                composerImpl.endDefaults()
                FlowRowLayout(
                    modifier, resolvedSizeMode, resolvedMainAlignment, mainSpacing, resolvedCrossAlignment, crossSpacing,
                    resolvedLastLineAlignment, content, composerImpl, 102460854
                )
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                // The restart block receives the resolved values, so a restart passes along what
                // was actually used.
                scope.updateBlock = WrapLayoutRestart(
                    modifier, resolvedSizeMode, resolvedMainAlignment, mainSpacing, resolvedCrossAlignment, crossSpacing,
                    resolvedLastLineAlignment, content, changed
                )
            }
        }

        // Emits the account-management block: a padded column with a title, a divider and one
        // SettingsRow per callback.
        @JvmStatic
        fun AccountMenu(
            onChangeEmail: Function0<Any?>,
            onChangePassword: Function0<Any?>,
            onChangeUsername: Function0<Any?>,
            composer: Composer,
            changed: Int
        ) {
            val composerImpl = composer as ComposerImplementation
            composerImpl.startRestartGroup(-1328092248)
            var dirty = if ((changed and 6) == 0) (if (composerImpl.changedInstance(onChangeEmail)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(onChangePassword)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(onChangeUsername)) 256 else 128)
            }
            if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                val fillWidth = SizeModifiers.fillMaxWidth
                val sectionPadding = PaddingModifiers.paddingDefault(fillWidth, 0.0f, 32.0f, 0.0f, 24.0f, 5)
                val policy = ColumnPolicies.columnPolicy(Arrangements.top, Alignments.start, composerImpl, 0)
                val keyHash = composerImpl.compoundKeyHash.hashCode()
                val localMap = composerImpl.currentCompositionLocalMap()
                val materialized = ModifierFunctions.materialize(composerImpl, sectionPadding)
                val factory = NodeSetters.nodeFactory
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                NodeUpdater.set(composerImpl, policy, NodeSetters.setMeasurePolicy)
                NodeUpdater.set(composerImpl, localMap, NodeSetters.setLocalMap)
                NodeUpdater.set(composerImpl, keyHash, NodeSetters.setCompositeKeyHash)
                NodeUpdater.check(composerImpl, NodeSetters.reuseCheck)
                NodeUpdater.set(composerImpl, materialized, NodeSetters.setModifier)
                val titlePadding = PaddingModifiers.paddingDefault(fillWidth, 0.0f, 0.0f, 0.0f, 8.0f, 7)
                TextFunctions.text(
                    ResourceFunctions.stringResource(composerImpl, R.string.account_account_management_title), titlePadding,
                    getColorResource(composerImpl, R.color.account_section_title_color), 0L, null, null, null, 0L, null, 0L, 0,
                    false, 0, 0, TextStyles.sectionTitle, composerImpl, 48, 12582912, 131064
                )
                DividerFunctions.horizontalDivider(1.0f, 48, 1, getColorResource(composerImpl, R.color.account_divider_color), composerImpl, null)
                // Each row gets its callback's three change bits in SettingsRow's second slot
                // (0x70). onChangeEmail's bits 1–3 shift up by 3, onChangePassword's are already
                // at 4–6, and onChangeUsername's bits 7–9 shift down by 3. The titleRes slot stays
                // 0, so SettingsRow asks about it.
                SettingsRow(R.string.account_change_email, onChangeEmail, composerImpl, (dirty shl 3) and 0x70)
                SettingsRow(R.string.account_change_password, onChangePassword, composerImpl, dirty and 0x70)
                SettingsRow(R.string.account_change_username, onChangeUsername, composerImpl, (dirty shr 3) and 0x70)
                composerImpl.end(true)
            } else {
                composerImpl.skipToGroupEnd()
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = AccountSectionRestart(onChangeEmail, onChangePassword, onChangeUsername, changed, 0)
            }
        }

        // Opens an input session and makes it the field's session. The processor and onValueChange
        // captured here serve every later edit command from that session.
        @JvmStatic
        fun startInputSession(
            service: TextInputServiceRef,
            state: TextFieldStateHolder,
            value: TextValue,
            imeOptions: KeyboardOptionsValue,
            offsetMapping: OffsetMap
        ) {
            val processor = state.editProcessor
            val onValueChange = state.onValueChange
            val onImeAction = state.onImeAction
            val sessionRef = Ref.ObjectRef<InputSessionRef>()
            // The edit callback needs the session, which exists only once startInput returns. It
            // therefore reads it through sessionRef, which is filled right after that call.
            val callback: (List<EditCommand>) -> Unit = { TextFieldDelegate.onEditCommand(it, processor, onValueChange, sessionRef.element) }
            // The service publishes the session as its current one. endInputSession stops input
            // only while this session is still current.
            val session = service.startInput(value, imeOptions, callback, onImeAction)
            sessionRef.element = session
            state.inputSession = session
            // Layout information goes to the new session at once. updateInputSessionLayout returns
            // early if the layout or coordinates are not ready yet.
            updateInputSessionLayout(state, value, offsetMapping)
        }

        // Draws the selection handles and drives the floating toolbar. A layout is used only when
        // the manager has state, that state has a layout result, and the state is not marked
        // stale. With no usable layout, no handles are drawn and the toolbar is left as it was.
        @JvmStatic
        fun UpdateSelectionHandles(manager: SelectionManager, visible: Boolean, composer: Composer, changed: Int) {
            val composerImpl = composer as ComposerImplementation
            composerImpl.startRestartGroup(626339208)
            val dirty = (if (composerImpl.changedInstance(manager)) 4 else 2) or changed or (if (composerImpl.changedBoolean(visible)) 32 else 16)
            if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
                if (visible) {
                    composerImpl.startReplaceGroup(1530097388)
                    val state = manager.state
                    var layout: TextLayoutValue? = null
                    if (state != null) {
                        val holder = state.getLayoutResult()
                        if (holder != null) {
                            val candidate = holder.value
                            val current = manager.state
                            if (if (current != null) !current.isLayoutStale else false) {
                                layout = candidate
                            }
                        }
                    }
                    if (layout == null) {
                        composerImpl.startReplaceGroup(1530097387)
                        composerImpl.end(false)
                    } else {
                        composerImpl.startReplaceGroup(1530097388)
                        // A collapsed selection (a cursor) draws no handles, but the toolbar logic
                        // below still runs.
                        if (!TextRangeValue.isCollapsed(manager.currentValue().selection)) {
                            composerImpl.startReplaceGroup(2109807302)
                            // The selection is packed, with start in the high 32 bits and end in
                            // the low 32. Both go through originalToTransformed. The end handle's
                            // direction is read at the character before the end, clamped at 0.
                            // Example: selection 3..7 with an identity mapping reads directions at
                            // 3 and 6.
                            val start = manager.offsetMapping.originalToTransformed((manager.currentValue().selection.packedValue shr 32).toInt())
                            val end = manager.offsetMapping.originalToTransformed((manager.currentValue().selection.packedValue and 0xffffffffL).toInt())
                            val startDirection = layout.directionAt(start)
                            val endDirection = layout.directionAt(Math.max(end - 1, 0))
                            val startState = manager.state
                            if (startState != null && startState.showSelectionHandleStart) {
                                composerImpl.startReplaceGroup(2110225306)
                                ComposeFunctions.selectionHandle(true, startDirection, manager, composerImpl, ((dirty shl 6) and 0x380) or 6)
                                composerImpl.end(false)
                            } else {
                                composerImpl.startReplaceGroup(2110490542)
                                composerImpl.end(false)
                            }
                            val endState = manager.state
                            if (endState != null && endState.showSelectionHandleEnd) {
                                composerImpl.startReplaceGroup(2110574459)
                                ComposeFunctions.selectionHandle(false, endDirection, manager, composerImpl, ((dirty shl 6) and 0x380) or 6)
                                composerImpl.end(false)
                            } else {
                                composerImpl.startReplaceGroup(2110838734)
                                composerImpl.end(false)
                            }
                            composerImpl.end(false)
                        } else {
                            composerImpl.startReplaceGroup(2110860558)
                            composerImpl.end(false)
                        }
                        val toolbarOwner = manager.state
                        if (toolbarOwner != null) {
                            // A text change clears showFloatingToolbar first. Then, only while the
                            // field has focus, the toolbar is shown or hidden to match that flag.
                            // Without focus the toolbar is left alone.
                            if (manager.isTextChanged()) {
                                toolbarOwner.showFloatingToolbar = false
                            }
                            if (toolbarOwner.hasFocus()) {
                                if (toolbarOwner.showFloatingToolbar) {
                                    manager.showToolbar()
                                } else {
                                    manager.hideToolbar()
                                }
                            }
                        }
                        composerImpl.end(false)
                    }
                    composerImpl.end(false)
                } else {
                    // When handles are not visible, the toolbar is hidden whatever the focus.
                    composerImpl.startReplaceGroup(1989076778)
                    composerImpl.end(false)
                    manager.hideToolbar()
                }
            } else {
                composerImpl.skipToGroupEnd()
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = SelectionHandlesRestart(manager, visible, changed)
            }
        }

        @JvmStatic
        fun ScreenHost(stack: ScreenStack, modifier: Modifier?, content: Function3<Any?, Any?, Any?, Any?>?, composer: Composer, changed: Int, defaults: Int) {
            // Material's own snackbar host (its decompiled copy stood here): the current snackbar shows until its
            // duration runs out, then it is dismissed; snackbars fade and scale in and out.
            AppHelpersComposeCalls.snackbarHost(stack, modifier, content, composer, changed, defaults)
        }

        @JvmStatic
        fun newJob(): JobHandle {
            return JobHandle(null)
        }

        // Runs block in a ScopedCoroutine built on the caller's continuation and its context. The
        // result of UndispatchedStart.startOrReturn is returned as is.
        @JvmStatic
        fun withScope(block: Function2<Any?, Any?, Any?>, continuation: ContinuationRef): Any? {
            val coroutine = ScopedCoroutine(continuation, continuation.context)
            return UndispatchedStart.startOrReturn(coroutine, true, coroutine, block)
        }

        @JvmStatic
        fun SelectionHandle(manager: SelectionManager, composer: Composer, changed: Int) {
            // The foundation text field's own cursor handle (its decompiled copy stood here).
            AppHelpersComposeCalls.cursorHandle(manager, composer, changed)
        }

        // Maps a result section to its analytics section by ordinal: 3 to 6 give BEST_MATCH,
        // STORIES, CATEGORIES and AUTHORS. Ordinals 0, 1, 2 and 7 throw IllegalStateException
        // naming the section, and any higher ordinal reaches Failures.noWhenBranchMatched().
        @JvmStatic
        fun toAnalyticsSection(section: ResultSection): AnalyticsSection? {
            return when (section.ordinal) {
                0, 1, 2, 7 -> throw IllegalStateException("$section is not an analytics result section")
                3 -> AnalyticsSection.BEST_MATCH
                4 -> AnalyticsSection.STORIES
                5 -> AnalyticsSection.CATEGORIES
                6 -> AnalyticsSection.AUTHORS
                else -> {
                    Failures.noWhenBranchMatched()
                    null
                }
            }
        }

        // A null detail returns message unchanged. Otherwise message, ": " and detail go to
        // StringFormat.join in that order.
        @JvmStatic
        fun withDetail(message: String, detail: String?): String {
            if (detail == null) {
                return message
            }
            return StringFormat.join(message, ": ", detail)
        }

        // Builds the item list for a search shown without results. It holds a history row, then
        // the related queries if any, then up to 6 recommendations, then a footer whose flag is
        // false (buildSearchItems passes true). All items share one SubmissionToken. Example: 2
        // related queries and 9 recommendations give history, header, related, header, 6
        // recommendations and footer, which is 6 items.
        @JvmStatic
        fun buildRecommendationItems(
            result: SearchResult,
            query: String,
            recommendations: List<Any?>,
            primaryId: Long,
            secondaryId: Long
        ): List<SearchListItem> = buildList {
            val token = SubmissionToken(primaryId, secondaryId)
            add(HistoryItem(result.query, token))
            val related = result.relatedQueries
            if (related.isNotEmpty()) {
                add(SectionHeaderItem(ResultSection.RELATED, true, token))
                // Each related query keeps its 0-based position in the original list.
                val relatedItems = related.mapIndexed { index, text -> RelatedQuery(text, index) }
                add(RelatedQueriesItem(RelatedKind.RELATED, relatedItems, token))
            }
            if (recommendations.isNotEmpty()) {
                add(SectionHeaderItem(ResultSection.RECOMMENDATIONS, false, token))
                add(RecommendationsItem(recommendations.take(6), "search empty", token))
            }
            add(FooterItem(false, query, token))
        }

        // Keeps the start and the end of long strings.
        @JvmStatic
        fun quoteTruncated(text: String?): String {
            // Null gives the unquoted marker "[N/A]". Text longer than 500 characters keeps its
            // first and last 500 around "]...[", so 1200 characters become 1005 inside the quotes.
            // Text of 500 characters or fewer is kept whole.
            if (text == null) {
                return "[N/A]"
            }
            return StringFormat.join(
                "\"",
                if (text.length > 500) {
                    StringBuilder(text.substring(0, 500)).append("]...[").append(text.substring(text.length - 500)).toString()
                } else {
                    text
                },
                "\""
            )
        }

        // Builds the ordered result list: filters row, best match (header and item), stories,
        // categories, authors, related queries and footer. A section header is added only when its
        // section has content. Each item's SectionInfo uses its index within its own section.
        @JvmStatic
        fun buildSearchItems(
            result: SearchResult,
            filters: SearchFilters,
            query: String,
            primaryId: Long,
            secondaryId: Long
        ): List<SearchListItem> = buildList {
            val token = SubmissionToken(primaryId, secondaryId)
            add(FiltersItem(filters, token))
            val bestMatch = result.bestMatch
            val related = result.relatedQueries
            if (bestMatch != null) {
                val sectionInfo = createSectionInfo(token, AnalyticsSection.BEST_MATCH, 0)
                add(SectionHeaderItem(ResultSection.BEST_MATCH, true, token))
                // A best match that is neither a story nor an entity throws NoWhenBranchMatchedException.
                val item: SearchListItem = when (bestMatch) {
                    is StoryHit -> BestMatchStoryItem(bestMatch, query, sectionInfo)
                    is EntityHit -> BestMatchEntityItem(bestMatch, query, sectionInfo)
                    else -> Failures.noWhenBranchMatched()
                }
                add(item)
            }
            // A best match that is a story is not repeated among the stories: stories with that id
            // are dropped, and story indexes count within the remaining list. Example: best match
            // b and stories a, b, c give a at index 0 and c at index 1.
            val excludedId = (bestMatch as? StoryHit)?.id
            val stories = result.stories.filter { it.id != excludedId }
            if (stories.isNotEmpty()) {
                add(SectionHeaderItem(ResultSection.STORIES, true, token))
                // occurrence counts earlier stories with the same id in this section, so
                // duplicates get 0, 1, 2 and so on. Example: ids a, b, a give occurrences 0, 0, 1.
                // The map is fresh for each section and each call.
                val occurrences = LinkedHashMap<String?, Int>()
                stories.forEachIndexed { index, story ->
                    val occurrence = occurrences.getOrDefault(story.id, 0)
                    occurrences[story.id] = occurrence + 1
                    val sectionInfo = createSectionInfo(token, AnalyticsSection.STORIES, index)
                    add(StoryResultItem(story, index, occurrence, query, sectionInfo))
                }
            }
            addResultSection(this, result.categories, ResultSection.CATEGORIES, query, token)
            addResultSection(this, result.authors, ResultSection.AUTHORS, query, token)
            if (related.isNotEmpty()) {
                add(SectionHeaderItem(ResultSection.RELATED, true, token))
                val relatedItems = related.mapIndexed { index, text -> RelatedQuery(text, index) }
                add(RelatedQueriesItem(RelatedKind.RELATED, relatedItems, token))
            }
            add(FooterItem(true, query, token))
        }

        // Appends a header and one EntityResultItem per entity. An empty list adds nothing, not
        // even the header. toAnalyticsSection runs once for every entity, so a section whose
        // ordinal it rejects throws on the first entity, after the header was already added.
        @JvmStatic
        fun addResultSection(
            results: MutableList<SearchListItem>,
            entities: List<EntityHit>,
            section: ResultSection,
            query: String,
            token: SubmissionToken
        ) {
            if (entities.isEmpty()) return
            results.add(SectionHeaderItem(section, true, token))
            val occurrences = LinkedHashMap<String?, Int>()
            entities.forEachIndexed { index, entity ->
                val kind = entity.kind
                val key = entity.id ?: entity.slug ?: entity.title
                // The duplicate key is the kind, ":" and the first non-null of id, slug and title.
                // Example: two "author" entities without ids but with the same slug share one key
                // and get occurrences 0 and 1.
                val dupKey = StringConcat.join(kind, ":", key)
                val occurrence = occurrences.getOrDefault(dupKey, 0)
                occurrences[dupKey] = occurrence + 1
                results.add(EntityResultItem(entity, section, index, occurrence, query, createSectionInfo(token, toAnalyticsSection(section), index)))
            }
        }

        // Chains a ToggleElement carrying the on/off value, interaction source, enabled flag, role
        // and change callback onto the given modifier.
        @JvmStatic
        fun addTextFieldModifier(
            modifier: Modifier,
            value: Boolean,
            interactionSource: InteractionSourceHolder?,
            enabled: Boolean,
            role: RoleValue?,
            onValueChange: Function1<Any?, Any?>
        ): Modifier {
            return modifier.then(ToggleElement(value, interactionSource, enabled, role, onValueChange))
        }

        // Returns the area of the triangle given by the first six floats, read as
        // x0,y0,x1,y1,x2,y2. Extra floats are ignored and fewer than six give 0. It takes half the
        // cross-product sum and drops the sign. Example: (0,0), (4,0), (0,3) give 12 × 0.5 = 6,
        // and collinear points give 0.
        @JvmStatic
        fun triangleArea(points: FloatArray): Float {
            if (points.size < 6) {
                return 0.0f
            }
            val x0 = points[0]
            val y0 = points[1]
            val x1 = points[2]
            val y1 = points[3]
            val x2 = points[4]
            val y2 = points[5]
            val area = (x1 * y2 + (y0 * x2 + x0 * y1) - y1 * x2 - y0 * x1 - x0 * y2) * 0.5f
            if (area < 0.0f) {
                return -area
            }
            return area
        }

        // Builds the modifier along three paths. A node-factory indication, or no indication,
        // builds TriStateToggleElement directly with a null interaction source. Any other
        // indication goes through IndicatedToggleFactory attached to a bare Modifier. No existing
        // modifier is taken in, so the result stands alone.
        @JvmStatic
        fun createClickable(
            state: androidx.compose.ui.state.ToggleableState,
            indication: IndicationSpec?,
            enabled: Boolean,
            role: RoleValue?,
            onClick: Function0<Any?>
        ): Modifier {
            if (indication is IndicationNodeFactory) {
                return TriStateToggleElement(state, null, indication, enabled, role, onClick)
            }
            if (indication == null) {
                return TriStateToggleElement(state, null, null, enabled, role, onClick)
            }
            val element = IndicatedToggleFactory(indication, state, enabled, role, onClick)
            return ModifierFunctions.attach(BaseModifier.INSTANCE, element)
        }

        // Returns the decoder when it is a Json decoder. Otherwise it reports through
        // SerializationErrors.unexpectedType with the decoder's class, and null comes back only if
        // that call returns.
        @JvmStatic
        fun asJsonDecoder(decoder: Decoder): JsonDecoderRef? {
            val jsonDecoder = decoder as? JsonDecoderRef
            if (jsonDecoder != null) {
                return jsonDecoder
            }
            SerializationErrors.unexpectedType(
                decoder::class,
                "This serializer can be used only with Json format.Expected Decoder to be JsonDecoder, got "
            )
            return null
        }

        // Encoder counterpart of asJsonDecoder, with the same fall-through to null.
        @JvmStatic
        fun asJsonEncoder(encoder: Encoder): JsonEncoderRef? {
            val jsonEncoder = encoder as? JsonEncoderRef
            if (jsonEncoder != null) {
                return jsonEncoder
            }
            SerializationErrors.unexpectedType(
                encoder::class,
                "This serializer can be used only with Json format.Expected Encoder to be JsonEncoder, got "
            )
            return null
        }

        // 16L is the packed value of an unspecified color.
        @JvmStatic
        fun controlColors(color: Long, composer: Composer, changed: Int): ControlColors {
            // Default colors are built once per color scheme and cached on it, and later calls
            // with the same scheme reuse them. Each requested color wins unless it equals 16L, in
            // which case the cached default fills in. Example: color 16L takes
            // defaults.containerColor, while any other color is kept.
            val content = SchemeColors.contentFor(color, composer)
            val unspecified = ColorValue.unspecified
            // The disabled content color is the content color at 38% alpha.
            val disabledContent = ColorValue.withAlpha(0.38f, content)
            val scheme = (composer as ComposerImplementation).consume(SchemeColors.localColorScheme) as ColorSchemeRef
            var defaults = scheme.cachedControlColors
            if (defaults == null) {
                val primaryToken = ControlTokens.primaryToken
                val container = SchemeColors.fromToken(scheme, primaryToken)
                val onContainer = SchemeColors.onColorFor(scheme, SchemeColors.fromToken(scheme, primaryToken))
                val disabledBase = SchemeColors.fromToken(scheme, ControlTokens.disabledToken)
                val disabledContainer = UiFunctions.compositeOver(
                    ColorValue.withAlpha(ControlTokens.disabledAlpha, disabledBase),
                    SchemeColors.fromToken(scheme, primaryToken)
                )
                val disabledOnContainer = ColorValue.withAlpha(0.38f, SchemeColors.onColorFor(scheme, SchemeColors.fromToken(scheme, primaryToken)))
                defaults = ControlColors(container, onContainer, disabledContainer, disabledOnContainer)
                scheme.cachedControlColors = defaults
            }
            val containerColor = if (color != 16L) color else defaults.containerColor
            val contentColor = if (content != 16L) content else defaults.contentColor
            // The disabled container starts from ColorValue.unspecified, so it resolves to the
            // cached default whenever that constant equals 16L.
            val disabledContainerColor = if (unspecified == 16L) defaults.disabledContainerColor else unspecified
            val disabledContentColor = if (disabledContent == 16L) defaults.disabledContentColor else disabledContent
            return ControlColors(containerColor, contentColor, disabledContainerColor, disabledContentColor)
        }

        // Bit 0 of mask forces the first elevation to 0, whatever was passed. The resting and
        // active values come from ControlTokens, and the other three are 0.
        @JvmStatic
        fun elevationDefaults(elevation: Float, mask: Int): ElevationSpec {
            var resolvedElevation = elevation
            if ((mask and 1) != 0) {
                resolvedElevation = 0.0f
            }
            val resting = ControlTokens.restingElevation
            val active = ControlTokens.activeElevation
            return ElevationSpec(resolvedElevation, 0.0f, 0.0f, resting, active, 0.0f)
        }

        // A valid element index satisfies 0 <= index < size. Example with size 3: index 3 is
        // rejected here but accepted by checkPositionIndex.
        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            if (index >= 0 && index < size) {
                return
            }
            IndexErrors.outOfBounds(StringConcat.withInts(index, size, "index: ", ", size: "))
        }

        // A valid position index may equal size, since it can point just past the last element: 0
        // <= index <= size.
        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            if (index >= 0 && index <= size) {
                return
            }
            IndexErrors.outOfBounds(StringConcat.withInts(index, size, "index: ", ", size: "))
        }

        // A negative fromIndex, or a toIndex above size, goes to RangeErrors.invalidRange with all
        // three values. In-bounds but reversed indexes go to illegalArgument. Example with size 5:
        // (2, 1) reports fromIndex 2 > toIndex 1, (-1, 3) and (0, 6) report invalid ranges, and
        // (2, 2) passes.
        @JvmStatic
        fun checkRangeIndexes(fromIndex: Int, toIndex: Int, size: Int) {
            if (fromIndex >= 0 && toIndex <= size) {
                if (fromIndex <= toIndex) {
                    return
                }
                ErrorReporter.INSTANCE.illegalArgument(StringConcat.withInts(fromIndex, toIndex, "fromIndex: ", " > toIndex: "))
                return
            }
            RangeErrors.invalidRange(size, StringFormat.withThreeInts(fromIndex, toIndex, "fromIndex: ", ", toIndex: ", ", size: "))
        }

        // Returns 0 when granted, -1 when the permission is denied and -2 when its app op is denied.
        @JvmStatic
        fun checkSelfPermissionCompat(context: Context, permission: String): Int {
            // The plain permission check comes first, and -1 from checkPermission means denied. A
            // granted permission with no app op returns 0. For a permission with an op, the op
            // mode decides: anything but 0 (allowed) returns -2.
            val myPid = android.os.Process.myPid()
            val myUid = android.os.Process.myUid()
            var packageName: String? = context.packageName
            if (context.checkPermission(permission, myPid, myUid) != -1) {
                val op = AppOpsManager.permissionToOp(permission)
                if (op != null) {
                    // Without a package name, the first package for this uid is used. If there are
                    // none, the result is -1.
                    if (packageName == null) {
                        val packagesForUid = context.packageManager.getPackagesForUid(myUid)
                        if (packagesForUid == null || packagesForUid.size <= 0) {
                            return -1
                        }
                        packageName = packagesForUid[0]
                    }
                    val currentUid = android.os.Process.myUid()
                    val currentPackage = context.packageName
                    val mode: Int
                    // The own-package path runs when context.packageName equals the chosen name.
                    // The proxy-op branch is reached when the name came from getPackagesForUid
                    // because context.packageName was null.
                    if (currentUid == myUid && Objects.equals(currentPackage, packageName)) {
                        // From API 29 the op is checked for the calling uid first and, if that is
                        // allowed, again for this uid with the op package name. A missing
                        // AppOpsManager counts as mode 1, which gives -2.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            val appOps = context.getSystemService(AppOpsManager::class.java)
                            val callingUid = Binder.getCallingUid()
                            val fallbackMode = 1
                            var result = if (appOps == null) 1 else appOps.checkOpNoThrow(op, callingUid, packageName)
                            if (result == 0) {
                                val opPackage = ContextHelpers.opPackageName(context)
                                result = if (appOps != null) appOps.checkOpNoThrow(op, myUid, opPackage) else fallbackMode
                            }
                            mode = result
                        } else {
                            mode = context.getSystemService(AppOpsManager::class.java)!!.noteProxyOpNoThrow(op, packageName)
                        }
                    } else {
                        mode = context.getSystemService(AppOpsManager::class.java)!!.noteProxyOpNoThrow(op, packageName)
                    }
                    if (mode != 0) {
                        return -2
                    }
                }
                return 0
            }
            return -1
        }
    }

    abstract fun registerAll(context: ExtensionContext, targets: Set<*>)

    /**
     * Turns an introspector's converter definition into an instance. An instance is returned as
     * is. A Class that implements ConverterRef is instantiated, honoring
     * CAN_OVERRIDE_ACCESS_MODIFIERS. The marker class, or a class that ClassChecks.isBogus flags,
     * gives null. Any other class goes to illegalState, and any other definition type to
     * Messages.failWith. null follows those only if the calls return.
     */
    open fun resolveConverter(definition: Any): ConverterRef? {
        if (definition is ConverterRef) {
            return definition
        }
        if (definition is Class<*>) {
            if (definition != NoConverterMarker::class.java && !ClassChecks.isBogus(definition)) {
                if (ConverterRef::class.java.isAssignableFrom(definition)) {
                    val settings = getSettings()
                    return ClassChecks.createInstance(definition, settings.isEnabled(MappingFeature.CAN_OVERRIDE_ACCESS_MODIFIERS)) as ConverterRef
                }
                ErrorReporter.INSTANCE.illegalState(
                    StringConcat.withClass(definition, StringBuilder("AnnotationIntrospector returned Class "), "; expected Class<Converter>")
                )
            }
            return null
        }
        Messages.failWith(
            definition.javaClass.name,
            "; expected type Converter or Class<Converter> instead",
            "AnnotationIntrospector returned Converter definition of type "
        )
        return null
    }

    abstract fun countFor(context: ExtensionContext): Int

    /**
     * Resolves type info for the descriptor, then returns it paired with forType(raw class, info).
     * What that second value is depends on the subclass.
     */
    open fun resolveTyped(descriptor: JacksonType, resolver: SerializerProvider, context: BeanProperty?): ResolvedPair {
        val info = resolver.resolve(descriptor, context)
        return ResolvedPair(info, forType(descriptor.rawClass, info))
    }

    abstract fun getSettings(): MapperSettings

    abstract fun describe(): String

    abstract fun getTypeFactory(): TypeFactoryRef

    abstract fun invalidTypeId(type: JacksonType, typeId: String, message: String): InvalidTypeIdException

    abstract fun forType(type: Class<*>, info: ResolvedTypeInfo): AppHelpers

    /**
     * Creates a new generator of the spec's class, honoring CAN_OVERRIDE_ACCESS_MODIFIERS, and
     * returns its forScope result for the spec's scope.
     */
    open fun objectIdGenerator(spec: ObjectIdSpec): IdGeneratorRef {
        val generatorClass = spec.generatorClass
        val settings = getSettings()
        return (ClassChecks.createInstance(generatorClass, settings.isEnabled(MappingFeature.CAN_OVERRIDE_ACCESS_MODIFIERS)) as IdGeneratorRef)
            .forScope(spec.scope)
    }

    /**
     * Instantiates the resolver class. It returns quietly only when ClassChecks.createInstance
     * gives null; any instance leads to Failures.failUnexpected().
     */
    open fun checkObjectIdResolver(spec: ObjectIdSpec) {
        val resolverClass = spec.resolverClass
        val settings = getSettings()
        if (ClassChecks.createInstance(resolverClass, settings.isEnabled(MappingFeature.CAN_OVERRIDE_ACCESS_MODIFIERS)) == null) {
            return
        }
        Failures.failUnexpected()
    }

    abstract fun release()

    /**
     * Builds the type for the class when one is given, without keeping the result, then reports
     * the message. If reportMessage returns, the call ends in a NullPointerException, so the
     * method never returns normally.
     */
    open fun reportProblem(type: Class<*>?, message: String): Any? {
        if (type != null) {
            getTypeFactory().constructType(type)
        }
        reportMessage(message)
        throw NullPointerException()
    }

    abstract fun reportMessage(message: String): Any?

    abstract fun resolveType(type: Class<*>): ResolvedTypeInfo

    abstract fun initialize()

    abstract fun attach(helpers: CoreHelpers)

    /**
     * Runs subscribeActual. A NullPointerException passes through unchanged, and
     * FatalErrors.throwIfFatal rethrows fatal throwables. Any other throwable is reported to
     * RuntimeHelpers.onUnhandledError and rethrown as a NullPointerException with the original as
     * its cause. A non-fatal failure therefore reaches the caller as that exception type.
     */
    open fun subscribe(subscriber: SubscriberRef) {
        try {
            subscribeActual(subscriber)
        } catch (e: NullPointerException) {
            throw e
        } catch (e: Throwable) {
            FatalErrors.throwIfFatal(e)
            RuntimeHelpers.onUnhandledError(e)
            val wrapped = NullPointerException("Actually not, but can't throw other exceptions due to RS")
            wrapped.initCause(e)
            throw wrapped
        }
    }

    abstract fun subscribeActual(subscriber: SubscriberRef)
}
