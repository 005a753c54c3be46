/*
 * Composable body, called with a composer and change flags, that draws a clickable card surface
 * and hosts content inside a box layout node. When it runs, the modifier chain is built in order:
 * minimum size, surface with an elevation-adjusted color, border and shape, clickable with a
 * ripple indication, then the ModifierLambdas(8) block. A layout node is then created or reused,
 * its measure policy, locals, key hash and modifier set, and content invoked inside it; otherwise
 * the group is skipped.
 */
package unnamed

class CardContent(
    val modifier: Modifier2,
    val shape: SurfaceShape?,
    val backgroundColor: Long,
    val tonalElevation: Float,
    val border: Border?,
    val interactionSource: InteractionSourceHolder?,
    val enabled: Boolean,
    val onClick: (() -> Unit)?,
    val elevation: Float,
    val content: ComposableContent?
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as UiComposer
        val flags = (p2 as Number).toInt()
        // Skip the body unless the call flags say it has to run.
        val changed = (flags and 3) != 2
        // Example: flags 2 gives changed false and dirty 0; flags 3 gives changed true and dirty
        // 1; both values go to shouldExecute.
        val dirty = flags and 1
        val composerImpl = composer as UiComposerImpl
        if (composerImpl.shouldExecute(dirty, changed)) {
            val surfaceToken: SurfaceToken = SurfaceDefaults.token
            val sizeElement: MinimumSizeElement = MinimumSizeElement.instance
            val sizedModifier = modifier.then(sizeElement)
            // The color comes from backgroundColor adjusted for tonalElevation, while elevation is
            // separately converted to pixels with the local density before it reaches surface.
            val surfaceColor = SurfaceStyling.surfaceColorAtElevation(backgroundColor, tonalElevation, composerImpl)
            val density = composerImpl.consume(CompositionLocals.localDensity)
            val elevationPx = (density as DensityScale).toPx(elevation)
            val surfaceModifier = SurfaceStyling.surface(sizedModifier, shape, surfaceColor, border, elevationPx)
            val indication = Ripples.createIndication(7, 0.0f, false)
            val clickableModifier = Clickable.clickable(
                surfaceModifier, interactionSource, indication, enabled, null, null, onClick, 24
            )
            val semanticsBlock = ModifierLambdas(8)
            val fullModifier = clickableModifier.then(LambdaModifierElement(semanticsBlock))
            val measurePolicy = BoxLayout.measurePolicy(Alignments.topStart, true)
            val keyHash = ComposeRuntime.currentCompositeKeyHash(composerImpl)
            val locals = composerImpl.currentLocals()
            val materialized = ModifierMaterializer.materialize(composerImpl, fullModifier)
            val factory = UiNodeCompanion.nodeFactory
            // Emit the layout node that hosts the content.
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(factory)
            } else {
                composerImpl.useNode()
            }
            Updater.set(composerImpl, measurePolicy, UiNodeCompanion.setMeasurePolicy)
            Updater.set(composerImpl, locals, UiNodeCompanion.setResolvedLocals)
            val setKeyHash = UiNodeCompanion.setCompositeKeyHash
            // The key hash is written only on a new node or when the remembered value differs, so
            // an unchanged hash causes no write.
            if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                SharedHelpers.applyKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
            }
            Updater.set(composerImpl, materialized, UiNodeCompanion.setModifier)
            // Content runs last so it composes as children of the node whose properties were just
            // set.
            ContentInvoker.invokeContent(0, content, composerImpl, true)
        } else {
            composerImpl.skipToGroupEnd()
        }
        return Unit
    }
}
