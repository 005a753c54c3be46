/*
 * Common base for UnitTypedDivValue and DoubleTypedDivValue that adds JSON output, an equivalence
 * check that evaluates expressions, and a hash cached on first use. Both isEquivalent and hash
 * branch on the concrete subclass and call ServiceDispatcher.throwNoWhenBranch for any other.
 */
package unnamed;

import com.yandex.div.data.Hashable;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.expressions.ExpressionResolver;
import com.yandex.div.serialization.BuiltInParserKt;

import kotlin.jvm.internal.Reflection;

import org.json.JSONObject;

public abstract class TypedDivValue implements JSONSerializable, Hashable {
    /**
     * Null until hash first runs; later changes to the wrapped value are not reflected.
     */
    public Integer cachedHash;

    @Override
    public final JSONObject writeToJSON() {
        // Serialization goes through a TypedDivValueSerializer from the built-in parser component,
        // with the built-in parsing context.
        return ((TypedDivValueSerializer) BuiltInParserKt.getBuiltInParserComponent().Z5.getValue())
                .serialize(BuiltInParserKt.getBuiltInParsingContext(), this);
    }

    public final boolean isEquivalent(TypedDivValue other, ExpressionResolver resolver, ExpressionResolver otherResolver) {
        boolean hasOther;
        // A null other is never equivalent.
        if (other != null) {
            hasOther = true;
        } else {
            hasOther = false;
        }

        if (hasOther) {
            if (this instanceof UnitTypedDivValue) {
                UnitTypedDivValue self = (UnitTypedDivValue) this;
                Object otherValue;
                if (other instanceof UnitTypedDivValue) {
                    otherValue = ((UnitTypedDivValue) other).value;
                } else if (other instanceof DoubleTypedDivValue) {
                    otherValue = ((DoubleTypedDivValue) other).value;
                } else {
                    ServiceDispatcher.throwNoWhenBranch();
                    return false;
                }

                // The other's inner value must also be a UnitValue, so a mismatch gives false.
                UnitValue otherUnitValue = otherValue instanceof UnitValue ? (UnitValue) otherValue : null;
                if (otherUnitValue == null) {
                    return false;
                }

                UnitValue ownValue = self.value;
                // Each side is evaluated with its own resolver. Units must be the same object, and
                // values are compared as longs, so evaluated 5 and 5.9 count as equal.
                Object ownUnit = ownValue.unit.evaluate(resolver);
                Object otherUnit = otherUnitValue.unit.evaluate(otherResolver);
                if (ownUnit != otherUnit || ((Number) ownValue.value.evaluate(resolver)).longValue() != ((Number) otherUnitValue.value.evaluate(otherResolver)).longValue()) {
                    return false;
                }
            } else {
                if (!(this instanceof DoubleTypedDivValue)) {
                    ServiceDispatcher.throwNoWhenBranch();
                    return false;
                }

                DoubleTypedDivValue self = (DoubleTypedDivValue) this;
                Object otherValue;
                if (other instanceof UnitTypedDivValue) {
                    otherValue = ((UnitTypedDivValue) other).value;
                } else if (other instanceof DoubleTypedDivValue) {
                    otherValue = ((DoubleTypedDivValue) other).value;
                } else {
                    ServiceDispatcher.throwNoWhenBranch();
                    return false;
                }

                DoubleValue otherDoubleValue = otherValue instanceof DoubleValue ? (DoubleValue) otherValue : null;
                if (otherDoubleValue == null) {
                    return false;
                }

                DoubleValue ownValue = self.value;
                double ownNumber = ((Number) ownValue.value.evaluate(resolver)).doubleValue();
                double otherNumber = ((Number) otherDoubleValue.value.evaluate(otherResolver)).doubleValue();
                // Plain double comparison: 0.0 and -0.0 count as equal, while NaN never equals
                // NaN, so two NaN values are not equivalent.
                if (ownNumber != otherNumber) {
                    return false;
                }
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public final int hash() {
        Integer cached = this.cachedHash;
        if (cached != null) {

            return cached.intValue();
        } else {
            // The hash is the Kotlin class's hash plus the inner value's hash, so the subclass
            // takes part in it.
            int hash = Reflection.getOrCreateKotlinClass(this.getClass()).hashCode();
            if (this instanceof UnitTypedDivValue) {
                hash += ((UnitTypedDivValue) this).value.hash();
            } else {
                if (!(this instanceof DoubleTypedDivValue)) {
                    ServiceDispatcher.throwNoWhenBranch();
                    return 0;
                }

                hash += ((DoubleTypedDivValue) this).value.hash();
            }

            // Stored so later calls return it without evaluating again.
            this.cachedHash = hash;
            return hash;
        }
    }
}
