/*
 * Emits one of two Compose layout nodes, chosen by which constructor set b. invoke reads the
 * changed flags, then either calls impl.R or emits a node. To emit, it builds a modifier and opens
 * the node through wt6. It then writes the measure policy, impl.l(), a hash from i5d.y and the
 * built modifier through qaf.j and w23.y. Finally it runs the child c inside and closes with
 * impl.p(true). Branch 0 treats d and e as a Modifier and qed, branch 1 as xdf and g9f.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * Composable content lambda; [b] picks which of the two node layouts [invoke] emits.
 */
class sc9 : Function2<Any?, Any?, Any?> {

    /**
     * Only 0 selects the first branch; any other value runs the second.
     */
    @JvmField
    val b: Int

    /**
     * Cast in invoke to Modifier or xdf by branch, so it must match b.
     */
    @JvmField
    val d: Any?

    @JvmField
    val e: Any?

    @JvmField
    val c: vn2

    constructor(d: Modifier, e: qed, c: vn2) {
        b = 0
        this.d = d
        this.e = e
        this.c = c
    }

    constructor(d: xdf, c: vn2, e: g9f) {
        b = 1
        this.d = d
        this.c = c
        this.e = e
    }

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        when (b) {
            0 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // Emission is skipped when the low two bits equal 2: changed 2 or 6 give false,
                // while 0, 1 or 3 give true. Bit 0 goes to impl.O as forced.
                val shouldRun = (changed and 3) != 2
                val forced = changed and 1
                val impl = composer as wt6
                if (impl.O(forced, shouldRun)) {
                    val padded = k2h.L(d as Modifier, 0.0f, 8.0f, 1)
                    hp7.Min
                    val modifier = kta.p0(wc3.K(padded), e as qed)
                    val measurePolicy = ne2.a(m40.c, pt8.p, impl, 0)
                    val keyHash = i5d.y(impl)
                    val locals = impl.l()
                    val materialized = obe.B(impl, modifier)
                    val factory = lp2.b
                    impl.b0()
                    // With impl.S set the node is built from factory via impl.k; otherwise impl.l0
                    // is called.
                    if (impl.S) {
                        impl.k(factory)
                    } else {
                        impl.l0()
                    }
                    qaf.j(impl, measurePolicy, lp2.g)
                    qaf.j(impl, locals, lp2.f)
                    val setKeyHash = lp2.j
                    // w23.y runs when impl.S is set or impl.L() differs from the new hash, so an
                    // unchanged hash is not rewritten.
                    if (impl.S || impl.L() != keyHash) {
                        w23.y(keyHash, impl, keyHash, setKeyHash)
                    }
                    qaf.j(impl, materialized, lp2.d)
                    // Child content gets pe2.a and flag 6 after the node's values are written and
                    // before impl.p(true).
                    c.invoke(pe2.a, impl, 6)
                    impl.p(true)
                } else {
                    impl.R()
                }
                return Unit
            }
            else -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val shouldRun = (changed and 3) != 2
                val forced = changed and 1
                val impl = composer as wt6
                if (impl.O(forced, shouldRun)) {
                    val state = d as xdf
                    val base = tk7.a
                    val block = sp3(state, 3)
                    val modifier = qp2(base, block)
                    val scope = e as g9f
                    val measurePolicy = nl1.c(pt8.d, false)
                    val keyHash = i5d.y(impl)
                    val locals = impl.l()
                    val materialized = obe.B(impl, modifier)
                    val factory = lp2.b
                    impl.b0()
                    if (impl.S) {
                        impl.k(factory)
                    } else {
                        impl.l0()
                    }
                    qaf.j(impl, measurePolicy, lp2.g)
                    qaf.j(impl, locals, lp2.f)
                    val setKeyHash = lp2.j
                    if (impl.S || impl.L() != keyHash) {
                        w23.y(keyHash, impl, keyHash, setKeyHash)
                    }
                    qaf.j(impl, materialized, lp2.d)
                    // Here e is passed to the child where branch 0 passes pe2.a.
                    c.invoke(scope, impl, 6)
                    impl.p(true)
                } else {
                    impl.R()
                }
                return Unit
            }
        }
    }
}
