/*
 * Each call creates a new object picked by index. Indices 0 to 28 each map to a fixed constructor,
 * and 12 and 21 both build p24, with arguments 2 and 3. Any other index, negative ones included,
 * falls through to gg4.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class FactoryLambda(registry: vz7, val index: Int) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any = when (index) {
        0 -> t54()
        1 -> d64()
        2 -> e64()
        3 -> f64()
        4 -> c74()
        5 -> d74()
        6 -> e74()
        7 -> s74()
        8 -> t74()
        9 -> u74()
        10 -> d84()
        11 -> e84()
        12 -> p24(2)
        13 -> p84()
        14 -> q84()
        15 -> r84()
        16 -> wa4()
        17 -> xa4()
        18 -> ya4()
        19 -> qc4()
        20 -> rc4()
        21 -> p24(3)
        22 -> md4()
        23 -> nd4()
        24 -> od4()
        25 -> wd4()
        26 -> xd4()
        27 -> yd4()
        28 -> fg4()
        else -> gg4()
    }
}
