/*
 * Flexible type bounded by a lower and an upper simple type. Nullability and attribute changes are
 * applied to both bounds, and the result is rebuilt as a flexible type.
 */
package unnamed

import java.util.Objects

class FlexibleTypeRange(lower: SimpleTypeNode, upper: SimpleTypeNode) : FlexibleTypeNode(lower, upper), CustomTypeVariable {

	/**
	 * A flexible replacement is kept as it is. A simple one becomes a range from itself to its
	 * nullable copy, and the result passes through inherit together with the unwrapped
	 * replacement.
	 */
	override fun substituteWith(replacement: TypeArgument): ResolvedType? {
		val f0 = replacement.unwrap()
		return Enhancements.inherit(
			when (f0) {
				is FlexibleTypeNode -> f0
				is SimpleTypeNode -> Errors.flexibleType(f0, f0.nullableCopy(true))
				else -> {
					Failures.noWhenBranch()
					return null
				}
			}, f0
		)
	}

	/**
	 * Rebuilds the range from the same two bounds, requiring both to be non-null.
	 */
	override fun copyWithAttributes(refiner: TypeRefiner): TypeArgument =
		FlexibleTypeRange(
			Objects.requireNonNull(lowerBound), Objects.requireNonNull(
				upperBound
			)
		)

	override fun isTypeParameter(): Boolean {
		val lower = lowerBound
		// True only when the lower bound's declaration is a type-parameter marker and both bounds
		// share one type constructor.
		return lower.typeConstructor().declaration() is TypeParameterMarker && lower.typeConstructor() == upperBound.typeConstructor()
	}

	override fun withNullability(nullable: Boolean): ResolvedType {
		return Errors.flexibleType(lowerBound.nullableCopy(nullable), upperBound.nullableCopy(nullable))
	}

	override fun copyUnwrapped(refiner: TypeRefiner): ResolvedType {
		return FlexibleTypeRange(
			Objects.requireNonNull(lowerBound), Objects.requireNonNull(
				upperBound
			)
		)
	}

	override fun replaceAttributes(attributes: TypeAttributeSet): ResolvedType {
		return Errors.flexibleType(lowerBound.withAttributes(attributes), upperBound.withAttributes(attributes))
	}

	/**
	 * The lower bound stands in for this range wherever a single simple type is needed.
	 */
	override fun delegate(): SimpleTypeNode {
		return lowerBound
	}

	override fun render(renderer: TypeRenderer, settings: TypeRenderer): String {
		// Verbose mode prints both bounds as "(lower..upper)". Otherwise the renderer decides on a
		// range form, using the built-ins.
		return if (settings.options.isVerbose()) {
			"(" + renderer.renderType(lowerBound) + ".." + renderer.renderType(
				upperBound
			) + ")"
		} else renderer.renderRange(
			renderer.renderType(lowerBound),
			renderer.renderType(upperBound),
			TypeUtils.builtIns(this)
		)
	}

	override fun toString(): String {
		return "($lowerBound..$upperBound)"
	}
}
