// kotlin-reflect's descriptor scopes under their shrunk names: tb9 is a ResolutionScope (f its contributed
// descriptors), gu3 the DescriptorKindFilter, ng8.h the filter that takes every name.
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.scopes.DescriptorKindFilter
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.resolve.scopes.ResolutionScope

typealias tb9 = ResolutionScope
typealias gu3 = DescriptorKindFilter

object ng8 {
    @JvmField val h: (Name) -> Boolean = MemberScope.Companion.getALL_NAME_FILTER()
}

fun ResolutionScope.f(kindFilter: DescriptorKindFilter?, nameFilter: (Name) -> Boolean): Collection<DeclarationDescriptor> =
    getContributedDescriptors(kindFilter as DescriptorKindFilter, nameFilter)
