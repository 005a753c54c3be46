/*
 * Computes one common type for a list of simple types. Intersection inputs are first flattened
 * into their supertypes, and nullability is folded over all of them; when that fold ends at
 * NOT_NULL, each type is made not-null. The surviving types are narrowed by dropping supertypes
 * and duplicates, merged when integer literal types are involved, and otherwise combined into an
 * intersection type. The result carries only the attributes that every input shares.
 */
package unnamed

object CommonSupertypeCalculator {
    /**
     * Returns a copy of types without each element for which some other element, compared by
     * identity, satisfies isSpecific(other, element); the input is left unchanged. With subtyping
     * as the predicate and A a subtype of B, [A, B] becomes [A].
     */
    fun filterRedundant(
        types: Collection<SimpleTypeModel>,
        isSpecific: (SimpleTypeModel, SimpleTypeModel) -> Boolean
    ): ArrayList<SimpleTypeModel> {
        val result = ArrayList(types)
        val iterator = result.iterator()
        while (iterator.hasNext()) {
            val value = iterator.next()
            if (result.isNotEmpty()) {
                for (input in result) {
                    if (input !== value && isSpecific(input, value)) {
                        // Only the outer iterator changes the list, and the inner loop is left at
                        // once. A removed type no longer counts against later ones, so of two
                        // types that satisfy the predicate for each other, the earlier is dropped
                        // and the later kept.
                        iterator.remove()
                        break
                    }
                }
            }
        }
        return result
    }

