/*
 * Renders the alert dialog body as a composable: a column with a surface-coloured background in a
 * rounded shape of 14, holding an optional title and text, then a full-width row of up to two
 * action buttons. The column and the row are each opened as a reusable node. The node is created
 * while the composer is inserting and reused otherwise, then gets its measure policy, locals, key
 * hash and modifier in that order. Title, text and each button appear only when their string is
 * non-null and non-empty. Each button's click handler is built from its action callback and
 * onDismiss, and is remembered across recompositions.
 */
package unnamed

/**
 * Content of the alert dialog: an optional title and text in a column, followed by a row with the
 * negative and positive actions.
 */
class AlertDialogContent(
    val width: Float,
    val title: String?,
    val text: String?,
    val negativeText: String?,
    val negativeEnabled: Boolean,
    val onNegativeClick: () -> Unit,
    val onDismiss: () -> Unit,
    val positiveText: String?,
    val positiveEnabled: Boolean,
    val onPositiveClick: () -> Unit
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as UiComposer
        // When the low two bits of p2 equal 2 and the composer reports it is skipping, the whole
        // body is skipped and the previous output stays as it is.
        if (((p2 as Number).toInt() and 3) == 2 && (composer as UiComposerImpl).isSkipping()) {
            (composer as UiComposerImpl).skipToGroupEnd()
        } else {
            // The column modifier is built inside out: width first, then the rounded surface
            // background, then padding around the content.
            val widthModifier = withWidth(EmptyModifier, width)
            val background = themeColors(composer).backgroundColors.surface
            themeDimens(composer)
            val backgroundModifier = withBackground(widthModifier, background, roundedShape(14.0f))
            themeDimens(composer)
            themeDimens(composer)
            val paddedModifier = paddingWithDefaults(backgroundModifier, 0.0f, 20.0f, 0.0f, 8.0f, 5)
            // Children are stacked from the top and aligned to the start edge.
            val columnPolicy = columnMeasurePolicy(Arrangements.top, Alignments.start, composer, 0)
            val columnHash = currentCompositeKeyHash(composer)
            val impl = composer as UiComposerImpl
            val columnLocals = impl.currentLocals()
            val columnModifier = materializeModifier(composer, paddedModifier)
            val nodeFactory = NodeSetters.nodeFactory
            // A new node is created only while inserting; on recomposition the existing node is
            // reused and only updated through the setters below.
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(nodeFactory)
            } else {
                impl.useNode()
            }
            val setMeasurePolicy = NodeSetters.setMeasurePolicy
            setNodeValue(composer, columnPolicy, setMeasurePolicy)
            val setLocals = NodeSetters.setLocals
            setNodeValue(composer, columnLocals, setLocals)
            val setCompositeKeyHash = NodeSetters.setCompositeKeyHash
            // The key hash is written on insertion, or when it differs from the remembered value,
            // so an unchanged hash causes no node update.
            if (impl.inserting || impl.rememberedValue() != columnHash) {
                updateCompositeKeyHash(columnHash, impl, columnHash, setCompositeKeyHash)
            }
            val setModifier = NodeSetters.setModifier
            setNodeValue(composer, columnModifier, setModifier)

            // The group is opened and closed whether or not the title is shown, so the slots that
            // follow keep the same structure in both cases.
            impl.startReplaceGroup(448109813)
            if (!title.isNullOrEmpty()) {
                // The test tag lets the title be looked up by tag, separately from the text and
                // the buttons.
                val titleModifier = withTestTag(EmptyModifier, "YmAlertDialog.title")
                themeDimens(composer)
                themeDimens(composer)
                themeDimens(composer)
                styledText(
                    title, paddingWithDefaults(titleModifier, 24.0f, 0.0f, 24.0f, 8.0f, 2), 0L, 0L, 0L, null, 0L, 0,
                    false, 0, 0, null, themeTypography(composer).title, composer, 0, 0, 65532
                )
            }
            impl.end(false)

            impl.startReplaceGroup(448127212)
            if (!text.isNullOrEmpty()) {
                val textModifier = withTestTag(EmptyModifier, "YmAlertDialog.text")
                themeDimens(composer)
                themeDimens(composer)
                themeDimens(composer)
                // Unlike the title, the text gets the theme's secondary text colour and body
                // typography.
                styledText(
                    text, paddingWithDefaults(textModifier, 24.0f, 0.0f, 24.0f, 8.0f, 2),
                    themeColors(composer).textColors.secondary, 0L, 0L, null, 0L, 0, false, 0, 0, null,
                    themeTypography(composer).body, composer, 0, 0, 65528
                )
            }
            impl.end(false)

            val fillWidth = fillMaxWidthModifier
            themeDimens(composer)
            // The action row spans the full width so that its end alignment has room to act.
            val rowModifier = symmetricPaddingWithDefaults(fillWidth, 8.0f, 0.0f, 2)
            themeDimens(composer)
            val end = Alignments.end
            // Buttons are laid out with a spacing of 8 and the end alignment, and are aligned to
            // the top vertically.
            val rowPolicy = rowMeasurePolicy(SpacedArrangement(8.0f, AlignmentLambda(end, 9)), Alignments.top, composer, 0)
            val rowHash = currentCompositeKeyHash(composer)
            val rowLocals = impl.currentLocals()
            val rowMaterialized = materializeModifier(composer, rowModifier)
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(nodeFactory)
            } else {
                impl.useNode()
            }
            setNodeValue(composer, rowPolicy, setMeasurePolicy)
            setNodeValue(composer, rowLocals, setLocals)
            if (impl.inserting || impl.rememberedValue() != rowHash) {
                updateCompositeKeyHash(rowHash, impl, rowHash, setCompositeKeyHash)
            }
            setNodeValue(composer, rowMaterialized, setModifier)

            impl.startReplaceGroup(904076532)
            // This sentinel marks a slot that holds no remembered value yet.
            val empty = ComposerSlots.empty
            if (!negativeText.isNullOrEmpty()) {
                impl.startReplaceGroup(904086195)
                // The handler is rebuilt when either callback has changed or nothing has been
                // remembered yet. Otherwise the same instance is passed to dialogButton on each
                // recomposition.
                val invalid = impl.changed(onNegativeClick) or impl.changedFlag(true) or impl.changed(onDismiss)
                var onClick = impl.rememberedValue()
                if (invalid || onClick === empty) {
                    onClick = CombinedActionLambda(1, onNegativeClick, onDismiss)
                    impl.updateRememberedValue(onClick)
                }
                impl.end(false)
                dialogButton(negativeText, "YmAlertDialog.actionNegative", negativeEnabled, onClick as () -> Unit, composer, 48)
            }
            impl.end(false)

            impl.startReplaceGroup(904095028)
            if (!positiveText.isNullOrEmpty()) {
                impl.startReplaceGroup(904104691)
                // The positive button follows the same remember rule as the negative one, with
                // onPositiveClick in place of onNegativeClick.
                val invalid = impl.changed(onPositiveClick) or impl.changedFlag(true) or impl.changed(onDismiss)
                var onClick = impl.rememberedValue()
                if (invalid || onClick === empty) {
                    onClick = CombinedActionLambda(2, onPositiveClick, onDismiss)
                    impl.updateRememberedValue(onClick)
                }
                impl.end(false)
                dialogButton(positiveText, "YmAlertDialog.actionPositive", positiveEnabled, onClick as () -> Unit, composer, 48)
            }
            endNodes(impl, false, true, true)
        }
        return Unit
    }
}
