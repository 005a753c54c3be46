// kotlin-reflect's descriptor model (a dependency) under the names the merged helpers give it (TaggedHelper's
// override-equivalence check, SharedHelper's modality mapping), with the members they call under other names.
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.PackageFragmentDescriptorImpl
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor

typealias DeclarationNode = DeclarationDescriptor
typealias ClassDecl = ClassDescriptor
typealias TypeParamDecl = TypeParameterDescriptor
typealias CallableDecl = CallableDescriptor
typealias MemberDecl = CallableMemberDescriptor
typealias FragmentDecl = PackageFragmentDescriptor
typealias FragmentDeclImpl = PackageFragmentDescriptorImpl
typealias DeclarationSource = SourceElement
typealias ModalityKind = Modality
typealias ModalityFlag = ProtoBuf.Modality

/** The class's type constructor (classes are equivalent when these are equal). */
fun ClassDescriptor.getTypeInfo(): TypeConstructor = typeConstructor

/** The declaration that contains this one. */
fun DeclarationDescriptor.getContainer(): DeclarationDescriptor? = containingDeclaration

/** The package fragment's fully qualified name. */
val PackageFragmentDescriptor.identity: FqName get() = fqName

/** The members this one overrides. */
fun CallableMemberDescriptor.getOverridden(): Collection<CallableMemberDescriptor> = overriddenDescriptors
