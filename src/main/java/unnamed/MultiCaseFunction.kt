/*
 * Packs up to six captured values and a case index into one function object. invoke casts the
 * captured values to the types its case expects and forwards them, with its own argument, to a
 * static call. Case 0 is the only case whose logic is shown here: it places each child of a box
 * layout. If the captured values do not match the types for the chosen case, invoke throws
 * ClassCastException at the first mismatching cast.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.DisplayMetrics
import android.util.SparseArray
import android.view.View
import com.applovin.sdk.AppLovinAdSize
import com.monetization.ads.mediation.banner.MediatedBannerAdapter
import com.yandex.mobile.ads.mediation.applovin.alf
import com.yandex.mobile.ads.mediation.applovin.alj
import com.yandex.mobile.ads.mediation.applovin.alr
import kotlin.jvm.internal.Ref
import yads.yi1

class MultiCaseFunction(
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    val fourthArg: Any?,
    val fifthArg: Any?,
    val sixthArg: Any?,
    val caseIndex: Int,
) : (Any?) -> Any? {

    /**
     * This constructor is used for case 5. It stores items as secondArg and the view as thirdArg,
     * so the stored order differs from its parameter list; case 5 swaps them back when forwarding.
     */
    constructor(
        owner: yads.e41,
        view: View,
        style: yads.tt,
        drawable: Drawable,
        items: List<*>,
        extraItems: List<*>,
    ) : this(owner, items, view, style, drawable, extraItems, 5)

    override fun invoke(argument: Any?): Any? {
        // Any caseIndex outside 0 to 10, negative values included, falls to the else branch.
        when (caseIndex) {
            0 -> {
                // placeables and measurables are indexed together, so measurables must have at
                // least as many entries as placeables; any extra measurables are ignored.
                val placeables = firstArg as Array<PlaceableItem>
                val measurables = secondArg as List<*>
                val measureContext = thirdArg as MeasureContext
                // Width and height are read from IntRef holders when invoke runs, so values
                // written into them after construction are the ones used.
                val width = fourthArg as Ref.IntRef
                val height = fifthArg as Ref.IntRef
                val policy = sixthArg as BoxMeasurePolicy
                val placementArea = argument as PlacementArea
                val length = placeables.size
                var i = 0
                while (i < length) {
                    // Every child gets the same width, height, layout direction and alignment;
                    // only the placeable and its measurable change with the index. For example,
                    // with two placeables placeChild runs for indices 0 and 1.
                    SlotBinder.placeChild(placementArea,
                        placeables[i],
                        measurables[i] as MeasurableItem,
                        measureContext.layoutDirection, width.element,
                        height.element,
                        policy.alignment
                    )
                    i++
                }
                return Unit
            }
            1 -> {
                // Cases 1, 3, 5, 7, 9 and the default forward the argument uncast. Cases 2, 4, 6,
                // 8 and 10 cast it first, so only those fail on a wrong argument type here.
                return yads.a91.a(
                    firstArg as yads.a91,
                    secondArg as View,
                    thirdArg as yads.j81,
                    fourthArg as yads.p41,
                    fifthArg as yads.fs2,
                    sixthArg as yads.fs2,
                    argument
                )
            }
            2 -> {
                return alf.a(
                    firstArg as alf,
                    secondArg as AppLovinAdSize,
                    thirdArg as Context,
                    fourthArg as MediatedBannerAdapter.MediatedBannerAdapterListener,
                    fifthArg as alj,
                    sixthArg as alr,
                    argument as com.yandex.mobile.ads.mediation.applovin.j
                )
            }
            3 -> {
                return yads.cs1.a(
                    firstArg as yads.cs1,
                    secondArg as yads.et1,
                    thirdArg as yads.ur1,
                    fourthArg as yads.fs2,
                    fifthArg as SparseArray<*>,
                    sixthArg as yads.wr1,
                    argument
                )
            }
            4 -> {
                return yads.d22.a(
                    firstArg as yads.s22,
                    secondArg as yads.as2,
                    thirdArg as yads.as2,
                    fourthArg as yads.in5,
                    fifthArg as yads.fs2,
                    sixthArg as DisplayMetrics,
                    argument as yads.g12
                )
            }
            5 -> {
                // Passes thirdArg, fourthArg and fifthArg ahead of secondArg, undoing the
                // secondary constructor's swap. The call receives owner, view, style, drawable,
                // items, extraItems in that order.
                return yads.e41.a(
                    firstArg as yads.e41,
                    thirdArg as View,
                    fourthArg as yads.tt,
                    fifthArg as Drawable,
                    secondArg as List<*>,
                    sixthArg as List<*>,
                    argument
                )
            }
            6 -> {
                return yads.f44.a(
                    firstArg as Context,
                    secondArg as yads.d9,
                    thirdArg as yads.bf5,
                    fourthArg as yads.ag4,
                    fifthArg as yads.dp,
                    sixthArg as yads.m24,
                    argument as yads.q74
                )
            }
            7 -> {
                return yads.g82.a(
                    firstArg as yads.g82,
                    secondArg as yads.zo1,
                    thirdArg as yads.xz1,
                    fourthArg as yads.fs2,
                    fifthArg as DisplayMetrics,
                    sixthArg as yads.b82,
                    argument
                )
            }
            8 -> {
                return yads.hh1.a(
                    firstArg as yads.hh1,
                    secondArg as yads.nh1,
                    thirdArg as yads.vq0,
                    fourthArg as yads.fs2,
                    fifthArg as yads.eh1,
                    sixthArg as yads.ao2,
                    argument as Uri
                )
            }
            9 -> {
                return yads.ii1.a(
                    firstArg as yi1,
                    secondArg as yads.ii1,
                    thirdArg as yads.tt,
                    fourthArg as yads.zh1,
                    fifthArg as yads.fs2,
                    sixthArg as yads.ao2,
                    argument
                )
            }
            10 -> {
                // Case 10 needs a Boolean argument; a null or non-Boolean argument fails the cast.
                return yads.kk5.a(
                    firstArg as yads.kk5,
                    secondArg as yads.vq0,
                    thirdArg as yads.fs2,
                    fourthArg as View,
                    fifthArg as yads.br0,
                    sixthArg as yads.r02,
                    argument as Boolean
                )
            }
            else -> {
                return yads.or0.a(
                    firstArg as yads.or0,
                    secondArg as View,
                    thirdArg as yads.as2,
                    fourthArg as yads.fs2,
                    fifthArg as yads.as2,
                    sixthArg as yads.p41,
                    argument
                )
            }
        }
    }
}
