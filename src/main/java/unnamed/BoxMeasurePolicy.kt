/*
 * Measures a box's children and sizes the box around them. The box is at least as big as the
 * incoming minimum constraints and at least as big as its largest child. With no children it takes
 * the minimum size and places nothing. With one child, that child's size decides. With several,
 * each is measured once and the running maximum width and height are kept. The placement object
 * built for each case gets the measured placeables and final sizes.
 */
package unnamed

import kotlin.jvm.internal.Ref

class BoxMeasurePolicy(val alignment: LayoutAlignment, val propagateMinConstraints: Boolean) : LayoutMeasurePolicy {

    override fun measure(measure: LayoutMeasureScope, measurables: List<*>, constraints: Long): LayoutMeasureResult {
        if (measurables.isEmpty()) {
            return LayoutMeasureScope.layout(measure, LayoutConstraints.minWidth(constraints), LayoutConstraints.minHeight(constraints), BoxPlacementLambdas(1))
        }
        // drops the minimum constraints unless they are to be propagated
        val childConstraints: Long
        if (this.propagateMinConstraints) {
            childConstraints = constraints
        } else {
            // Clears bits 2 through 32 of the packed constraints and keeps the rest as they are.
            childConstraints = 0x1fffffffcL.inv() and constraints
        }
        val size = measurables.size
        if (size == 1) {
            val measurable: LayoutMeasurable = measurables[0] as LayoutMeasurable
            measurable.parentData()
            val placeable: LayoutPlaceable = measurable.measure(childConstraints)
            // The box never shrinks below the minimum constraints. With a minimum width of 100 and
            // a child 60 wide, the box is 100 wide.
            val width = Math.max(LayoutConstraints.minWidth(constraints), placeable.width)
            val height = Math.max(LayoutConstraints.minHeight(constraints), placeable.height)
            return LayoutMeasureScope.layout(measure, width, height, SingleChildBoxPlacement(placeable, measurable, measure, width, height, this))
        }

        val placeables = arrayOfNulls<LayoutPlaceable>(measurables.size)
        // Width and height live in IntRefs so the placement object reads the final maxima after
        // the loop.
        val maxWidth = Ref.IntRef()
        maxWidth.element = LayoutConstraints.minWidth(constraints)
        val maxHeight = Ref.IntRef()
        maxHeight.element = LayoutConstraints.minHeight(constraints)
        val count = measurables.size
        for (i in 0 until count) {
            val measurable: LayoutMeasurable = measurables[i] as LayoutMeasurable
            measurable.parentData()
            val placeable: LayoutPlaceable = measurable.measure(childConstraints)
            placeables[i] = placeable
            maxWidth.element = Math.max(maxWidth.element, placeable.width)
            maxHeight.element = Math.max(maxHeight.element, placeable.height)
        }
        // Every child is measured before the box reports a size, so the size covers the widest and
        // tallest child even if they differ.
        return LayoutMeasureScope.layout(measure, maxWidth.element, maxHeight.element, MultiChildBoxPlacement(placeables, measurables, measure, maxWidth, maxHeight, this))
    }

    override fun hashCode(): Int {
        // Hashes the same two fields equals compares, so equal policies hash alike.
        return (this.alignment.hashCode() * 31) + this.propagateMinConstraints.hashCode()
    }

    override fun toString(): String {
        return StringBuilders.appendAndClose(
            StringBuilder("BoxMeasurePolicy(alignment=").append(this.alignment).append(", propagateMinConstraints="),
            this.propagateMinConstraints,
            ')'
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is BoxMeasurePolicy) {
            return false
        }

        if (this.alignment != other.alignment) {
            return false
        }
        return this.propagateMinConstraints == other.propagateMinConstraints
    }
}
