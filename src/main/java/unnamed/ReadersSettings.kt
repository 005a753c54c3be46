/*
 * Builds a composable reader settings header and its bottom sheet. ReaderSettingsRow gets a
 * settings repository and shared data through two remembered delegates and collects the
 * repository's colors. It then lays out a full-size background box that holds a 56-high row with a
 * back button, the title, a click button and a sheet host. ReaderSettingsSheet wraps the given
 * content in a bottom sheet driven by the ReadyState that the row remembers and also hands to a
 * launched StoryTypeEffect, so the effect and the sheet share one state object. Both functions
 * compute dirty flags, skip their body when the flags show nothing relevant changed, and register
 * a restart block that calls them again with the same arguments.
 */
package unnamed

import android.app.Activity

/**
 * lang is shown as the title text, type feeds the launched effect, trigger goes to the sheet
 * content and onClick to the second icon button. changed carries the caller's flags.
 */
@Suppress("UNCHECKED_CAST")
fun ReaderSettingsRow(
    lang: String,
    type: StoryType?,
    trigger: ValueState,
    onClick: () -> Unit,
    composer: UiComposer,
    changed: Int,
) {
    val composerImpl = composer as UiComposerImpl
    composerImpl.startRestartGroup(619266913)
    // Merges the caller's flags with one bit pair per checked argument: 4 or 2 for lang, 32 or 16
    // for type's ordinal (-1 when type is null), and 2048 or 1024 for onClick. trigger gets no bit
    // here, so its bits can only come from changed.
    val dirty = changed or
        (if (composerImpl.changed(lang)) 4 else 2) or
        (if (composerImpl.changedInt(type?.ordinal ?: -1)) 32 else 16) or
        (if (composerImpl.changedInstance(onClick)) 2048 else 1024)
    // The second argument is false when the masked bits equal 1170. For example, lang, type and
    // onClick unchanged give 2|16|1024; if changed adds 128 with bit 0 clear, the masked value is
    // 1170. When shouldExecute returns false, the else branch calls skipToGroupEnd instead.
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
        // The cast throws if the composition local holds anything other than an Activity; the
        // activity is later a key for the back action.
        val activity = composerImpl.consume(ActivityLocals.LOCAL_ACTIVITY) as Activity

        // Remembered delegate for the reader settings
        val settingsKeys = arrayOf<Any?>(null)
        val settingsKeyChanged = composerImpl.changedInstance(null)
        // Remembered slots are read in a fixed sequence, so this block and every later
        // rememberedValue call must keep their order; adding or moving one shifts which stored
        // value each read returns.
        var settingsFactory = composerImpl.rememberedValue()
        val empty = ComposerConstants.EMPTY
        if (settingsKeyChanged || settingsFactory === empty) {
            settingsFactory = ScopeFactory(5)
            composerImpl.updateRememberedValue(settingsFactory)
        }
        val settingsFactoryFunction = settingsFactory as (Any?) -> Any?
        composerImpl.startReplaceGroup(-2010461245)
        val settingsScope = ScopeLocals.current(composerImpl)
        val latestSettingsFactory = androidx.compose.runtime.e.f(settingsFactoryFunction, composerImpl)
        val settingsSpread = Outlines.newSpread(2, settingsKeys)
        // Collects the spread keys plus what addAndCount adds for the current scope into an array
        // sized by that count. If any entry reports a change, the delegate below is rebuilt.
        val allSettingsKeys = settingsSpread.toArray(
            arrayOfNulls<Any>(Outlines.addAndCount(settingsScope, settingsSpread))
        )
        var settingsKeysChanged = false
        for (key in allSettingsKeys) {
            settingsKeysChanged = settingsKeysChanged or composerImpl.changed(key)
        }
        var settingsDelegate = composerImpl.rememberedValue()
        if (settingsKeysChanged || settingsDelegate === empty) {
            // Built by invoking the latest factory with the current scope; the result must be a
            // ScopedValue or the cast throws.
            settingsDelegate = RememberedDelegate(
                (latestSettingsFactory.value as (Any?) -> Any?).invoke(settingsScope) as ScopedValue
            )
            composerImpl.updateRememberedValue(settingsDelegate)
        }
        val readersSettingsDelegate = settingsDelegate as RememberedDelegate
        // Closes the replace group opened above; each startReplaceGroup in this function is paired
        // with one end(false).
        composerImpl.end(false)
        val readersSettingsVM by readersSettingsDelegate
        val readersSettings = readersSettingsVM
        // Colors are collected as state, so a new emission recomposes the row. The value may be
        // null, and every reader below falls back to ReaderColorDefaults.DEFAULT.
        val colorsState = FlowStates.collect(
            (readersSettings.value as ReaderSettingsRepository).colors,
            composerImpl
        )

        // Remembered delegate for the shared data
        val sharedKeys = arrayOf<Any?>(null)
        val sharedKeyChanged = composerImpl.changedInstance(null)
        var sharedFactory = composerImpl.rememberedValue()
        // Same remember sequence as the settings delegate, with a different ScopeFactory argument,
        // yielding the shared data value.
        if (sharedKeyChanged || sharedFactory === empty) {
            sharedFactory = ScopeFactory(6)
            composerImpl.updateRememberedValue(sharedFactory)
        }
        val sharedFactoryFunction = sharedFactory as (Any?) -> Any?
        composerImpl.startReplaceGroup(-2010461245)
        val sharedScope = ScopeLocals.current(composerImpl)
        val latestSharedFactory = androidx.compose.runtime.e.f(sharedFactoryFunction, composerImpl)
        val sharedSpread = Outlines.newSpread(2, sharedKeys)
        val allSharedKeys = sharedSpread.toArray(
            arrayOfNulls<Any>(Outlines.addAndCount(sharedScope, sharedSpread))
        )
        var sharedKeysChanged = false
        for (key in allSharedKeys) {
            sharedKeysChanged = sharedKeysChanged or composerImpl.changed(key)
        }
        var sharedDelegate = composerImpl.rememberedValue()
        if (sharedKeysChanged || sharedDelegate === empty) {
            sharedDelegate = RememberedDelegate(
                (latestSharedFactory.value as (Any?) -> Any?).invoke(sharedScope) as ScopedValue
            )
            composerImpl.updateRememberedValue(sharedDelegate)
        }
        val sharedDataDelegate = sharedDelegate as RememberedDelegate
        composerImpl.end(false)
        val sharedData by sharedDataDelegate
        val sharedDataValue = sharedData

        val initialSheetValue = ReadyStates.INITIAL
        val initialChanged = composerImpl.changed(initialSheetValue)
        var rememberedState = composerImpl.rememberedValue()
        // Remembered once per initial value; the same ReadyState instance is passed to both the
        // effect and the sheet, so they observe one state.
        if (initialChanged || rememberedState === empty) {
            rememberedState = ReadyState(initialSheetValue)
            composerImpl.updateRememberedValue(rememberedState)
        }
        val readyState = rememberedState as ReadyState

        // True when, among bits 16, 32 and 64, only 32 is set, meaning the type ordinal check
        // reported a change and changed added neither 16 nor 64. A new sharedData or readyState
        // instance also rebuilds the effect.
        val effectChanged = ((dirty and 0x70) == 32) or
            composerImpl.changedInstance(sharedDataValue) or
            composerImpl.changedInstance(readyState)
        var effect = composerImpl.rememberedValue()
        if (effectChanged || effect === empty) {
            effect = StoryTypeEffect(type, sharedDataValue, readyState, null, 1)
            composerImpl.updateRememberedValue(effect)
        }
        // Launched with Unit as its key and the remembered effect as its block.
        Effects.launchedEffect(composerImpl, Unit, effect as (Any?, Any?) -> Any?)

        // Outer box with the reader background
        val base = BaseModifier.INSTANCE
        // Outermost node: it fills the available size, is painted with the reader background over
        // Shapes.DEFAULT, and aligns children top-start.
        val filled = SizeModifiers.fill(base, 3)
        val colors = colorsState.value as ReaderColors?
        val withBackground = Widgets.background(
            filled,
            (colors ?: ReaderColorDefaults.DEFAULT).background,
            Shapes.DEFAULT
        )
        val topStart = Alignments.TOP_START
        val boxPolicy = BoxPolicies.box(topStart, false)
        val boxHash = composerImpl.compoundKeyHash.hashCode()
        val boxLocals = composerImpl.currentLocals()
        val boxModifier = ModifierMaterializer.materialize(composerImpl, withBackground)
        val nodeConstructor = NodeOps.CONSTRUCTOR
        // Reuses the existing node on recomposition and creates one only while inserting. This box
        // stays open until endNodes at the end closes it together with the row and the sheet box.
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeConstructor)
        } else {
            composerImpl.useNode()
        }
        val setPolicy = NodeOps.SET_MEASURE_POLICY
        // Measure policy, locals, key hash, update and modifier are applied in this order, each
        // paired with its matching NodeOps setter. The row and the inner boxes repeat the same
        // sequence.
        Updaters.set(composerImpl, boxPolicy, setPolicy)
        val setLocals = NodeOps.SET_LOCALS
        Updaters.set(composerImpl, boxLocals, setLocals)
        val setKeyHash = NodeOps.SET_KEY_HASH
        Updaters.set(composerImpl, boxHash, setKeyHash)
        val nodeUpdate = NodeOps.NODE_UPDATE
        Updaters.update(composerImpl, nodeUpdate)
        val setModifier = NodeOps.SET_MODIFIER
        Updaters.set(composerImpl, boxModifier, setModifier)

        // Row holding the back button, title and action buttons
        val rowModifier = SizeModifiers.height(
            Paddings.padding(base, 10.0f, 0.0f, 10.0f, 0.0f),
            56.0f
        ).then(SizeModifiers.FULL_WIDTH)
        // The row is 56 high with 10 padding on each side and full width. Its children take
        // weights 1, 7, 1 and 1, a total of 10, so the title gets 7 of every 10 units of weighted
        // width.
        val rowPolicy = RowPolicies.row(Arrangements.START, Alignments.TOP, composerImpl, 0)
        val rowHash = composerImpl.compoundKeyHash.hashCode()
        val rowLocals = composerImpl.currentLocals()
        val rowMaterialized = ModifierMaterializer.materialize(composerImpl, rowModifier)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeConstructor)
        } else {
            composerImpl.useNode()
        }
        Updaters.set(composerImpl, rowPolicy, setPolicy)
        Updaters.set(composerImpl, rowLocals, setLocals)
        NodeOutlines.setHashAndUpdate(rowHash, composerImpl, setKeyHash, composerImpl, nodeUpdate)
        Updaters.set(composerImpl, rowMaterialized, setModifier)

        val backPadding = Paddings.padding(base, 0.0f, 0.0f, 10.0f, 0.0f)
        val centerVertically = Alignments.CENTER_VERTICALLY
        val rowScope = RowScopes.INSTANCE
        // Vertically centered with 10 end padding, sized 20 by 40, and given weight 1 of the row's
        // total.
        val backModifier = rowScope.weight(
            SizeModifiers.height(
                SizeModifiers.width(rowScope.align(backPadding, centerVertically), 20.0f),
                40.0f
            ),
            1.0f,
            true
        )
        // The back action captures the activity and the settings holder, so it is rebuilt when
        // either instance changes.
        val backChanged = composerImpl.changedInstance(readersSettings) or composerImpl.changedInstance(activity)
        var backAction = composerImpl.rememberedValue()
        if (backChanged || backAction === empty) {
            backAction = ActivityAction(18, activity, readersSettings)
            composerImpl.updateRememberedValue(backAction)
        }
        Widgets.iconButton(
            backAction as () -> Unit,
            backModifier,
            false,
            null,
            null,
            ComposableLambdas.remember(2109383897, composerImpl, IconContent(colorsState, 6)),
            composerImpl,
            1572864,
            60
        )

        val titleModifier = rowScope.weight(
            SizeModifiers.wrapWidth(rowScope.align(base, centerVertically)),
            7.0f,
            true
        )
        val titleColors = colorsState.value as ReaderColors?
        val titleColor = (titleColors ?: ReaderColorDefaults.DEFAULT).textColor
        val titleWeight = FontWeights.TITLE
        // (dirty and 0xe) forwards lang's bits, for example 4 when lang changed, into the first
        // flag word, together with constant flags.
        Texts.text(
            lang, titleModifier, titleColor, TextUnits.sp(19), null, titleWeight, null, 0L,
            TextAlignment(5), 0L, 2, false, 1, 0, null, composerImpl,
            (dirty and 0xe) or 0x186000, 24960, 240552
        )

        // Same weight and vertical centering as the sheet box, with 10 start padding; this box
        // hosts the onClick button.
        val clickBoxModifier = rowScope.weight(
            rowScope.align(Paddings.padding(base, 10.0f, 0.0f, 0.0f, 0.0f), centerVertically),
            1.0f,
            true
        )
        val clickBoxPolicy = BoxPolicies.box(topStart, false)
        val clickBoxHash = composerImpl.compoundKeyHash.hashCode()
        val clickBoxLocals = composerImpl.currentLocals()
        val clickBoxMaterialized = ModifierMaterializer.materialize(composerImpl, clickBoxModifier)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeConstructor)
        } else {
            composerImpl.useNode()
        }
        Updaters.set(composerImpl, clickBoxPolicy, setPolicy)
        Updaters.set(composerImpl, clickBoxLocals, setLocals)
        NodeOutlines.setHashAndUpdate(clickBoxHash, composerImpl, setKeyHash, composerImpl, nodeUpdate)
        Updaters.set(composerImpl, clickBoxMaterialized, setModifier)
        // onClick's bits sit at 1024 or 2048 in dirty. Shifting right by 9 moves them to 2 or 4
        // (2048 shr 9 = 4), the first argument's slot in this call.
        Widgets.iconButton(
            onClick,
            SizeModifiers.height(SizeModifiers.width(base, 20.0f), 20.0f),
            false,
            null,
            null,
            ComposableLambdas.remember(-1275356013, composerImpl, IconContent(colorsState, 7)),
            composerImpl,
            ((dirty shr 9) and 0xe) or 0x180030,
            60
        )
        // Closes only the click box node, so the sheet box below becomes the row's next child.
        composerImpl.end(true)

        val sheetBoxModifier = rowScope.weight(
            rowScope.align(Paddings.padding(base, 10.0f, 0.0f, 0.0f, 0.0f), centerVertically),
            1.0f,
            true
        )
        val sheetBoxPolicy = BoxPolicies.box(topStart, false)
        val sheetBoxHash = composerImpl.compoundKeyHash.hashCode()
        val sheetBoxLocals = composerImpl.currentLocals()
        val sheetBoxMaterialized = ModifierMaterializer.materialize(composerImpl, sheetBoxModifier)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeConstructor)
        } else {
            composerImpl.useNode()
        }
        Updaters.set(composerImpl, sheetBoxPolicy, setPolicy)
        Updaters.set(composerImpl, sheetBoxLocals, setLocals)
        NodeOutlines.setHashAndUpdate(sheetBoxHash, composerImpl, setKeyHash, composerImpl, nodeUpdate)
        Updaters.set(composerImpl, sheetBoxMaterialized, setModifier)
        // The sheet content receives trigger, the settings holder and colorsState. Flag 48 is a
        // constant here and is not derived from dirty.
        ReaderSettingsSheet(
            readyState,
            ComposableLambdas.remember(
                1266307395,
                composerImpl,
                SheetContent(trigger, readersSettings, colorsState, 4)
            ),
            composerImpl,
            48
        )
        // Closes the sheet box, the row and the outer box, which are the three nodes still open,
        // in reverse order.
        ComposerOutlines.endNodes(composerImpl, true, true, true)
    } else {
        composerImpl.skipToGroupEnd()
    }
    // Pairs with the startRestartGroup at the top. The stored block calls the row again with the
    // original changed value, not dirty.
    val restartScope = composerImpl.endRestartGroup()
    if (restartScope != null) {
        restartScope.block = ReaderSettingsRowRecompose(lang, type, trigger, onClick, changed)
    }
}

