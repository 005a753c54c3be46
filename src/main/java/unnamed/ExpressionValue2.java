/*
 * Pairs an Expression with a type name, computes its hash once and caches it, and serializes
 * itself to JSON through the built-in parser's serializer.
 */
package unnamed;

import com.yandex.div.data.Hashable;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.serialization.BuiltInParserKt;
import com.yandex.div.serialization.ParsingContext;

import kotlin.jvm.internal.Reflection;

import org.json.JSONObject;

public final class ExpressionValue2 implements JSONSerializable, Hashable {
    /**
     * Null until the first hash call, which stores its result so that later calls return it
     * without recomputing.
     */
    public Integer cachedHash;
    public final String typeName;
    public final Expression expression;

    public ExpressionValue2(Expression expression, String typeName) {
        this.typeName = typeName;
        this.expression = expression;
    }

    @Override
    public final int hash() {
        Integer num = this.cachedHash;
        if (num != null) {
            return num.intValue();
        }
        // The hash is the sum of the class hash, the type name's hash and the expression's hash;
        // both fields are final, so the cached value stays valid.
        int iHashCode = Reflection.getOrCreateKotlinClass(ExpressionValue2.class).hashCode() + this.typeName.hashCode() + this.expression.hashCode();
        this.cachedHash = Integer.valueOf(iHashCode);
        return iHashCode;
    }

    @Override
    public final JSONObject writeToJSON() {
        ExpressionValueSerializer component1 = (ExpressionValueSerializer) BuiltInParserKt.getBuiltInParserComponent().ma.getValue();
        ParsingContext parsingContext = BuiltInParserKt.getBuiltInParsingContext();
        // The getClass call only makes a null component fail before the static serialize call.
        component1.getClass();
        return ExpressionValueSerializer.serialize(parsingContext, this);
    }
}
