/*
 * Picks a fixed yee adapter by the class in type.t, and returns null for any other class.
 */
package unnamed

object AdapterFactory : afe() {
    override fun b(type: zt7): zee? {
        val rawClass = type.t
        val adapter = when (rawClass) {
            wlf::class.java -> yee.h
            umf::class.java -> yee.k
            emf::class.java -> yee.i
            lmf::class.java -> yee.j
            else -> null
        }
        return adapter
    }
}
