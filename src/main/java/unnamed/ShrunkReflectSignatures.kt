// kotlin-reflect's JVM signature mapping under the short names the shrinker gave it, as LoadingIndicator's
// mapParameterType and hasNullabilityMismatch (the Java-override rule that a boxed and a primitive value parameter
// are incompatible) call it: each name is kotlin-reflect's own public API that the calls around it show it to be.
package unnamed

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.BuiltinMethodsWithSpecialGenericSignature
import kotlin.reflect.jvm.internal.impl.load.java.descriptors.JavaMethodDescriptor
import kotlin.reflect.jvm.internal.impl.load.kotlin.JvmType
import kotlin.reflect.jvm.internal.impl.load.kotlin.MethodSignatureMappingKt
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.FqNameUnsafe
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeUtils

typealias ts6 = FunctionDescriptor
typealias tuf = ValueParameterDescriptor
typealias tv1 = CallableDescriptor
typealias ot7 = JavaMethodDescriptor
typealias kj3 = DeclarationDescriptor
typealias mj9 = kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
typealias kg8 = kotlin.reflect.jvm.internal.impl.load.java.descriptors.JavaClassDescriptor
typealias a48 = JvmType
typealias z38 = JvmType.Primitive
typealias y38 = JvmType.Object
typealias e38 = JvmPrimitiveType

/** Name.asString */
fun Name.c(): String = asString()
/** the value parameters */
fun CallableDescriptor.M(): List<ValueParameterDescriptor> = valueParameters
/** the containing declaration */
fun DeclarationDescriptor.d_4(): DeclarationDescriptor? = containingDeclaration
/** the original function */
fun FunctionDescriptor.a_5(): FunctionDescriptor = original
fun JavaMethodDescriptor.O0_2(): FunctionDescriptor = original
/** a type's constructor and the constructor's classifier */
fun KotlinType.E(): TypeConstructor = constructor
fun TypeConstructor.b(): ClassifierDescriptor? = declarationDescriptor
/** the primitive's JVM type and the object's internal name */
val JvmType.Primitive.i: JvmPrimitiveType? get() = jvmPrimitiveType
val JvmType.Object.i: String get() = internalName
/** FqName.toUnsafe */
fun FqName.i(): FqNameUnsafe = toUnsafe()

/** the declaration a member stands for (the property of an accessor); its fq names */
object tu3 {
    @JvmStatic fun j(descriptor: CallableDescriptor): CallableMemberDescriptor = DescriptorUtilsKt.getPropertyIfAccessor(descriptor as CallableMemberDescriptor)
    @JvmStatic fun g(descriptor: DeclarationDescriptor): FqName = DescriptorUtilsKt.getFqNameSafe(descriptor)
}

object qu3 {
    @JvmStatic fun g(descriptor: DeclarationDescriptor?): FqNameUnsafe = DescriptorUtils.getFqName(descriptor!!)
}

/** KotlinBuiltIns: z whether it is a built-in, t its primitive type (null for any other class) */
object ea8 {
    @JvmStatic fun z(descriptor: DeclarationDescriptor): Boolean = KotlinBuiltIns.isBuiltIn(descriptor)
    @JvmStatic fun t(descriptor: DeclarationDescriptor): PrimitiveType? = KotlinBuiltIns.getPrimitiveType(descriptor)
}

/** mapToJvmType */
object aeg {
    @JvmStatic fun w0(type: KotlinType): JvmType = MethodSignatureMappingKt.mapToJvmType(type)
}

/** the built-in function with erased value parameters that a Java function overrides */
object cp1 {
    @JvmStatic fun a(function: FunctionDescriptor): FunctionDescriptor? =
        BuiltinMethodsWithSpecialGenericSignature.getOverriddenBuiltinFunctionWithErasedValueParametersInJava(function)
}

/** StandardNames.FqNames: K is MutableCollection */
object xae {
    @JvmField val K: FqName = StandardNames.FqNames.mutableCollection
}

/** TypeUtils.makeNullableAsSpecified */
object gkf {
    @JvmStatic fun g(type: KotlinType, nullable: Boolean): KotlinType = TypeUtils.makeNullableAsSpecified(type, nullable)
}
