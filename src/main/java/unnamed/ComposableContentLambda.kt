/*
 * Composable body for a clickable bordered box. It chains SizeModifiers.full, a border whose color
 * is resolved from color, elevation and the current DensityInfo, and a clickable modifier with a
 * remembered indication. It then emits one reusable layout node carrying that modifier. The steps
 * run in a fixed order: start the node, create or reuse it, set its fields, then invoke content
 * with the same composer.
 */
package unnamed

class ComposableContentLambda(
    private val modifier: Modifier2,
    private val level: ShapeSpec,
    private val color: Long,
    private val elevation: Float,
    private val duration: Float,
    private val interactionSource: DispatchRunnable,
    private val enabled: Boolean,
    private val onClick: () -> Unit,
    private val content: SwitchCollector
) : (UiComposer, Int) -> Unit {
    override fun invoke(composer: UiComposer, changed: Int) {
        // When the low two bits of changed equal 2 and the composer reports skipping, the whole
        // group is skipped, so no modifier or node is built.
        if ((changed and 3) == 2 && (composer as UiComposerImpl).isSkipping()) {
            (composer as UiComposerImpl).skipToGroupEnd()
        } else {
            val composerImpl = composer as UiComposerImpl
            val paddedModifier = modifier.then(SizeModifiers.full)
            val localDensity = composerImpl.consume(DensityLocals.local) as DensityInfo
            val value = BorderStyles.resolveColor(color, localDensity, elevation, composerImpl)
            val withBorder = BorderStyles.border(duration, value, paddedModifier, level)
            val indication = IndicationFactory.remember(0, composerImpl, 7)
            val updatedModifier = ClickableModifiers.clickable(
                withBorder,
                interactionSource,
                indication,
                enabled,
                null,
                null,
                onClick,
                24
            )
            // Emits a layout node that holds the content.
            val measurePolicy = BoxPolicies.measurePolicy(Alignments.defaultAlignment, true)
            val keyHash = CommonUtils.currentKeyHash(composerImpl)
            val locals = composerImpl.currentLocals()
            val materialized = ModifierMaterializer.materialize(composerImpl, updatedModifier)
            val factory = UiNode.nodeFactory
            composerImpl.startReusableNode()
            // A new node is created only while inserting; during recomposition the node already at
            // this position is reused.
            if (composerImpl.inserting) {
                composerImpl.createNode(factory)
            } else {
                composerImpl.useNode()
            }
            NodeUpdater.set(composerImpl, measurePolicy, UiNode.setMeasurePolicy)
            NodeUpdater.set(composerImpl, locals, UiNode.setLocals)
            val setKeyHash = UiNode.setKeyHash
            // The key hash is written when the node is new or the remembered value differs from
            // the current hash; otherwise it is left untouched.
            if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                KeyHashApplier.apply(keyHash, composerImpl, keyHash, setKeyHash)
            }
            NodeUpdater.set(composerImpl, materialized, UiNode.setModifier)
            ContentInvoker.invoke(0, content, composerImpl, true)
        }
    }
}
