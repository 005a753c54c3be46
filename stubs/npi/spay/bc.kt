// Stand-in for the FP SDK's shrunk stop block under another SDK build's name (not in the tree): launched only for an ACTIVE instance, which never exists here; it does nothing.
package npi.spay

/** The stop work for a client ([a]); does nothing. */
class bc(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = Unit
}