/**
 * Wraps content in a bottom sheet controlled by state, with a dismiss part that holds a remembered
 * coroutine scope and the same state.
 */
fun ReaderSettingsSheet(
    state: ReadyState,
    content: ComposableContent,
    composer: UiComposer,
    changed: Int,
) {
    val composerImpl = composer as UiComposerImpl
    composerImpl.startRestartGroup(1670984160)
    // Gives 4 or 2 for state, plus the caller's flags. The next check is false when the masked
    // bits equal 18, for example state unchanged (2) and changed supplying 16 with bit 0 clear.
    val dirty = (if (composerImpl.changedInstance(state)) 4 else 2) or changed
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
        var rememberedScope = composerImpl.rememberedValue()
        val empty = ComposerConstants.EMPTY
        if (rememberedScope === empty) {
            // Remembered with no key, so one scope is created on first composition and reused on
            // every recomposition.
            rememberedScope = Effects.compositionScope(kotlin.coroutines.g.b, composerImpl)
            composerImpl.updateRememberedValue(rememberedScope)
        }
        val coroutineScope = rememberedScope as CompositionScope
        // Converts through the current density. The remembered SheetOffset is replaced only when
        // this integer changes.
        val offset = (composerImpl.consume(UiLocals.LOCAL_DENSITY) as ScreenDensity).roundToPx(0.0f)
        val offsetChanged = composerImpl.changedInt(offset)
        var rememberedOffset = composerImpl.rememberedValue()
        if (offsetChanged || rememberedOffset === empty) {
            rememberedOffset = SheetOffset(offset)
            composerImpl.updateRememberedValue(rememberedOffset)
        }
        // ((dirty shl 6) and 0x380) moves state's 2 or 4 bit to 128 or 256 (4 shl 6 = 256),
        // state's slot as the third argument, combined with constant flags.
        BottomSheets.sheet(
            rememberedOffset as SheetOffset,
            ComposableLambdas.remember(-333524971, composerImpl, SheetDismissContent(2, coroutineScope, state)),
            state,
            null,
            false,
            false,
            ComposableLambdas.remember(476794940, composerImpl, SheetBody(content, 1)),
            composerImpl,
            ((dirty shl 6) and 0x380) or 0xc00030
        )
    } else {
        composerImpl.skipToGroupEnd()
    }
    val restartScope = composerImpl.endRestartGroup()
    if (restartScope != null) {
        restartScope.block = SheetRecompose(state, content, changed, 11)
    }
}
