/*
 * A gradient stop made of two expressions, color and position. hash adds the Kotlin class hash of
 * GradientStop to both expressions' hash codes and caches the sum. writeToJSON writes the
 * expressions under the keys "color" and "position", converting color through COLOR_INT_TO_STRING.
 */
package unnamed;

import com.yandex.div.data.Hashable;
import com.yandex.div.internal.parser.JsonExpressionParser;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.serialization.BuiltInParserKt;
import com.yandex.div.serialization.ParsingContext;

import kotlin.jvm.internal.Reflection;

import org.json.JSONObject;

public final class GradientStop implements JSONSerializable, Hashable {
    /**
     * Null until the first hash call; afterwards the stored sum is returned without recomputing.
     */
    public Integer hashCache;
    public final Expression color;
    public final Expression position;

    public GradientStop(Expression expression, Expression expression2) {
        this.color = expression;
        this.position = expression2;
    }

    @Override
    public final int hash() {
        Integer num = this.hashCache;
        if (num != null) {
            return num.intValue();
        }
        int hashCode = this.color.hashCode() + Reflection.getOrCreateKotlinClass(GradientStop.class).hashCode() + this.position.hashCode();
        this.hashCache = Integer.valueOf(hashCode);
        return hashCode;
    }

    @Override // com.yandex.div.json.JSONSerializable
    public final JSONObject writeToJSON() {
        // The parser is fetched from the built-in component only to be null-checked; the JSON
        // object is built directly here.
        GradientStopParser parser = (GradientStopParser) BuiltInParserKt.getBuiltInParserComponent().r6.getValue();
        ParsingContext context = BuiltInParserKt.getBuiltInParsingContext();
        parser.getClass();
        JSONObject object = new JSONObject();
        JsonExpressionParser.writeExpression(context, object, "color", this.color,
                ParsingConvertersKt.COLOR_INT_TO_STRING);
        JsonExpressionParser.writeExpression(context, object, "position", this.position);
        return object;
    }
}
