/*
 * A four-argument callback that converts each argument from Number to Int, so 3.7 becomes 3. It
 * stores the values in holder.rect as left, top, right, bottom. It then passes holder.key,
 * request.target and that same rect to holder.listener.
 */
package unnamed

import kotlin.jvm.internal.Lambda

internal class TiledSetupLambda(
    private val holder: RectHolder,
    private val request: BoundsRequest,
) : Lambda<Unit>(4), QuadCallback {

    override fun invoke(left: Any?, top: Any?, right: Any?, bottom: Any?): Any? {
        val leftValue = (left as Number).toInt()
        val topValue = (top as Number).toInt()
        val rightValue = (right as Number).toInt()
        val bottomValue = (bottom as Number).toInt()
        val holder = this.holder
        holder.rect.set(leftValue, topValue, rightValue, bottomValue)
        holder.listener.onRectChanged(holder.key, request.target, holder.rect)
        return Unit
    }
}
