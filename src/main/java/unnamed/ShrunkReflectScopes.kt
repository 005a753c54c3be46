// kotlin-reflect's descriptor scopes under their shrunk names: tb9 is a ResolutionScope (f its contributed
// descriptors), gu3 the DescriptorKindFilter, ng8.h (ng8.java) the filter that takes every name.
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.scopes.DescriptorKindFilter
import kotlin.reflect.jvm.internal.impl.resolve.scopes.ResolutionScope

typealias tb9 = ResolutionScope
typealias gu3 = DescriptorKindFilter

fun ResolutionScope.f(kindFilter: DescriptorKindFilter?, nameFilter: (Name) -> Boolean): Collection<DeclarationDescriptor> =
    getContributedDescriptors(kindFilter as DescriptorKindFilter, nameFilter)
