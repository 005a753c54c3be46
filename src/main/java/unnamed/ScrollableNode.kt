/*
 * Publishes scroll semantics for a node. These are the scroll handler, an axis range keyed by
 * orientation, a reverse action only when reverseScrolling is set, a node action, and the scroll
 * state info. initScrollAxis builds the range and the reverse action, and runs at construction.
 */
package unnamed

class ScrollableNode(
    var getScrollOffset: Function0<Any?>,
    var scrollState: ScrollStateHolder,
    var orientation: wo9,
    var reverseScrolling: Boolean
) : ModifierNode(), ecc {

    var scrollAxisStart: ScrollNodeCallback? = null
    lateinit var scrollAxisRange: ScrollRange

    val scrollBackwardAction = ScrollNodeCallback(this, 0)

    init {
        initScrollAxis()
    }

    override val isInvalidated: Boolean
        get() = false

    fun initScrollAxis() {
        scrollAxisRange = ScrollRange(
            value = ScrollNodeFunction(this, 0),
            maxValue = ScrollNodeFunction(this, 1)
        )
        // Needs rerunning if reverseScrolling changes, since x reads only the stored
        // scrollAxisStart.
        scrollAxisStart = if (reverseScrolling) {
            ScrollNodeCallback(this, 1)
        } else null
    }

    override fun x(config: SemanticsConfig) {
        SemanticsDefaults.prepare(config)
        config.set(ScrollSemanticKeys.SCROLL_HANDLER, scrollBackwardAction)
        // Any orientation other than Vertical uses the horizontal range key.
        if (orientation == wo9.Vertical) {
            config.set(ScrollSemanticKeys.VERTICAL_AXIS_RANGE, scrollAxisRange)
        } else {
            config.set(ScrollSemanticKeys.HORIZONTAL_AXIS_RANGE, scrollAxisRange)
        }
        scrollAxisStart?.let { config.set(ScrollActionKeys.REVERSE_ACTION, LabeledAction(null, it)) }
        config.set(ScrollActionKeys.NODE_ACTION, LabeledAction(null, FunctionAdapter(ScrollNodeFunction(this, 2), 2)))
        config.set(ScrollSemanticKeys.STATE_INFO, scrollState.info())
    }
}
