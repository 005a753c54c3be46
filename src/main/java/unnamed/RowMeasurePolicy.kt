/*
 * Lays out children in a horizontal row, with width as the main axis and height as the cross axis.
 * measure unpacks the incoming constraints and passes them, the rounded spacing and the children
 * to RowMeasureHelper.measureChildren. populatePositions handles horizontal offsets, and
 * placeChildren handles final placement. The four intrinsic methods estimate the row's size from
 * the children's own intrinsics, splitting width among children by their row weight. Children with
 * weight 0 keep their own size, and children with negative weight are skipped.
 */
package unnamed

import androidx.compose.ui.layout.MeasureResult as LayoutResult

class RowMeasurePolicy(
  val horizontalArrangement: HorizontalArrangement,
  val verticalAlignment: VerticalAlignment2
) : LayoutMeasurePolicy, IntrinsicMeasurePolicy {

  /**
   * The arrangement writes each child's x offset into positions in place, using the scope's layout
   * direction.
   */
  override fun populatePositions(totalSize: Int, sizes: IntArray, positions: IntArray, scope: LayoutMeasureScope) {
    horizontalArrangement.arrange(scope, totalSize, sizes, scope.layoutDirection, positions)
  }

  /**
   * Returns a layout of the given width and height. Its placement block receives the measured
   * children, this policy, the height, the alignment line and the positions.
   */
  override fun placeChildren(
    placeables: Array<MeasuredChild?>,
    scope: LayoutMeasureScope,
    alignmentLine: Int,
    positions: IntArray,
    width: Int,
    height: Int,
    crossAxisOffsets: IntArray?,
    lineIndex: Int,
    startIndex: Int,
    endIndex: Int
  ): LayoutResult =
    scope.layout(width, height, RowPlacementBlock(placeables, this, height, alignmentLine, positions))

  override fun equals(other: Any?): Boolean =
    this === other ||
      other is RowMeasurePolicy &&
      horizontalArrangement == other.horizontalArrangement &&
      verticalAlignment == other.verticalAlignment

  override fun toString(): String =
    "RowMeasurePolicy(horizontalArrangement=$horizontalArrangement, verticalAlignment=$verticalAlignment)"

  /**
   * Combines the arrangement's hash with the hash of the alignment's bias, as a * 31 + b.
   */
  override fun hashCode(): Int =
    horizontalArrangement.hashCode() * 31 + verticalAlignment.bias.hashCode()

  override fun maxIntrinsicWidth(
    scope: IntrinsicSizeScope,
    measurables: List<IntrinsicChild>,
    height: Int
  ): Int {
    val spacing = scope.roundToPx(horizontalArrangement.spacing())
    if (measurables.isEmpty()) {
      return 0
    }

    // weightUnitSpace is the width one unit of weight needs so that every weighted child gets its
    // max width. Example: spacing 8, a fixed child 40 wide, a weight-1 child at 30 and a weight-2
    // child at 100. The unit is max(30, 50) = 50, so the result is 2 * 8 + 50 * 3 + 40 = 206.
    var weightUnitSpace = 0
    var fixedSpace = 0
    var totalWeight = 0f

    for (index in 0 until measurables.size) {
      val child = measurables[index]
      val weight = RowWeights.weight(RowWeights.parentData(child))
      val childWidth = child.maxWidth(height)
      // A child with negative weight matches neither branch and adds nothing except its share of
      // the spacing.
      if (weight == 0f) {
        fixedSpace += childWidth
      } else if (weight > 0f) {
        totalWeight += weight
        weightUnitSpace = maxOf(weightUnitSpace, Math.round(childWidth / weight))
      }
    }

    // Spacing is counted once per gap between children, hence size - 1.
    return (measurables.size - 1) * spacing + Math.round(weightUnitSpace * totalWeight) + fixedSpace
  }

  /**
   * Uses the same computation as maxIntrinsicWidth, but from each child's min width.
   */
  override fun minIntrinsicWidth(
    scope: IntrinsicSizeScope,
    measurables: List<IntrinsicChild>,
    height: Int
  ): Int {
    val spacing = scope.roundToPx(horizontalArrangement.spacing())
    if (measurables.isEmpty()) {
      return 0
    }

    var weightUnitSpace = 0
    var fixedSpace = 0
    var totalWeight = 0f

    for (index in 0 until measurables.size) {
      val child = measurables[index]
      val weight = RowWeights.weight(RowWeights.parentData(child))
      val childWidth = child.minWidth(height)
      if (weight == 0f) {
        fixedSpace += childWidth
      } else if (weight > 0f) {
        totalWeight += weight
        weightUnitSpace = maxOf(weightUnitSpace, Math.round(childWidth / weight))
      }
    }

    return (measurables.size - 1) * spacing + Math.round(weightUnitSpace * totalWeight) + fixedSpace
  }

  override fun minIntrinsicHeight(
    scope: IntrinsicSizeScope,
    measurables: List<IntrinsicChild>,
    width: Int
  ): Int {
    val spacing = scope.roundToPx(horizontalArrangement.spacing())
    if (measurables.isEmpty()) {
      return 0
    }

    // Spacing is reserved first and capped at width, so usedWidth never starts above the available
    // width.
    var usedWidth = minOf((measurables.size - 1) * spacing, width)
    var crossAxisMax = 0
    var totalWeight = 0f

    for (index in 0 until measurables.size) {
      val child = measurables[index]
      val weight = RowWeights.weight(RowWeights.parentData(child))
      if (weight == 0f) {
        // Keeps an unbounded width unbounded, instead of turning Int.MAX_VALUE minus the used
        // width into a finite limit.
        val remainingWidth = if (width == Int.MAX_VALUE) Int.MAX_VALUE else width - usedWidth
        // Unweighted children get their max intrinsic width, limited to what is left, and their
        // min height is measured at that width.
        val childWidth = minOf(child.maxWidth(Int.MAX_VALUE), remainingWidth)
        usedWidth += childWidth
        crossAxisMax = maxOf(crossAxisMax, child.minHeight(childWidth))
      } else if (weight > 0f) {
        totalWeight += weight
      }
    }

    // Leftover width is split evenly per weight unit and floored at 0 when fixed children and
    // spacing overflow the width. Example: width 200, spacing 10, a fixed child 50 wide and
    // weights 1 and 3. usedWidth is 20 + 50 = 70 and the unit is round(130 / 4) = 33, so the
    // weighted children are measured at widths 33 and 99.
    val weightUnitWidth = if (totalWeight == 0f) {
      0
    } else if (width == Int.MAX_VALUE) {
      Int.MAX_VALUE
    } else {
      Math.round(maxOf(width - usedWidth, 0) / totalWeight)
    }

    for (index in 0 until measurables.size) {
      val child = measurables[index]
      val weight = RowWeights.weight(RowWeights.parentData(child))
      if (weight > 0f) {
        // Int.MAX_VALUE is passed through rather than multiplied, because for a weight such as 0.5
        // the product would become a finite width.
        val childWidth = if (weightUnitWidth != Int.MAX_VALUE) {
          Math.round(weightUnitWidth * weight)
        } else {
          Int.MAX_VALUE
        }
        crossAxisMax = maxOf(crossAxisMax, child.minHeight(childWidth))
      }
    }
    return crossAxisMax
  }

  /**
   * Mirrors minIntrinsicHeight, but asks each child for its max height instead of its min height.
   */
  override fun maxIntrinsicHeight(
    scope: IntrinsicSizeScope,
    measurables: List<IntrinsicChild>,
    width: Int
  ): Int {
    val spacing = scope.roundToPx(horizontalArrangement.spacing())
    if (measurables.isEmpty()) {
      return 0
    }

    var usedWidth = minOf((measurables.size - 1) * spacing, width)
    var crossAxisMax = 0
    var totalWeight = 0f

    for (index in 0 until measurables.size) {
      val child = measurables[index]
      val weight = RowWeights.weight(RowWeights.parentData(child))
      if (weight == 0f) {
        val remainingWidth = if (width == Int.MAX_VALUE) Int.MAX_VALUE else width - usedWidth
        val childWidth = minOf(child.maxWidth(Int.MAX_VALUE), remainingWidth)
        usedWidth += childWidth
        crossAxisMax = maxOf(crossAxisMax, child.maxHeight(childWidth))
      } else if (weight > 0f) {
        totalWeight += weight
      }
    }

    val weightUnitWidth = if (totalWeight == 0f) {
      0
    } else if (width == Int.MAX_VALUE) {
      Int.MAX_VALUE
    } else {
      Math.round(maxOf(width - usedWidth, 0) / totalWeight)
    }

    for (index in 0 until measurables.size) {
      val child = measurables[index]
      val weight = RowWeights.weight(RowWeights.parentData(child))
      if (weight > 0f) {
        val childWidth = if (weightUnitWidth != Int.MAX_VALUE) {
          Math.round(weightUnitWidth * weight)
        } else {
          Int.MAX_VALUE
        }
        crossAxisMax = maxOf(crossAxisMax, child.maxHeight(childWidth))
      }
    }
    return crossAxisMax
  }

  /**
   * The packed constraints are split into min and max width and height. The helper also gets a
   * fresh, empty slot array sized to the children and the full range 0 until list.size.
   */
  override fun measure(
    scope: LayoutMeasureScope,
    list: List<*>,
    constraints: Long
  ): LayoutResult =
    RowMeasureHelper.measureChildren(
      this,
      DpConverter.minWidth(constraints),
      DpConverter.minHeight(constraints),
      DpConverter.maxWidth(constraints),
      DpConverter.maxHeight(constraints),
      scope.roundDpToPx(horizontalArrangement.spacing()),
      scope,
      list,
      arrayOfNulls<MeasuredChild>(list.size),
      0,
      list.size,
      null,
      0
    )

  override fun mainAxisSize(placeable: MeasuredChild): Int =
    placeable.width

  override fun crossAxisSize(placeable: MeasuredChild): Int =
    placeable.height

  /**
   * The cross-axis minimum is always 0, so children may be shorter than the row. alternative only
   * switches which factory builds the same four values.
   */
  override fun createConstraints(
    mainAxisMin: Int,
    mainAxisMax: Int,
    crossAxisMax: Int,
    alternative: Boolean
  ): Long =
    if (!alternative) {
      ConstraintsFactory.create(mainAxisMin, mainAxisMax, 0, crossAxisMax)
    } else {
      constraintsOf(mainAxisMin, mainAxisMax, 0, crossAxisMax)
    }
}
