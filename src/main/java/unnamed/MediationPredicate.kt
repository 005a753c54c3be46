/*
 * Adapts one of five lambda types to a java.util.function.Predicate: test casts target according
 * to kind and passes it with the element to a static helper.
 */
package unnamed

import java.util.function.Predicate
import kotlin.jvm.internal.Lambda

class MediationPredicate(@JvmField val target: Lambda<*>, @JvmField val kind: Int) : Predicate<Any?> {
   /**
    * Kinds 0 to 3 select fixed helpers and any other value falls through to the last; a target not
    * matching kind fails its cast.
    */
   override fun test(element: Any?): Boolean = when (kind) {
       0 -> com.yandex.mobile.ads.mediation.ironsource.i.a(
           target as com.yandex.mobile.ads.mediation.ironsource.h, element)
       1 -> com.yandex.mobile.ads.mediation.maticoo.i.a(
           target as com.yandex.mobile.ads.mediation.maticoo.h, element)
       2 -> com.yandex.mobile.ads.mediation.ironsource.j1.a(
           target as com.yandex.mobile.ads.mediation.ironsource.i1, element)
       3 -> com.yandex.mobile.ads.mediation.maticoo.k0.a(
           target as com.yandex.mobile.ads.mediation.maticoo.j0, element)
       else -> com.yandex.mobile.ads.mediation.ironsource.w.a(
           target as com.yandex.mobile.ads.mediation.ironsource.v, element)
   }
}
