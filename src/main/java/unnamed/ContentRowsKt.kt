/*
 * Composable rows that each emit one layout node holding a single child: a chevron icon, a text
 * column, a tinted icon or a text box. Each packs its parameters' change state into three-bit
 * slots of a dirty value. It skips when every slot reads as unchanged and the composer allows it;
 * otherwise it creates or reuses the node and sets its measure policy, locals, key hash and
 * modifier before the child. contentItemRow picks one row by the item's type and shifts its dirty
 * slots into that row's layout, and each function registers itself on its restart scope.
 */
package unnamed

import ru.evtatia.sdk.guiCompose.R

private val initColorOne = CoreHelpers.color(0xFFFFFFFFL)
private val initColorTwo = CoreHelpers.color(0xFF7C51FEL)
private val initColorThree = CoreHelpers.color(0xFF72C6FFL)

fun chevronIconRow(modifier: Modifier2, composer: ComposerScope, changed: Int) {
    val core = composer as ComposerCore
    core.startRestartGroup(-1617640093)
    // Slot 0 (bits 1 to 3) holds the modifier's state: when the caller left it unknown (changed
    // and 6 is 0), it is compared with the last composition, giving 4 when different and 2 when
    // equal.
    var dirty = if ((changed and 6) == 0) (if (core.changed(modifier)) 4 else 2) or changed else changed
    // Slot 1 (bits 4 to 6) is filled the same way for the constant true, so 32 means changed and
    // 16 unchanged.
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (core.changedFlag(true)) 32 else 16)
    }
    // Nothing changed since the last composition: keep the previous content.
    if ((dirty and 0x13) == 18 && core.isSkipping()) {
        core.skipToGroupEnd()
    } else {
        core.startReplaceGroup(-943981937)
        core.consume(ThemeLocals.metrics)
        core.end(false)
        // The node is sized 40 on top of the caller's modifier and measured as a box that places
        // its child by iconAlignment.
        val sized = SizeModifiers.size(modifier, 40.0f)
        val policy = BoxPolicies.measurePolicy(Alignments.iconAlignment, false)
        val keyHash = CompositeKeys.currentHash(core)
        val localMap = core.currentLocalMap()
        val materialized = ModifierMaterializer.materialize(core, sized)
        val factory = NodeOps.nodeFactory
        // A fresh node is created only while inserting new content; on recomposition the existing
        // node at this position is reused.
        core.startReusableNode()
        if (core.inserting) {
            core.createNode(factory)
        } else {
            core.useNode()
        }
        NodeUpdater.update(core, policy, NodeOps.setMeasurePolicy)
        NodeUpdater.update(core, localMap, NodeOps.setLocalMap)
        val setKeyHash = NodeOps.setKeyHash
        // The key hash is written on insert or when it differs from the remembered value, so an
        // unchanged node keeps its hash untouched.
        if (core.inserting || core.rememberedValue() != keyHash) {
            NodeKeys.applyKeyHash(keyHash, core, keyHash, setKeyHash)
        }
        NodeUpdater.update(core, materialized, NodeOps.setModifier)
        // The chevron drawable is tinted with the theme's primary icon color, and the theme is
        // read inside its own replace group.
        val painter = ResourcePainters.painter(R.drawable.ic_chevron, core, 0)
        core.startReplaceGroup(688974506)
        val theme = core.consume(ThemeLocals.theme) as ThemeValues
        core.end(false)
        Icons.icon(painter, null, theme.colors.icons.primary, core, 48, 4)
        // end(true) closes the node opened by startReusableNode, while the groups above are each
        // closed with end(false).
        core.end(true)
    }
    // endRestartGroup yields a scope only when this call can be recomposed by itself; its block
    // reruns the function with bit 0 of changed set, passed through
    // SharedHelpers.updateChangedFlags.
    val scope = core.endRestartGroup()
    if (scope != null) {
        scope.block = { c: ComposerScope, _: Int ->
            chevronIconRow(modifier, c, SharedHelpers.updateChangedFlags(changed or 1))
        }
    }
}

