/*
 * Emits two nested layout nodes through the ig5 composer. The outer one holds the optional slots,
 * and the inner one, built with nh7.d, holds the body. Both nodes go through the same steps: b0(),
 * then node creation or l0() depending on S, then the measure policy, the local map, the key hash
 * and the modifier through wae.f. Each node ends with p(true), so the two closing calls must match
 * the two b0() calls. When O rejects the change bits, R() runs and nothing is emitted.
 */
package unnamed

/**
 * Column with the optional leading and trailing slots, followed by the body placed in a box.
 */
class SlotLayoutContent(
    val leadingSlot: Function2<*, *, *>?,
    val trailingSlot: Function2<*, *, *>?,
    unusedColor: Long,
    val leadingSpacing: Long,
    val trailingSpacing: Long,
    val contentSpacing: Long,
    val bodyContent: sm2
) : Function2<po2, Int, Unit> {
    override fun invoke(composer: po2, changed: Int) {
        val composerImpl = composer as ig5
        // O gets bit 0 of changed and whether the low two bits differ from 2: changed = 2 gives
        // false, while 3 gives true.
        if (composerImpl.O(changed and 1, (changed and 3) != 2)) {
            val modifier = w99.B(q78.b, bf.a)
            val columnPolicy = md2.a(h50.c, nh7.p, composerImpl, 0)
            val compositeKeyHash = db2.D(composerImpl)
            val localMap = composerImpl.l()
            val columnModifier = kb3.P(composerImpl, modifier)
            val nodeFactory = io2.b
            composerImpl.b0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.l0()
            }
            val setMeasurePolicy = io2.g
            // The four setter objects read here are reused unchanged for the inner node, so both
            // nodes are written the same way.
            wae.f(composerImpl, columnPolicy, setMeasurePolicy)
            val setLocalMap = io2.f
            wae.f(composerImpl, localMap, setLocalMap)
            val setKeyHash = io2.j
            // The key hash is written only while S is true or when L() differs from the computed
            // hash.
            if (composerImpl.S || composerImpl.L() != compositeKeyHash) {
                k13.w(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
            }
            val setModifier = io2.d
            wae.f(composerImpl, columnModifier, setModifier)
            // A group opened with X and closed at once by p(false) stays empty.
            composerImpl.X(346092326)
            composerImpl.p(false)
            val leading = leadingSlot
            // The null and non-null cases open groups with different keys, so the two shapes never
            // share a group; the p(false) after the branch closes whichever one was opened.
            if (leading == null) {
                composerImpl.X(346396498)
            } else {
                composerImpl.X(346396499)
                val leadingStyle = n6e.a(jv3.f, composerImpl)
                // The slot is wrapped by ve with index 0 (1 for the trailing slot) and a fixed
                // key, then passed to p4f.j with its spacing, a style from n6e.a and the flag 384.
                val leadingContent = jfe.e0(71284337, composerImpl, ve(0, leading))
                p4f.j(leadingSpacing, leadingStyle, leadingContent, composerImpl, 384)
            }
            composerImpl.p(false)
            val trailing = trailingSlot
            if (trailing == null) {
                composerImpl.X(347172986)
            } else {
                composerImpl.X(347172987)
                val trailingStyle = n6e.a(jv3.h, composerImpl)
                val trailingContent = jfe.e0(705583346, composerImpl, ve(1, trailing))
                p4f.j(trailingSpacing, trailingStyle, trailingContent, composerImpl, 384)
            }
            composerImpl.p(false)
            val verticalArrangement = nh7.r
            val boxModifier = gu5(verticalArrangement)
            val boxPolicy = rl1.c(nh7.d, false)
            val boxKeyHash = db2.D(composerImpl)
            val boxLocalMap = composerImpl.l()
            val boxMaterialized = kb3.P(composerImpl, boxModifier)
            composerImpl.b0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.l0()
            }
            wae.f(composerImpl, boxPolicy, setMeasurePolicy)
            wae.f(composerImpl, boxLocalMap, setLocalMap)
            if (composerImpl.S || composerImpl.L() != boxKeyHash) {
                k13.w(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
            }
            wae.f(composerImpl, boxMaterialized, setModifier)
            val bodyStyle = n6e.a(jv3.b, composerImpl)
            // Unlike the slots, the body is passed unwrapped and with the flag 0.
            p4f.j(contentSpacing, bodyStyle, bodyContent, composerImpl, 0)
            // The first p(true) closes the inner node and the second closes the outer one.
            composerImpl.p(true)
            composerImpl.p(true)
        } else {
            composerImpl.R()
        }
    }
}
