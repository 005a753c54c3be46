/*
 * Pairs a height expression with a width expression, gives the pair a memoized hash and writes it
 * to JSON under a fixed type tag. hash computes its value once and caches it in cachedHash.
 * writeToJSON writes height, type and width through the built-in parsing context.
 */
package unnamed;

import com.yandex.div.data.Hashable;
import com.yandex.div.internal.parser.JsonExpressionParser;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.serialization.BuiltInParserKt;
import com.yandex.div.serialization.ParsingContext;

import kotlin.jvm.internal.Reflection;

import org.json.JSONObject;

public final class Resolution implements JSONSerializable, Hashable {

    public final Expression height;
    public final Expression width;

    /**
     * Null until hash first runs, and it is never cleared, so every later call returns the first
     * computed value.
     */
    public Integer cachedHash;

    public Resolution(Expression height, Expression width) {
        this.height = height;
        this.width = width;
    }

    @Override
    public int hash() {
        Integer num = this.cachedHash;
        if (num != null) {
            return num.intValue();
        }
        // The sum of the class hash and both expression hashes. Int addition wraps on overflow,
        // and swapping height and width gives the same value.
        int hashCodeH = Reflection.getOrCreateKotlinClass(Resolution.class).hashCode() + this.height.hashCode() + this.width.hashCode();
        this.cachedHash = Integer.valueOf(hashCodeH);
        return hashCodeH;
    }

    @Override
    public JSONObject writeToJSON() {
        ResolutionJsonParser parser = (ResolutionJsonParser) BuiltInParserKt.getBuiltInParserComponent().n9.getValue();
        ParsingContext builtInParsingContext = BuiltInParserKt.getBuiltInParsingContext();
        parser.getClass();
        JSONObject jSONObject = new JSONObject();
        JsonExpressionParser.writeExpression(builtInParsingContext, jSONObject, "height", this.height);
        // The type entry is always the literal "resolution", written between the two expression
        // entries.
        JsonPropertyParser.write(builtInParsingContext, jSONObject, "type", "resolution");
        JsonExpressionParser.writeExpression(builtInParsingContext, jSONObject, "width", this.width);
        return jSONObject;
    }
}