    /**
     * inputTypes must be non-empty, because the attribute reduce below throws on an empty list.
     */
    fun commonSupertype(inputTypes: ArrayList<SimpleTypeModel>): SimpleTypeModel {
        val nullOrNot = ArrayList<SimpleTypeModel>()
        for (input in inputTypes) {
            // An intersection input is replaced by the upper simple type of each of its
            // supertypes. Each of these is made nullable when the input is marked nullable; other
            // inputs pass through unchanged.
            if (input.typeConstructor() is IntersectionTypeConstructor) {
                val supertypes = input.typeConstructor().supertypes()
                val result = ArrayList<SimpleTypeModel>(CollectionUtils.sizeOrDefault(supertypes, 10))
                for (value in supertypes) {
                    val nullable = upperSimpleType(value)
                    result.add(if (input.isMarkedNullable()) nullable.makeNullableAsSpecified(true) else nullable)
                }
                nullOrNot.addAll(result)
            } else {
                nullOrNot.add(input)
            }
        }

        fun filter(
            newState: Array<SimpleTypeModel>,
            lastState: NullabilityState
        ): LinkedHashSet<SimpleTypeModel> {
            // The set merges types that become equal, for example after the not-null projection,
            // and keeps first-seen order; the size check later relies on this.
            val update = LinkedHashSet<SimpleTypeModel>()

            for (new in newState) {
                val updated = if (lastState == NullabilityState.NOT_NULL) {
                    // captured types get a not-null projection first
                    val projected = if (new is CapturedSimpleType) {
                        CapturedSimpleType(
                            new.captureStatus,
                            new.capturedConstructor,
                            new.lowerType,
                            new.attributes,
                            new.markedNullable,
                            true
                        )
                    } else {
                        new
                    }
                    // The first non-null of three wins: the definitely-not-null type, then
                    // MediaUtils.notNullIntersection, then the type made non-nullable.
                    val isDefinitelyNotNullType = DefinitelyNotNullTypes.create(projected, false)

                    isDefinitelyNotNullType ?: MediaUtils.notNullIntersection(projected)
                    ?: projected.makeNullableAsSpecified(false)
                } else {
                    new
                }

                update.add(updated)
            }

            return update
        }


        fun calculateUpdatedState(
            inputTypes: Array<SimpleTypeModel>,
            state: NullabilityState
        ): NullabilityState {
            var updatedState = state
            for (currentType in inputTypes) {
                updatedState = updatedState.combine(currentType)
            }

            return updatedState
        }

        // Nullability is the fold of combine over every flattened type, starting at START; filter
        // changes types only when the fold ends at NOT_NULL.
        val updatedState = calculateUpdatedState(nullOrNot.toTypedArray(), NullabilityState.START)

        val filteredNotNullOrNotTypes = filter(nullOrNot.toTypedArray(), updatedState)

        val attrs = inputTypes.map { it.attributes() }
        val newAttrs = attrs.reduce { left, right ->
            if (left.isEmpty() && right.isEmpty()) {
                left
            } else {
                // keep only the attributes that are equal in both sets
                val common = ArrayList<TypeAttribute>()
                for (id in TypeAttributeSet.idPerType.values) {
                    val first = left.arrayMap.get(id)
                    val second = right.arrayMap.get(id)
                    // An id is kept only when both sides hold the same non-null attribute, and a
                    // missing entry on either side drops it, so {A} and {A, B} give {A}.
                    val shared = if (first == null) {
                        if (second != null && first == second) second else null
                    } else {
                        if (second == first) first else null
                    }
                    if (shared != null) {
                        common.add(shared)
                    }
                }
                TypeAttributeSet.create(common)
            }
        }

        val distinctTypes = if (filteredNotNullOrNotTypes.size == 1) {
            filteredNotNullOrNotTypes.first()
        } else {
            val mostSpecificSubtypes = filterRedundant(filteredNotNullOrNotTypes) { subtype, supertype ->
                AbstractTypeChecker.isSubtypeOf(subtype, supertype, true, false)
            }

            var intersectInteger: SimpleTypeModel? = null
            // reduce throws on an empty list. With one element it returns that element without
            // calling the lambda, so the single subtype becomes the answer.
            if (mostSpecificSubtypes.isNotEmpty()) {
                // Once a step yields null, the accumulator stays null, so a single pair that is
                // not integer-literal related makes the whole result null.
                intersectInteger = mostSpecificSubtypes.reduce<SimpleTypeModel?, SimpleTypeModel> { type1, type2 ->
                    if (type1 != null) {
                        val constructor1 = type1.typeConstructor()
                        val constructor2 = type2.typeConstructor()
                        if (constructor1 is IntegerLiteralType && constructor2 is IntegerLiteralType) {
                            // two integer literal types merge into one with the combined possible types
                            val merged = LinkedHashSet(constructor1.possibleTypes)
                            CollectionsExt.mergeInto(constructor2.possibleTypes, merged)
                            return@reduce TypeFactory.simpleTypeWithScope(
                                ErrorScopes.create(
                                    ErrorScopeKind.INTEGER_LITERAL_TYPE_SCOPE,
                                    true,
                                    "unknown integer literal type"
                                ),
                                TypeAttributeSet.EMPTY,
                                IntegerLiteralType(merged),
                                EmptyArgumentList.INSTANCE,
                                false
                            )
                        }
                        // A literal type whose possible types include the other, concrete type
                        // resolves to that concrete type.
                        if (constructor1 is IntegerLiteralType) {
                            if (constructor1.possibleTypes.contains(type2)) {
                                return@reduce type2
                            }
                        } else if (constructor2 is IntegerLiteralType && constructor2.possibleTypes.contains(type1)) {
                            return@reduce type1
                        }
                    }
                    null
                }
            }

            intersectInteger ?: run {
                val checker = TypeCheckers.DEFAULT
                // Equal types collapse to one, so if fewer than two are left, a single type is the
                // answer.
                val singleClassifierTypes = filterRedundant(mostSpecificSubtypes) { first, second ->
                    checker.equalTypes(first, second)
                }
                if (singleClassifierTypes.size < 2) {
                    singleClassifierTypes.first()
                } else {
                    // The intersection is built from every filtered type, not only from the most
                    // specific ones.
                    IntersectionTypeConstructor(filteredNotNullOrNotTypes).createType()
                }
            }
        }

        // The common attribute set replaces whatever attributes the chosen type carried.
        return distinctTypes.replaceAttributes(newAttrs)
    }
}
