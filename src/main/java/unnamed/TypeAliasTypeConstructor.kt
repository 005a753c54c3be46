/*
 * Presents a type alias as a type constructor. Parameters come from the alias itself, supertypes
 * from its underlying type's constructor, and the registry from the alias's module.
 */
package unnamed

class TypeAliasTypeConstructor(@JvmField val typeAlias: TypeAliasDescriptorBase) : TypeConstructor {

    override fun getParameters(): List<TypeParameterDescriptor> = typeAlias.typeConstructorParameters

    override fun getSupertypes(): Collection<SupertypeDescriptor> = typeAlias.getUnderlyingType().getConstructor().getSupertypes()

    override fun isDenotable(): Boolean = true

    override fun getDeclarationDescriptor(): DeclarationDescriptor? = typeAlias

    override fun getExpandedType(): TypeRegistry = DescriptorHelpers.moduleOf(typeAlias).getTypeRegistry()

    override fun toString(): String = "[typealias ${typeAlias.name.asString()}]"
}