fun loadingTextRow(text: String?, modifier: Modifier2, composer: ComposerScope, changed: Int) {
    val core = composer as ComposerCore
    core.startRestartGroup(1478550567)
    // Five slots are tracked: text, two slots filled by comparing null, modifier and the constant
    // true; slot n uses bits 3n+1 to 3n+3, so modifier's state is 2048 when changed and 1024 when
    // unchanged.
    var dirty = if ((changed and 6) == 0) (if (core.changed(text)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (core.changed(null)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (core.changed(null)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (core.changed(modifier)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (core.changedFlag(true)) 16384 else 8192)
    }
    // 0x2493 keeps bit 0 and the low bit of each of the five slots; it equals 9362 (0x2492) only
    // when bit 0 is clear and every slot holds its unchanged value.
    if ((dirty and 0x2493) == 9362 && core.isSkipping()) {
        core.skipToGroupEnd()
    } else {
        // The column fills the full width on top of the caller's modifier, spaces children by 2,
        // and goes through the same create-or-reuse steps as chevronIconRow.
        val filled = ContentBlocks.fillWidth(modifier, 1.0f)
        core.startReplaceGroup(-943981937)
        core.consume(ThemeLocals.metrics)
        core.end(false)
        val policy = ColumnPolicies.measurePolicy(
            Spacing(2.0f, SpacingAlignment()), Alignments.columnAlignment, core, 0
        )
        val keyHash = CompositeKeys.currentHash(core)
        val localMap = core.currentLocalMap()
        val materialized = ModifierMaterializer.materialize(core, filled)
        val factory = NodeOps.nodeFactory
        core.startReusableNode()
        if (core.inserting) {
            core.createNode(factory)
        } else {
            core.useNode()
        }
        NodeUpdater.update(core, policy, NodeOps.setMeasurePolicy)
        NodeUpdater.update(core, localMap, NodeOps.setLocalMap)
        val setKeyHash = NodeOps.setKeyHash
        if (core.inserting || core.rememberedValue() != keyHash) {
            NodeKeys.applyKeyHash(keyHash, core, keyHash, setKeyHash)
        }
        NodeUpdater.update(core, materialized, NodeOps.setModifier)
        // (dirty and 0xe) keeps slot 0 for text, and (dirty shl 6) and 0x1c00 moves slot 1 (bits 4
        // to 6) into slot 3 (bits 10 to 12), e.g. 16 becomes 1024.
        StoryTexts.text(text, null, null, null, false, core, (dirty and 0xe) or ((dirty shl 6) and 0x1c00), 54)
        core.startReplaceGroup(1522654558)
        core.end(false)
        core.end(true)
    }
    val scope = core.endRestartGroup()
    if (scope != null) {
        scope.block = { c: ComposerScope, _: Int ->
            loadingTextRow(text, modifier, c, SharedHelpers.updateChangedFlags(changed or 1))
        }
    }
}

/**
 * Emits a full-width box, inset by 24 on the caller's modifier, with the painter drawn in the
 * tint's color.
 */
fun tintedIconRow(
    painter: Painter,
    tint: PlayerDefaults,
    modifier: Modifier2,
    composer: ComposerScope,
    changed: Int,
) {
    val core = composer as ComposerCore
    core.startRestartGroup(-826679843)
    // Slots are painter, tint, modifier, null and true, filled as in loadingTextRow, except that
    // painter and the null slot use changedInstance.
    var dirty = if ((changed and 6) == 0) (if (core.changedInstance(painter)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (core.changed(tint)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (core.changed(modifier)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (core.changedInstance(null)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (core.changedFlag(true)) 16384 else 8192)
    }
    // Same five-slot skip test as loadingTextRow.
    if ((dirty and 0x2493) == 9362 && core.isSkipping()) {
        core.skipToGroupEnd()
    } else {
        ThemeAccess.current(core)
        val inset = ContentBlocks.fillWidth(SizeModifiers.inset(modifier, 24.0f), 1.0f)
        val policy = BoxPolicies.measurePolicy(Alignments.iconAlignment, false)
        val keyHash = CompositeKeys.currentHash(core)
        val localMap = core.currentLocalMap()
        val materialized = ModifierMaterializer.materialize(core, inset)
        val factory = NodeOps.nodeFactory
        core.startReusableNode()
        if (core.inserting) {
            core.createNode(factory)
        } else {
            core.useNode()
        }
        NodeUpdater.update(core, policy, NodeOps.setMeasurePolicy)
        NodeUpdater.update(core, localMap, NodeOps.setLocalMap)
        val setKeyHash = NodeOps.setKeyHash
        if (core.inserting || core.rememberedValue() != keyHash) {
            NodeKeys.applyKeyHash(keyHash, core, keyHash, setKeyHash)
        }
        NodeUpdater.update(core, materialized, NodeOps.setModifier)
        val iconModifier = SizeModifiers.contentModifier
        core.startReplaceGroup(-1081027727)
        core.end(false)
        core.startReplaceGroup(-579913585)
        val color = tint.color
        core.end(false)
        // The icon gets the painter's state in slot 0 through dirty and 0xe, while the remaining
        // bits are fixed at 0x30.
        Icons.icon(painter, iconModifier, color, core, (dirty and 0xe) or 0x30, 0)
        core.startReplaceGroup(-579910657)
        core.end(false)
        core.end(true)
    }
    val scope = core.endRestartGroup()
    if (scope != null) {
        scope.block = { c: ComposerScope, _: Int ->
            tintedIconRow(painter, tint, modifier, c, SharedHelpers.updateChangedFlags(changed or 1))
        }
    }
}

/**
 * The dirty slots do not follow the argument order: they are text, modifier, singleLine and the
 * fixed TextMode.NORMAL.
 */
fun contentTextRow(
    changed: Int,
    composer: ComposerScope,
    modifier: Modifier2,
    text: String,
    singleLine: Boolean,
) {
    val mode = TextMode.NORMAL
    val core = composer as ComposerCore
    core.startRestartGroup(272743598)
    var dirty = if ((changed and 6) == 0) (if (core.changed(text)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (core.changed(modifier)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (core.changedFlag(singleLine)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (core.changed(mode)) 2048 else 1024)
    }
    // Four slots: 0x493 keeps bit 0 and each slot's low bit, and 1170 (0x492) means all four are
    // unchanged with bit 0 clear.
    if ((dirty and 0x493) == 1170 && core.isSkipping()) {
        core.skipToGroupEnd()
    } else {
        val policy = BoxPolicies.measurePolicy(Alignments.textAlignment, false)
        val keyHash = CompositeKeys.currentHash(core)
        val localMap = core.currentLocalMap()
        // Unlike the other rows, the caller's modifier is materialized as it is, and the box
        // places its child by textAlignment.
        val materialized = ModifierMaterializer.materialize(core, modifier)
        val factory = NodeOps.nodeFactory
        core.startReusableNode()
        if (core.inserting) {
            core.createNode(factory)
        } else {
            core.useNode()
        }
        NodeUpdater.update(core, policy, NodeOps.setMeasurePolicy)
        NodeUpdater.update(core, localMap, NodeOps.setLocalMap)
        val setKeyHash = NodeOps.setKeyHash
        if (core.inserting || core.rememberedValue() != keyHash) {
            NodeKeys.applyKeyHash(keyHash, core, keyHash, setKeyHash)
        }
        NodeUpdater.update(core, materialized, NodeOps.setModifier)
        // 0x1f8e forwards the states of text (slot 0), singleLine and mode (slots 2 and 3) and
        // drops modifier's slot 1, since the modifier is not passed on.
        ContentBlocks.textBox(dirty and 0x1f8e, core, null, text, singleLine)
        core.end(true)
    }
    val scope = core.endRestartGroup()
    if (scope != null) {
        // The restart block passes the arguments back in the same changed-first order.
        scope.block = { c: ComposerScope, _: Int ->
            contentTextRow(SharedHelpers.updateChangedFlags(changed or 1), c, modifier, text, singleLine)
        }
    }
}

/**
 * Dispatches on the item's type to one of the four rows, wrapping each call in a replace group
 * with its own key.
 */
fun contentItemRow(item: EmptyArrays, modifier: Modifier2, composer: ComposerScope, changed: Int) {
    val core = composer as ComposerCore
    core.startRestartGroup(1459015524)
    // Slots are item, modifier and the constant true; skipping needs the value masked by 0x93 to
    // equal 146 (0x92).
    var dirty = if ((changed and 6) == 0) (if (core.changed(item)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (core.changed(modifier)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (core.changedFlag(true)) 256 else 128)
    }
    if ((dirty and 0x93) == 146 && core.isSkipping()) {
        core.skipToGroupEnd()
    } else if (item is TextPlaceholderItem) {
        core.startReplaceGroup(-1324233559)
        // (dirty shl 6) and 0xfc00 moves slots 1 and 2 (modifier, true) into the callee's slots 3
        // and 4, its modifier and flag; its first three slots stay unknown, so it compares them
        // itself.
        loadingTextRow(null, modifier, core, (dirty shl 6) and 0xfc00)
        core.end(false)
    } else if (item is TextItem) {
        core.startReplaceGroup(-1324220517)
        // dirty and 0x70 keeps slot 1, which is modifier in both functions; text and singleLine
        // are left for contentTextRow to compare.
        contentTextRow(dirty and 0x70, core, modifier, item.text, true)
        core.end(false)
    } else if (item is IconItem) {
        core.startReplaceGroup(-1324213849)
        // Slot 1 shifts left by 3 into the callee's slot 2 (modifier) and slot 2 shifts left by 6
        // into slot 4 (the true flag); for example 16 becomes 128 and 128 becomes 8192.
        tintedIconRow(item.painter, item.tint, modifier, core, ((dirty shl 6) and 0xe000) or ((dirty shl 3) and 0x380))
        core.end(false)
    } else {
        // Every item kind has its own row; anything else is an error.
        if (item !is ChevronItem) {
            throw com.appsflyer.internal.h.l(-1324234175, core, false)
        }
        core.startReplaceGroup(-1324206840)
        // Shifting right by 3 moves slot 1 into slot 0 and slot 2 into slot 1, matching
        // chevronIconRow's modifier and flag; 32 becomes 4 and 256 becomes 32.
        chevronIconRow(modifier, core, (dirty shr 3) and 0x7e)
        core.end(false)
    }
    val scope = core.endRestartGroup()
    if (scope != null) {
        scope.block = { c: ComposerScope, _: Int ->
            contentItemRow(item, modifier, c, SharedHelpers.updateChangedFlags(changed or 1))
        }
    }
}
