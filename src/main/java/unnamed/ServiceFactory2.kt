/*
 * Creates a new object on each invoke, chosen by index from a fixed table of 29 cases plus a
 * fallback.
 */
package unnamed

class ServiceFactory2(component: vz7, val index: Int) : () -> Any {
    override fun invoke(): Any {
        // Indexes 0, 6, 9, 12 and 24 build p24 with 4 to 8 in turn. Any index outside 0 to 28,
        // negatives included, yields tk4().
        return when (index) {
            0 -> p24(4)
            1 -> sg4()
            2 -> tg4()
            3 -> ug4()
            4 -> uh4()
            5 -> vh4()
            6 -> p24(5)
            7 -> pi4()
            8 -> qi4()
            9 -> p24(6)
            10 -> vi4()
            11 -> wi4()
            12 -> p24(7)
            13 -> zi4()
            14 -> aj4()
            15 -> bj4()
            16 -> lj4()
            17 -> mj4()
            18 -> nj4()
            19 -> tj4()
            20 -> uj4()
            21 -> vj4()
            22 -> dk4()
            23 -> ek4()
            24 -> p24(8)
            25 -> jk4()
            26 -> kk4()
            27 -> lk4()
            28 -> sk4()
            else -> tk4()
        }
    }
}
