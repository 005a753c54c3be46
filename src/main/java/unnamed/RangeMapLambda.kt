/*
 * Maps a number through owner's mappers. Mode 0 clamps the input to owner's range before
 * outputMapper; any other mode clamps inputMapper's result.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class RangeMapLambda(
    val owner: MappedRange,
    val mode: Int
) : Lambda<Any>(1), Function1<Any, Any> {

    override fun invoke(arg: Any): Any {
        val value = (arg as Number).toDouble()
        return when (mode) {
            0 -> owner.outputMapper(value.coerceIn(owner.rangeStart, owner.rangeEnd))
            else -> owner.inputMapper(value).coerceIn(owner.rangeStart, owner.rangeEnd)
        }
    }
}
