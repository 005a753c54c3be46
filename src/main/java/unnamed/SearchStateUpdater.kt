/*
 * Acts as a one-argument function over a SearchStateOwner, with the case choosing the behaviour.
 * Case 0 builds a layout result from the owner's builder and appends it to a list supplied by the
 * caller. Case 1 installs or updates substituted text, and other cases toggle whether that
 * substitution is shown. After changing the substitution, both of those cases refresh semantics,
 * measurement and drawing in that order. The return value reports whether anything was done:
 * always true for case 1, and otherwise whether a result was built or a substitution existed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.jvm.functions.Function1

class SearchStateUpdater(private val state: SearchStateOwner, private val case: Int) :
    Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(argument: Any?): Any? {
        when (case) {
            0 -> {
                // The argument must be a mutable list, and it gains an entry only when a result is
                // built.
                val cache = argument as MutableList<LayoutResult>
                val requestBuilder = state.requireBuilder()

                // The style takes the override's color, or Unspecified when there is no override
                // or its color is null.
                val copy = state.style.copy(state.overrideColor?.color() ?: ColorValue.Unspecified)

                val layoutDirection = requestBuilder.layoutDirection
                var f: LayoutResult? = null
                // A result is built only when the layout direction, density, paragraph and
                // paragraph metrics are all non-null. Otherwise the list is left untouched and
                // false is returned.
                if (layoutDirection != null) {
                    val density = requestBuilder.density
                    if (density != null) {
                        val styledText = StyledText(requestBuilder.text)
                        if (requestBuilder.paragraph != null && requestBuilder.paragraphMetrics != null) {
                            // masks the packed constraints of the last layout before reuse
                            val constraints = requestBuilder.constraints and 0x1fffffffcL.inv()
                            // The same masked constraints go to both the LayoutInput and the
                            // ParagraphBlock. The mask keeps bits 0 to 1 and 33 upward, so
                            // 0x200000005 becomes 0x200000001.
                            f = LayoutResult(
                                LayoutInput(
                                    styledText,
                                    copy,
                                    emptyList(),
                                    requestBuilder.maxLines,
                                    requestBuilder.softWrap,
                                    requestBuilder.overflow,
                                    density,
                                    layoutDirection,
                                    requestBuilder.fontResolver,
                                    constraints
                                ),
                                ParagraphBlock(
                                    ParagraphMetrics(
                                        styledText,
                                        copy,
                                        emptyList(),
                                        density,
                                        requestBuilder.fontResolver
                                    ),
                                    constraints,
                                    requestBuilder.maxLines,
                                    requestBuilder.overflow
                                ),
                                requestBuilder.layoutSize
                            )
                        }
                    }
                }
                if (f != null) {
                    cache += f
                }
                // Returns true exactly when a result was appended.
                return f != null
            }

            1 -> {
                // The argument must be StyledText, and only its plain text is used.
                val query = (argument as StyledText).text
                val substitution = state.substitution
                if (substitution != null) {
                    // An existing substitution is updated only when the text differs.
                    // substitutedText changes even when there is no builder to update.
                    if (query != substitution.substitutedText) {
                        substitution.substitutedText = query
                        substitution.builder?.update(query,
                            state.style,
                            state.fontResolver,
                            state.overflow,
                            state.softWrap,
                            state.maxLines,
                            state.minLines)
                    }
                } else {
                    // The first substitution keeps the owner's original text next to the query.
                    // Its builder takes density from requireBuilder and is attached before the
                    // substitution is stored on the owner.
                    val textSubstitution = TextSubstitution(state.text, query)
                    val textBuilder = TextBuilder(query,
                        state.style,
                        state.fontResolver,
                        state.overflow,
                        state.softWrap,
                        state.maxLines,
                        state.minLines)

                    textBuilder.attachDensity(state.requireBuilder().density)
                    textSubstitution.builder = textBuilder
                    state.substitution = textSubstitution
                }

                // The refreshes run even when the text was unchanged.
                refreshSemantics(state)
                refreshMeasurement(state)
                refreshDrawing(state)
                return true
            }

            else -> {
                // The argument must be a Boolean. Without a substitution nothing is refreshed and
                // false is returned.
                val showing = argument as Boolean
                val value = state.substitution
                val z: Boolean
                if (value == null) {
                    z = false
                } else {
                    value.showingSubstitution = showing
                    refreshSemantics(state)
                    refreshMeasurement(state)
                    refreshDrawing(state)
                    z = true
                }
                return z
            }
        }
    }
}
