/*
 * Wraps one DivKit Expression as a value that can be hashed and written to JSON. The hash is
 * computed lazily and cached. Serialization goes through the shared built-in parser component and
 * parsing context.
 */
package unnamed;

import com.yandex.div.data.Hashable;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.serialization.BuiltInParserKt;
import com.yandex.div.serialization.ParsingContext;

import kotlin.jvm.internal.Reflection;

import org.json.JSONObject;

public final class ExpressionValue3 implements JSONSerializable, Hashable {
    /**
     * Null until hash() first runs; later calls return the stored value without recomputing it.
     */
    public Integer cachedHash;
    public final Expression expression;

    public ExpressionValue3(Expression expression) {
        this.expression = expression;
    }

    @Override // com.yandex.div.data.Hashable
    public final int hash() {
        Integer num = this.cachedHash;
        if (num != null) {
            return num.intValue();
        }
        // Adds the Kotlin class hash, so the result depends on both the expression and this
        // wrapper type. Two threads may both compute it, and both store the same value.
        int iHashCode = this.expression.hashCode() + Reflection.getOrCreateKotlinClass(ExpressionValue3.class).hashCode();
        this.cachedHash = Integer.valueOf(iHashCode);
        return iHashCode;
    }

    @Override // com.yandex.div.json.JSONSerializable
    public final JSONObject writeToJSON() {
        ExpressionValueSerializer serializer = (ExpressionValueSerializer) BuiltInParserKt.getBuiltInParserComponent().n7.getValue();
        ParsingContext parsingContext = BuiltInParserKt.getBuiltInParsingContext();
        // Uses the shared built-in parsing context rather than one supplied by the caller.
        return ExpressionValueSerializer.serialize(parsingContext, this);
    }
}
