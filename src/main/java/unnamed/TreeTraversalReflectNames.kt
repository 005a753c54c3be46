// kotlin-reflect's descriptor model (a dependency) under the names TreeTraversal's copies of its helpers give it:
// the containing-class search (a class descriptor, its supertypes' classifiers and its container) and the value
// parameters copied onto a new owner (with the module's built-ins for a vararg's element type). Its DataSource is
// DescriptorUtils (ReflectDescriptorCalls, imported under that name); its executor's thread factory is written.
package unnamed

import java.util.concurrent.ThreadFactory
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ValueParameterDescriptorImpl
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor

typealias ClassDescriptorHolder = ClassDescriptor
typealias ContainingClassHolder = ClassDescriptor
typealias DeclarationKind = ClassKind
typealias TypeInfo = KotlinType
typealias ValueParameter = ValueParameterDescriptor
typealias CallableOwner = CallableDescriptor

fun ClassDescriptor.defaultType(): KotlinType = defaultType
fun TypeConstructor.supertypes(): Collection<KotlinType> = supertypes
fun TypeConstructor.declaredClassifier(): ClassifierDescriptor? = declarationDescriptor
fun DeclarationDescriptor.containingDeclaration(): DeclarationDescriptor? = containingDeclaration
fun ModuleDescriptor.builtIns(): KotlinBuiltIns = builtIns
fun KotlinBuiltIns.arrayElementType(arrayType: KotlinType): KotlinType = getArrayElementType(arrayType)

/** Whether [type] is kotlin.Any (a supertype is never nullable, so Any? does not occur). */
fun TypeChecks.isAny(type: KotlinType): Boolean = KotlinBuiltIns.isAnyOrNullableAny(type)

/** A value parameter of [owner] (kotlin-reflect's ValueParameterDescriptorImpl). */
fun ValueParameter(
    owner: CallableDescriptor, original: ValueParameterDescriptor?, index: Int, annotations: Annotations, name: Name,
    type: KotlinType, declaresDefaultValue: Boolean, isCrossinline: Boolean, isNoinline: Boolean, varargElementType: KotlinType?,
    source: SourceElement,
): ValueParameterDescriptor = ValueParameterDescriptorImpl(
    owner, original, index, annotations, name, type, declaresDefaultValue, isCrossinline, isNoinline, varargElementType, source,
)

/** DescriptorUtils' kind check and containing module. */
object ReflectDescriptorCalls {
    @JvmStatic fun isKind(descriptor: DeclarationDescriptor?, kind: ClassKind): Boolean =
        descriptor is ClassDescriptor && descriptor.kind == kind
    @JvmStatic fun containingModule(descriptor: DeclarationDescriptor): ModuleDescriptor = DescriptorUtils.getContainingModule(descriptor)
}

/** The thread factory of TreeTraversal's single-worker executor: plain threads (its kind 6 is the only one made). */
class ExecutorCallbacks(@JvmField val kind: Int) : ThreadFactory {
    override fun newThread(task: Runnable): Thread = Thread(task)
}
