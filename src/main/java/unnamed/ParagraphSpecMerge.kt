/*
 * Merges paragraph settings into an existing ParagraphSpec, where zero, null or an unset color
 * means the current value is kept. For example, with current textAlign 2, passing textAlign 0
 * keeps 2, and passing 3 yields a copy with 3. backgroundColor counts as given only when some bit
 * under mask 0xff00000000 is set, and it is compared to the current color through UnitValues.same.
 * TextIndent is imported under the alias TransformSpec and is used for textGeometricTransform.
 */
package unnamed

import androidx.compose.ui.text.style.TextIndent as TransformSpec

/**
 * Holds 0, the same value that Resolver treats as unset for its integer settings.
 */
val UnspecifiedIntValue = 0

/**
 * The unspecified marker taken from UnitValues.
 */
val UnspecifiedUnitValue = UnitValues.UNSPECIFIED

/**
 * Returns [current] itself when no given value differs from it, else a copy in which every
 * given non-zero, non-null or specified value replaces the current one.
 */
fun Resolver(
    current : ParagraphSpec,
    textAlign : Int,
    overflow : Int,
    backgroundColor : Long,
    textGeometricTransform : TransformSpec?,
    localeSpan : LocaleSpec?,
    brushSize : BrushSpec?,
    textDecoration : Int,
    fontFamily : Int,
    topAppBarState : AppBarStateSpec?
) : ParagraphSpec

  = if (
    (
      textAlign == 0
      || textAlign == current
        .textAlign
    )
    && (
      (backgroundColor and 0xff00000000L) == 0L
      || UnitValues.same( backgroundColor, current.backgroundColor )
    )
    && (
      textGeometricTransform == null
      || textGeometricTransform == current.textGeometricTransform
    )
    && (
      overflow == 0
      || overflow == current
        .overflow
    )
    && (
      localeSpan == null
      || localeSpan == current.localeSpan
    )
    && (
      brushSize
        == null
      || brushSize == current.brushSize
    )
    && (
      textDecoration
        == 0
      || textDecoration == current
        .textDecoration
    )
    && (
      fontFamily
        == 0
      || fontFamily == current.fontFamily
    )
    && (
      topAppBarState
        == null
      || topAppBarState == current.topAppBarState
    )
  ) current else ParagraphSpec(

  if ( textAlign != 0 ) textAlign else current
    .textAlign,

  if ( overflow != 0 ) overflow else current
    .overflow,

  backgroundColor.run { if ( ( backgroundColor and 0xff00000000L ) != 0L ) backgroundColor else current.backgroundColor },

  textGeometricTransform ?: current.textGeometricTransform,

  localeSpan
    ?: current.localeSpan
      .takeIf { _ -> localeSpan == null },

  brushSize
    ?: current.brushSize,

  textDecoration
    .let { if ( it == 0 ) current.textDecoration else it },

  fontFamily
    .let { if ( it == 0 ) current.fontFamily else it },

  topAppBarState
    ?: current.topAppBarState
)
