/*
 * Dispatches each call on index to one of sixteen bodies that all share the one state holder.
 * Index 0 reads two fm7 values, derives a pair of fractions and writes it into state.value. Every
 * other index treats the first argument as a Composer. Some of those branches forward state to
 * another composable function. The rest run a skip check on the Int second argument, then draw an
 * icon, text or button chosen from state.value. Index 12 builds a nested instance with index 13,
 * so those two branches read the same Boolean state, and every branch returns Unit.
 */
package unnamed

import androidx.compose.runtime.Composer
import fenbenor.me.R

/**
 * index is fixed at construction and picks the branch for every call. state.value must hold the
 * type that branch casts it to, or the cast throws.
 */
class ComposeLambda2(val state: ps9, val index: Int) : Function2<Any?, Any?, Any?> {

    /**
     * The middle Int is dropped, so this builds the same object as the primary constructor.
     */
    constructor(state: ps9, ignored: Int, index: Int) : this(state, index)

    override fun invoke(first: Any?, second: Any?): Any? {
        when (index) {
            0 -> {
                val initial = first as fm7
                val bounds = second as fm7
                val left = bounds.a
                val bottom = bounds.d
                val right = bounds.c
                val top = bounds.b
                val initialRight = initial.c
                val initialTop = initial.b
                val initialBottom = initial.d
                val initialLeft = initial.a
                // Fraction of the bounds at which the centre of their overlap with the initial bounds lies
                var verticalFraction = 1.0f
                val horizontalFraction: Float
                // Horizontal fraction is zero when bounds start at or past initial's right edge,
                // and one when they end at or before its left edge. It is also zero when
                // bounds.d() is zero. Otherwise it is the midpoint of the overlap, measured from
                // left and divided by bounds.d(). Example: left 0, right 100, initial a 50 and c
                // 150 give (100 + 50) / 2 - 0 = 75, which is 0.75 if bounds.d() returns 100.
                if (left < initialRight) {
                    if (right <= initialLeft) {
                        horizontalFraction = 1.0f
                    } else if (bounds.d() != 0) {
                        val max = Math.max(initialLeft, left)
                        // The midpoint uses Int division before toFloat, so an odd sum drops its
                        // half: 101 + 50 gives 75, not 75.5.
                        horizontalFraction = ((Math.min(initial.c, right) + max) / 2 - left).toFloat() / bounds.d()
                    } else {
                        horizontalFraction = 0.0f
                    }
                } else {
                    horizontalFraction = 0.0f
                }
                // Mirrors the horizontal test on b and d. When bounds end at or above initialTop,
                // the fraction keeps the 1.0 it was declared with.
                if (top < initialBottom) {
                    if (bottom > initialTop) {
                        if (bounds.b() != 0) {
                            val max = Math.max(initialTop, top)
                            verticalFraction = ((Math.min(initialBottom, bottom) + max) / 2 - top).toFloat() / bounds.b()
                        } else {
                            verticalFraction = 0.0f
                        }
                    }
                } else {
                    verticalFraction = 0.0f
                }
                // Both fractions are packed by ucf.b and wrapped in tcf, replacing whatever state
                // held before.
                state.value = tcf(ucf.b(horizontalFraction, verticalFraction))
            }
            1 -> {
                val composer = first as Composer
                oh2.a(state, composer, ttd.a0(7))
            }
            2 -> {
                val composer = first as Composer
                oh2.o(state, composer, ttd.a0(7))
            }
            3 -> {
                val composer = first as Composer
                val changed = second as Int
                // When the low two bits of changed equal 2, shouldRender is false. O receives that
                // flag together with bit 0; if O returns false, the body is skipped and R is
                // called instead. Every branch that reads the Int argument repeats this check.
                val shouldRender = (changed and 3) != 2
                val composerImpl = composer as wt6
                if (composerImpl.O(changed and 1, shouldRender)) {
                    // Same callee as branch 5, but this branch passes 0 where branch 5 passes
                    // ttd.a0(1).
                    gi2.f(state, composerImpl, 0)
                } else {
                    composerImpl.R()
                }
            }
            4 -> {
                val composer = first as Composer
                val changed = second as Int
                val shouldRender = (changed and 3) != 2
                val composerImpl = composer as wt6
                if (composerImpl.O(changed and 1, shouldRender)) {
                    // The cast throws unless state holds a qf; the text passed on is value.a.j().
                    val value = state.value as qf
                    qze.c(
                        value.a.j(), k2h.N(fj9.b, 5.0f, 0.0f, 0.0f, 0.0f, 14), ld2.e, z0f.h(19), null,
                        null, null, 0L, hve(5), 0L, 2, false, 1, 0, null, composerImpl, 25008, 24960, 240616,
                    )
                } else {
                    composerImpl.R()
                }
            }
            5 -> {
                val composer = first as Composer
                gi2.f(state, composer, ttd.a0(1))
            }
            6 -> {
                val composer = first as Composer
                val changed = second as Int
                val shouldRender = (changed and 3) != 2
                val composerImpl = composer as wt6
                if (composerImpl.O(changed and 1, shouldRender)) {
                    // The white arrow is chosen only when state.value equals jkc.b; any other
                    // value, null included, gives the black arrow.
                    wb2.c(
                        el1.y(
                            if (state.value == jkc.b) R.drawable.icon_arrow_left_white
                            else R.drawable.icon_arrow_left_black,
                            composerImpl, 0,
                        ),
                        "arrowBack", null, null, null, 0.0f, null, composerImpl, 56, 124,
                    )
                } else {
                    composerImpl.R()
                }
            }
            7 -> {
                val composer = first as Composer
                val changed = second as Int
                val shouldRender = (changed and 3) != 2
                val composerImpl = composer as wt6
                if (composerImpl.O(changed and 1, shouldRender)) {
                    val painter = el1.y(R.drawable.ic_share, composerImpl, 0)
                    // Uses the same jkc.b test as the arrow and gear icons, but here one drawable
                    // is tinted instead of two drawables being swapped.
                    val tint = if (state.value == jkc.b) ld2.e else ld2.b
                    wb2.c(painter, "share", null, null, null, 0.0f, li1(tint, 5), composerImpl, 56, 60)
                } else {
                    composerImpl.R()
                }
            }
            8 -> {
                val composer = first as Composer
                val changed = second as Int
                val shouldRender = (changed and 3) != 2
                val composerImpl = composer as wt6
                if (composerImpl.O(changed and 1, shouldRender)) {
                    wb2.c(
                        el1.y(
                            if (state.value == jkc.b) R.drawable.ic_gear_filled_white
                            else R.drawable.ic_gear_filled_black,
                            composerImpl, 0,
                        ),
                        "settings", null, null, null, 0.0f, null, composerImpl, 56, 124,
                    )
                } else {
                    composerImpl.R()
                }
            }
            9 -> {
                val composer = first as Composer
                bx6.q(state, composer, ttd.a0(7))
            }
            10 -> {
                val composer = first as Composer
                vig.j(state, composer, ttd.a0(7))
            }
            11 -> {
                val composer = first as Composer
                icc.e(state, composer, ttd.a0(7))
            }
            12 -> {
                val composer = first as Composer
                val changed = second as Int
                val shouldRender = (changed and 3) != 2
                val composerImpl = composer as wt6
                if (composerImpl.O(changed and 1, shouldRender)) {
                    // The handler is built only when L returns the rp2.a object. In that case a
                    // new vo(state, 14) is made and passed to i0; otherwise the object L returned
                    // is used as is.
                    var onClick = composerImpl.L()
                    if (onClick === rp2.a) {
                        onClick = vo(state, 14)
                        composerImpl.i0(onClick)
                    }
                    // The button content is a nested instance running branch 13 with this same
                    // state, so the state here must hold a Boolean.
                    ln0.a(
                        onClick as () -> Unit, null, false, null, null,
                        aeg.I0(-456623531, ComposeLambda2(state, 13), composerImpl), composerImpl, 1572870, 62,
                    )
                } else {
                    composerImpl.R()
                }
            }
            13 -> {
                val composer = first as Composer
                val changed = second as Int
                val shouldRender = (changed and 3) != 2
                val composerImpl = composer as wt6
                // True gives the eye-off icon with the hide-password label; false gives the open
                // eye with the show-password label.
                if (composerImpl.O(changed and 1, shouldRender)) {
                    kb7.a(
                        el1.y(
                            if (state.value as Boolean) R.drawable.icon_eye_off else R.drawable.icon_eye,
                            composerImpl, 0,
                        ),
                        el1.H(
                            composerImpl,
                            if (state.value as Boolean) R.string.auth_flow_hide_password
                            else R.string.auth_flow_show_password,
                        ),
                        null,
                        ci3.D(composerImpl, R.color.account_section_body_icon_color),
                        composerImpl, 8, 4,
                    )
                } else {
                    composerImpl.R()
                }
            }
            14 -> {
                val composer = first as Composer
                bx6.e(state, composer, ttd.a0(7))
            }
            else -> {
                val composer = first as Composer
                val changed = second as Int
                val shouldRender = (changed and 3) != 2
                val composerImpl = composer as wt6
                if (composerImpl.O(changed and 1, shouldRender)) {
                    // A null string is shown as empty text. This branch also catches every index
                    // outside 0 to 14, negatives included.
                    val value = state.value as String?
                    qze.c(
                        value ?: "", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0,
                        null, composerImpl, 0, 0, 262142,
                    )
                } else {
                    composerImpl.R()
                }
            }
        }
        // Branches that only forward also end here, so every call yields Unit.
        return Unit
    }
}
