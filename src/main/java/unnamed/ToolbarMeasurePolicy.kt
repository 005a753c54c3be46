/*
 * Works on three children found by their dj3.Z tags "navigationIcon", "actionIcons" and "title".
 * The main pass calls T on both icons first and gives the title's call only what their b values
 * leave of jx2.h(constraints). It then derives a spacing from the title and titleOffsetProvider
 * and hands everything, inside a k9f, to e79.I. Two intrinsic queries sum over the children, and
 * the other two take the largest child value but never less than the converted spacing.
 */
package unnamed

class ToolbarMeasurePolicy(
    val titleOffsetProvider: sd6,
    val alignment: hu0,
    val spacing: Float,
) : c79 {

    /**
     * first throws NoSuchElementException if any of the three tags is missing.
     */
    override fun c(measureScope: e79, list: List<x69>, constraints: Long): d79 {
        val maxIntrinsicWidth = list
            .first { measurable ->
                dj3.Z(measurable) == "navigationIcon"
            }.T(jx2.a(0, constraints, 0, 0, 0, 14))

        val maxIntrinsicWidth2 = list
            .first { measurable ->
                dj3.Z(measurable) == "actionIcons"
            }.T(jx2.a(0, constraints, 0, 0, 0, 14))

        // The room left is jx2.h(constraints) minus both icons' b, floored at 0. For example, 400
        // - 48 - 96 gives 256, while 100 - 48 - 96 gives 0. Int.MAX_VALUE is passed through
        // unchanged rather than reduced.
        val maxWidthOrZero = jx2.h(constraints)
            .takeIf { maxWidth ->
                maxWidth != Int.MAX_VALUE
            }?.let { maxWidth ->
                (maxWidth - maxIntrinsicWidth.b - maxIntrinsicWidth2.b).coerceAtLeast(minimumValue = 0)
            } ?: jx2.h(constraints)

        val maxIntrinsicWidth3 = list.first { measurable ->
            dj3.Z(measurable) == "title"
        }.T(jx2.a(0, constraints, maxWidthOrZero, 0, 0, 12))

        // Int.MIN_VALUE from X is treated as no value and becomes 0.
        val alignmentLinePosition = if (maxIntrinsicWidth3.X(ef.b) != Int.MIN_VALUE) maxIntrinsicWidth3.X(ef.b) else 0
        // A NaN offset counts as 0; any other value goes through n59.b.
        val titleOffsetPx = titleOffsetProvider.invoke().takeIf { titlePx -> !titlePx.isNaN() }?.let { titlePx ->
            n59.b(titlePx)
        } ?: 0

        val spacingPx = maxOf(measureScope.m0(spacing), maxIntrinsicWidth3.c)

        // An unbounded height keeps the spacing; otherwise the title offset is added, never going below zero.
        val maxWidth2 = jx2.g(constraints)
            .takeIf { maxHeight ->
                maxHeight != Int.MAX_VALUE
            }
            ?.let {
                (spacingPx + titleOffsetPx).coerceAtLeast(minimumValue = 0)
            } ?: spacingPx

        return e79.I(measureScope, jx2.h(constraints), maxWidth2, k9f(
            maxIntrinsicWidth,
            maxWidth2,
            maxIntrinsicWidth3,
            maxIntrinsicWidth2,
            constraints,
            measureScope,
            this@ToolbarMeasurePolicy,
            alignmentLinePosition,
            spacingPx))
    }

    /**
     * The result is the sum of every child's R(extent), and an empty list gives 0.
     */
    override fun f(scope: fp7, list: List<x69>, extent: Int): Int {
        val sumOfInt = list.sumOf { measurable ->
            measurable.R(extent)
        }

        return sumOfInt
    }

    override fun h(scope: fp7, list: List<x69>, extent: Int): Int {
        val sumOfInt = list.sumOf { measurable ->
            measurable.P(extent)
        }

        return sumOfInt
    }

    /**
     * The result is the larger of the m0-converted spacing and the largest t(extent). For example,
     * spacing 56 with children at 40 and 64 gives 64. The fold starts from list[0] and visits it
     * again, which leaves the maximum unchanged, and an empty list gives the spacing floored at 0.
     */
    override fun i(scope: fp7, list: List<x69>, extent: Int): Int {
        val spacingSize = scope.m0(spacing)

        if(list.isEmpty()) {
            return spacingSize.coerceAtLeast(minimumValue = 0)
        }

        return spacingSize.coerceAtLeast(minimumValue = (list.indices).fold(list[0].t(extent)) { integer1, index ->
            val integer2 = list[index].t(extent)
            if(integer2 > integer1) {
                integer2
            } else {
                integer1
            }
        })
    }

    /**
     * Same rule as i but using E: the largest child value, raised to the spacing if it is smaller.
     */
    override fun j(scope: fp7, list: List<x69>, extent: Int): Int {
        val spacingSize = scope.m0(spacing)

        if(list.isEmpty()) {
            return spacingSize.coerceAtLeast(0)
        }

        return (list.indices).fold(list[0].E(extent)) { integer1, index ->
            val integer2 = list[index].E(extent)
            if(integer2 > integer1) {
                integer2
            } else {
                integer1
            }
        }.coerceAtLeast(spacingSize)
    }
}
