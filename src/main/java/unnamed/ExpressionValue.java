/*
 * Wraps a single div Expression as a value that can be serialized and hashed. hash adds a
 * class-based hash to the expression's hashCode, computes this once and stores it in hashCache.
 * writeToJSON hands off to the built-in IndexTransitionParser using the built-in parsing context.
 */
package unnamed;

import com.yandex.div.data.Hashable;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.serialization.BuiltInParserKt;
import com.yandex.div.serialization.ParsingContext;

import java.util.Objects;

import kotlin.jvm.internal.Reflection;

import org.json.JSONObject;

public final class ExpressionValue implements JSONSerializable, Hashable {

    /**
     * Stays null until the first hash call. The cached result assumes the expression's hashCode
     * never changes.
     */
    public Integer hashCache;
    public final Expression expression;

    public ExpressionValue(Expression expression) {
        this.expression = expression;
    }

    @Override
    public final int hash() {
        Integer num = this.hashCache;
        if (num != null) {
            return num.intValue();
        }
        int hashCode = Reflection.getOrCreateKotlinClass(ExpressionValue.class).hashCode() + this.expression.hashCode();
        this.hashCache = Integer.valueOf(hashCode);
        return hashCode;
    }

    @Override
    public final JSONObject writeToJSON() {
        // The parser instance is fetched only so it can be null-checked, because serialize is
        // called statically.
        IndexTransitionParser value = (IndexTransitionParser) BuiltInParserKt.getBuiltInParserComponent().indexTransitionParser.getValue();
        ParsingContext builtInParsingContext = BuiltInParserKt.getBuiltInParsingContext();
        Objects.requireNonNull(value);
        return IndexTransitionParser.serialize(builtInParsingContext, this);
    }
}
