/*
 * Wraps one expression so it can be hashed and written to JSON. The hash is computed once and
 * cached, and serialization is handed to a serializer taken from the built-in parser component.
 */
package unnamed;

import com.yandex.div.data.Hashable;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.serialization.BuiltInParserKt;
import com.yandex.div.serialization.ParsingContext;

import kotlin.jvm.internal.Reflection;

import org.json.JSONObject;

public final class ExpressionHolder2 implements JSONSerializable, Hashable {
    public Integer cachedHash;
    public final Expression value;

    public ExpressionHolder2(Expression value) {
        this.value = value;
    }

    @Override
    public final int hash() {
        // A cache hit returns at once. The cache is never cleared; value is final, so it is never
        // reassigned.
        Number number = this.cachedHash;
        if (number != null) {
            return number.intValue();
        }
        int hcHash = Reflection.getOrCreateKotlinClass(ExpressionHolder2.class).hashCode() + this.value.hashCode();
        this.cachedHash = Integer.valueOf(hcHash);
        return hcHash;
    }

    @Override
    public final JSONObject writeToJSON() {
        // Uses the shared built-in parser component and parsing context, not ones supplied by the
        // caller.
        ExpressionHolderSerializer serializer = (ExpressionHolderSerializer) BuiltInParserKt.getBuiltInParserComponent().s.getValue();
        ParsingContext parsingContext = BuiltInParserKt.getBuiltInParsingContext();
        return serializer.serialize(parsingContext, this);
    }
}
