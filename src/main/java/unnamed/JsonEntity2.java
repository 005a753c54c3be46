/*
 * Holds two expressions and a ConditionalValue as a JSON-serializable value. Its hash is computed
 * on first use and cached, and writeToJSON delegates to the serializer taken from the built-in
 * parser component.
 */
package unnamed;

import com.yandex.div.data.Hashable;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.serialization.BuiltInParserKt;

import kotlin.jvm.internal.Reflection;

import org.json.JSONObject;

public final class JsonEntity2 implements JSONSerializable, Hashable {
    public Integer cachedHash;
    public final Expression borderColor;
    public final ConditionalValue borderWidth;
    public final Expression cornerRadius;

    /**
     * The parameters are stored as follows: mode becomes borderColor, placement becomes
     * cornerRadius and parent becomes borderWidth.
     */
    public JsonEntity2(ConditionalValue parent, Expression mode, Expression placement) {
        this.borderColor = mode;
        this.cornerRadius = placement;
        this.borderWidth = parent;
    }

    @Override
    public int hash() {
        Integer cachedHash = this.cachedHash;
        if (cachedHash != null) {
            return cachedHash.intValue();
        }
        // Sums the nested ConditionalValue hash, both expression hashCodes and the Kotlin class
        // hash; later calls return the stored cachedHash without recomputing.
        int result = this.borderWidth.hash() + this.cornerRadius.hashCode() + this.borderColor.hashCode() + Reflection.getOrCreateKotlinClass(JsonEntity2.class).hashCode();
        this.cachedHash = result;
        return result;
    }

    @Override
    public JSONObject writeToJSON() {
        return ((JsonEntity2Serializer) BuiltInParserKt.getBuiltInParserComponent().G0.getValue()).serialize(BuiltInParserKt.getBuiltInParsingContext(), this);
    }
}
