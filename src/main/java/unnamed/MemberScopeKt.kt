/*
 * Supplies the static members of a Java class: the names of its functions and properties, plus
 * static functions and properties that come from outside its own declarations. Names come from the
 * declared member index, from parent static scopes reached through superclasses and from synthetic
 * contributors. Enums also get values, valueOf and entries. Inherited candidates are passed
 * through resolveStaticOverrides against the members already collected before they are added. This
 * scope reports no class names and finds no classifiers.
 */
package unnamed

import java.util.LinkedHashSet

class MemberScopeKt(
    context: DeletionTrace,
    val jClass: ReflectClass,
    val ownerDescriptor: ClassOwner,
) : StaticMemberScope(context, null as StaticMemberScope?) {
    override fun classNames(
        filter: FlagValues,
        nameFilter: ((MemberName) -> Boolean)?,
    ): Set<MemberName> = emptySet()

    override fun functionNames(
        filter: FlagValues,
        nameFilter: ((MemberName) -> Boolean)?,
    ): Set<MemberName> {
        // The names are copied into a mutable set so that parent, enum and synthetic names can be
        // added. Duplicates collapse.
        val itemMarker =
            declaredMemberIndex
                .invoke()
                .functionNames()
                .toMutableSet()
        val parentScope = StaticScopes.parentStaticScope(ownerDescriptor)
        itemMarker.addAll(
            parentScope?.functionNames()
                ?: emptySet(),
        )

        // These names match the functions that collectNonDeclaredFunctions adds for enum classes.
        if (jClass.klass.isEnum) {
            itemMarker.addAll(
                listOf(EnumMemberNames.VALUES, EnumMemberNames.VALUE_OF),
            )
        }

        itemMarker.addAll(
            context.components.syntheticParts.staticFunctionNames(
                ownerDescriptor,
                context,
            ),
        )
        return itemMarker
    }

    override fun generateSyntheticFunctions(
        name: MemberName,
        list: ArrayList<FunctionMember>,
    ) {
        context.components.syntheticParts.generateStaticFunctions(ownerDescriptor, name, list, context)
    }

    override fun collectNonDeclaredProperties(
        name: MemberName,
        list: ArrayList<PropertyMember>,
    ) {
        val set =
            LinkedHashSet<CallableMember>()

        // Walks the superclass graph depth-first from the owner. StaticMemberCollector gathers
        // into set the members that the name-bound lambda selects.
        Traversal.dfs(
            kotlin.collections.a.c(ownerDescriptor),
            SuperclassNeighbors.INSTANCE,
            StaticMemberCollector(ownerDescriptor, set, CapturedLambda(name, 19)),
        )

        // When members for this name are already in the list, all inherited candidates are
        // resolved against them in a single pass.
        if (list.isNotEmpty()) {
            list += OverrideResolution.resolveStaticOverrides(
                name,
                set,
                list,
                ownerDescriptor,
                context.components.typeChecker.overridingUtil,
            )
        } else {
            // When the list is empty, candidates are grouped by the declaration that
            // selectMostSpecific traces them to, and each group is resolved on its own.
            // LinkedHashMap keeps the order of set.
            val groups =
                LinkedHashMap<CallableMember, ArrayList<CallableMember>>()

            for (fn in set) {
                val key = selectMostSpecific(fn)

                groups
                    .getOrPut(key) { ArrayList() }
                    .add(fn)
            }

            val resolved = ArrayList<PropertyMember>()

            for ((_, overloadedFns) in groups) {
                val merged =
                    OverrideResolution.resolveStaticOverrides(
                        name,
                        overloadedFns,
                        list,
                        ownerDescriptor,
                        context.components.typeChecker.overridingUtil,
                    )

                resolved += merged
            }

            list += resolved
        }

        // Only the entries name of an enum gets this extra property, and only when entriesProperty
        // returns non-null.
        if (jClass.klass.isEnum && name == EnumMemberNames.ENTRIES) {
            EnumMembers.entriesProperty(ownerDescriptor)?.let(list::add)
        }
    }

    override fun collectNonDeclaredFunctions(
        set: LinkedHashSet<FunctionMember>,
        name: MemberName,
    ) {
        val superClassifier =
            StaticScopes.parentStaticScope(ownerDescriptor)

        // With no parent static scope nothing is inherited, so only the enum functions below can
        // still be added.
        val inherited =
            superClassifier
                ?.contributedFunctions(name, LookupOrigin.WHEN_GET_SUPER_MEMBERS)
                ?.toSet()
                ?: emptySet()

        // Inherited functions are resolved against those already in set before they are added.
        set.addAll(
            OverrideResolution.resolveStaticOverrides(
                name,
                inherited,
                set,
                ownerDescriptor,
                context.components.typeChecker.overridingUtil,
            ),
        )

        // Only the names VALUES and VALUE_OF add a function here; any other name leaves set
        // unchanged.
        if (jClass.klass.isEnum) {
            when (name) {
                EnumMemberNames.VALUES -> {
                    set += EnumMembers.valuesFunction(ownerDescriptor)
                }

                EnumMemberNames.VALUE_OF -> {
                    set += EnumMembers.valueOfFunction(ownerDescriptor)
                }
            }
        }
    }

    override fun propertyNames(filter: FlagValues): Set<MemberName> {
        val methods =
            declaredMemberIndex
                .invoke()
                .fieldNames()
                .toMutableSet()

        // Adds the property names found by the same depth-first superclass walk.
        Traversal.dfs(
            kotlin.collections.a.c(ownerDescriptor),
            SuperclassNeighbors.INSTANCE,
            StaticMemberCollector(ownerDescriptor, methods, ScopeLambdas.PROPERTY_NAMES),
        )

        if (jClass.klass.isEnum) {
            methods += EnumMemberNames.ENTRIES
        }

        return methods
    }

    override fun owner(): DeclarationOwner = ownerDescriptor

    override fun findClassifier(
        name: MemberName,
        location: LookupOrigin,
    ): ClassifierRef? =
        null

    override fun createMemberIndex(): MemberIndex =
        ClassMemberIndex(jClass, ScopeLambdas.MEMBER_FILTER)

    companion object {
        const val DEFAULT_FLAGS = 0

        // Follows overridden members of fake overrides down to the single declaration they stand for.
        fun selectMostSpecific(member: CallableMember): CallableMember {
            // Members of any kind other than 2 are returned as they are. For kind 2, each
            // overridden member is traced recursively.
            if (member.getKind() != 2) return member

            val overriddenParents =
                member
                    .overriddenMembers()
                    .map(::selectMostSpecific)

            // single() throws unless exactly one distinct declaration remains. Two parents that
            // trace to the same member pass; two different ones throw.
            return overriddenParents
                .distinct()
                .single()
        }
    }
}
