/*
 * Predicates that classify declarations and types by the kind of valueClassInfo they carry:
 * InlineClassInfo marks an inline class, MultiFieldValueClassInfo a multi-field value class, and
 * isValueClass accepts either. The underlying-type lookup and both property checks read the same
 * info from the containing class.
 */
package unnamed

const val NO_FLAGS: Int = 0

/**
 * The also block reads the parent and short name and verifies the name rebuilt from the short
 * name; the stored value is the original QualifiedName.
 */
private val jvmInlineAnnotationName: QualifiedName = QualifiedName("kotlin.jvm.JvmInline").also { fqName ->
    fqName.parent()
    val shortName: Identifier = fqName.shortName()
    QualifiedName.fromIdentifier(shortName).verify()
}

val Declaration.isInlineClass: Boolean
    get() = this is ClassDeclaration && valueClassInfo() is InlineClassInfo

val Declaration.isMultiFieldValueClass: Boolean
    get() = this is ClassDeclaration && valueClassInfo() is MultiFieldValueClassInfo

val Declaration.isValueClass: Boolean
    get() = isInlineClass || isMultiFieldValueClass

fun DeclaredType.isMultiFieldValueClassType(): Boolean {
    val mayBeInlineClass = this.typeConstructor().classifier()
    // A nullable use of a multi-field value class still returns false.
    return mayBeInlineClass != null && mayBeInlineClass.isMultiFieldValueClass && !TypeChecks.isNullable(this)
}

fun DeclaredType.getInlineClassUnderlyingType(): PlainType? {
    val klass = this.typeConstructor().classifier()
    if(klass is ClassDeclaration) {
        val representation = klass.valueClassInfo()
        if(representation is InlineClassInfo) {
            // Throws ClassCastException when the underlying type is not a PlainType.
            return representation.underlyingType as PlainType
        }
    }
    return null
}

/**
 * True only for a non-extension property whose name matches the property name recorded by its
 * inline class.
 */
fun isUnderlyingPropertyOfInlineClass(descriptor: wuf): Boolean {
    if(descriptor.extensionReceiver() == null) {
        val containingDeclaration = descriptor.containingDeclaration()
        var propertyName: Identifier? = null
        if(containingDeclaration is ClassDeclaration) {
            val representation = containingDeclaration.valueClassInfo()
            if(representation is InlineClassInfo) {
                propertyName = representation.propertyName
            }
        }
        return propertyName == descriptor.getName()
    }
    return false
}

/**
 * Unlike the check above, this goes from an accessor to its property and accepts any value-class
 * info, multi-field included, by asking it whether the property name belongs to it.
 */
fun isInlineClassBackingProperty(callable: CallableMember): Boolean {
    if(callable is PropertyAccessor) {
        val property = callable.accessedProperty()
        if(property.extensionReceiver() == null) {
            val containingDeclaration = property.containingDeclaration()
            if(containingDeclaration is ClassDeclaration) {
                val representation = containingDeclaration.valueClassInfo()
                if(representation != null) {
                    val propertyName: Identifier = property.getName()
                    return if(representation.hasProperty(propertyName)) true else false
                } else return false
            } else return false
        } else return false
    } else return false
}
