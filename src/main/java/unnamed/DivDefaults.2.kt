/*
 * Holds shared top-level defaults for parsing: constant expressions to use when a field is absent,
 * type helpers that pair a fallback enum value with a check on raw values, and field validators.
 * The values are built when the file's class first loads, and none of these references is ever
 * reassigned, so every reader shares the same instances.
 */
package unnamed

import com.yandex.div.internal.parser.TypeHelper
import com.yandex.div.json.expressions.Expression

/**
 * Each default is a constant Expression, so it yields the same value whatever the variables are
 * when it is evaluated.
 */
val defaultAlpha = Expression.constant(1.0)
val defaultAlignmentHorizontal = Expression.constant(ItemAlignment.START)
val defaultOffset = Expression.constant(0L)
val defaultPivot = EdgeInsetsTemplate(EdgeInsetsSpec(null, null, null))
val defaultSpacing = Expression.constant(8L)
val defaultOrientation = Expression.constant(ItemOrientation.HORIZONTAL)
val defaultIsEnabled = Expression.constant(false)
val defaultScaleType = Expression.constant(ScaleMode.DEFAULT)
val defaultSeparator = Expression.constant(SeparatorMode.NONE)
val defaultVisibility = Expression.constant(Visibility.VISIBLE)
val defaultBorder = SizeTemplate(SizeSpec2(null, null, null))

/**
 * These two helpers take their default from firstItem on the enum's values() array, while the
 * helpers below name their default constant directly.
 */
val horizontalAlignmentTypeHelper = TypeHelper.from(HorizontalAlignment.values().firstItem(), EnumValueChecks.isHorizontalAlignment)
val verticalAlignmentTypeHelper = TypeHelper.from(VerticalAlignment.values().firstItem(), EnumValueChecks.isVerticalAlignment)
val alignmentTypeHelper = TypeHelper.from(ItemAlignment.START, EnumValueChecks.isItemAlignment)
val orientationTypeHelper = TypeHelper.from(ItemOrientation.HORIZONTAL, EnumValueChecks.isItemOrientation)
val scaleTypeHelper = TypeHelper.from(ScaleMode.DEFAULT, EnumValueChecks.isScaleMode)
val separatorTypeHelper = TypeHelper.from(SeparatorMode.NONE, EnumValueChecks.isSeparatorMode)
val visibilityTypeHelper = TypeHelper.from(Visibility.VISIBLE, EnumValueChecks.isVisibility)

/**
 * Each validator gets its own integer, running from 15 to 22 in declaration order.
 */
val scaleValidator = FieldValidator(15)
val alphaValidator = FieldValidator(16)
val offsetValidator = FieldValidator(17)
val pivotValidator = FieldValidator(18)
val spacingValidator = FieldValidator(19)
val rotationValidator = FieldValidator(20)
val borderValidator = FieldValidator(21)
val cornerValidator = FieldValidator(22)
