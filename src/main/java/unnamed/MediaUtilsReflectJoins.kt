package unnamed

import kotlin.reflect.KCallable
import kotlin.reflect.KClass
import kotlin.reflect.KParameter
import kotlin.reflect.KProperty
import kotlin.reflect.KType
import kotlin.reflect.KTypeProjection
import kotlin.reflect.full.declaredMembers as reflectDeclaredMembers
import kotlin.reflect.full.extensionReceiverParameter

/*
 * kotlin-reflect's classes and callables under the names that MediaUtils' reflection helpers (a copy
 * of kotlin-reflect's companion, member and Java-type look-ups) give them: their implementation
 * classes are the public KClass and KCallable, whose descriptors' answers the public API gives.
 */

/** kotlin-reflect's class implementation: a KClass. */
typealias KClassImplRef = KClass<*>

/** The class's descriptor, as the look-ups ask it: the class itself. */
fun KClass<*>.getDescriptor(): KClass<*> = this

/** Whether the class is a companion object. */
fun KClass<*>.isCompanionObject(): Boolean = isCompanion

fun KClass<*>.getNestedClasses(): Collection<KClass<*>> = nestedClasses

fun KClass<*>.getMembers(): Collection<KCallable<*>> = members

/** kotlin-reflect's property implementation: a KProperty. */
typealias KPropertyRef = KProperty<*>

/** The class's reflection data (kotlin-reflect's lazy KClassImpl.Data): the class. */
val KClass<*>.data: Lazy<KClass<*>> get() = lazyOf(this)

/** kotlin-reflect's class data: the class. */
typealias KClassData = KClass<*>

/** The members the class declares (not inherited), read when called. */
val KClass<*>.declaredMembers: () -> Collection<KCallable<*>> get() = { reflectDeclaredMembers }

/** kotlin-reflect's callable and its implementation: a KCallable. */
typealias KCallableRef = KCallable<*>

typealias KCallableImplRef = KCallable<*>

/** The callable's descriptor, as the look-ups ask it: the callable itself. */
fun KCallable<*>.descriptor(): KCallable<*> = this

/** The callable's extension receiver; null for a member that is no extension. */
fun KCallable<*>.receiverParameter(): KParameter? = extensionReceiverParameter

/** The type's arguments. */
fun KType.getArguments(): List<KTypeProjection> = arguments

/** A classifier that no Java type stands for. */
fun AppLogger.unsupported(type: Any?, message: String): Nothing = throw UnsupportedOperationException(message + type)

/** The class's Java class, boxed for primitives (a type argument is never primitive). */
fun Coroutines.toJavaObjectClass(kClass: KClass<*>): Class<*> = kClass.javaObjectType

/** The class's Java class (primitive for the primitive types). */
fun Coroutines.toJavaClass(kClass: KClass<*>): Class<*> = kClass.java

/** The branches of the array element's variance, by KVariance ordinal: INVARIANT 2, IN 1, OUT 3. */
object VarianceSwitch {
    @JvmField
    val byOrdinal: IntArray = intArrayOf(2, 1, 3)
}
