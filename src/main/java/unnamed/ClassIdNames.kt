package unnamed

import kotlin.reflect.KClass
import kotlin.reflect.cast

/** FunctionProxyHandler's check of a proxied call's argument: it must be an instance of [type] (KClass.cast). */
fun TypeChecks.requireInstance(type: KClass<*>, value: Any?) {
    type.cast(value)
}

/** FoldingBehavior's companion factory (androidx.window's SplitType.ratio): a split giving the primary part [ratio]. */
object de3 {
    @JvmStatic
    fun R(ratio: Float): FoldingBehavior {
        require(ratio > 0f && ratio < 1f) {
            "Ratio must be in range (0.0, 1.0). Use SplitType.expandContainers() instead of 0 or 1."
        }
        return FoldingBehavior("ratio:$ratio", ratio)
    }
}

/** IncompatibleVersionErrorData's version and class id: kotlin-reflect's metadata BinaryVersion and ClassId. */
typealias BinaryMetadataVersion = kotlin.reflect.jvm.internal.impl.metadata.deserialization.BinaryVersion
typealias ClassId = kotlin.reflect.jvm.internal.impl.name.ClassId

/** DownloadError.reason's IntDef-style marker: the value is one of the download failure reasons. */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY)
annotation class DownloadErrorReason

/**
 * The e-mail sign-in flow's step requests (EnterPasswordEvent(login), ResetPasswordRequest(email)): a marker face,
 * their users read no member of it; each request is a value compared by its field.
 */
interface ContextHolder3
