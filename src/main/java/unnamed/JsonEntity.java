/*
 * Base for four JSON entity variants. It reads the value stored in whichever variant this is, and
 * serializes itself with the serializer from the built-in parser component.
 */
package unnamed;

import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.JsonTemplate;
import com.yandex.div.serialization.BuiltInParserKt;

import org.json.JSONObject;

public abstract class JsonEntity implements JSONSerializable, JsonTemplate {
    public final Object getValue() {
        // Only AlphaEntity, BetaEntity, GammaEntity and DeltaEntity are handled. Any other
        // subclass reaches throwNoWhenBranch.
        if (this instanceof AlphaEntity) {
            return ((AlphaEntity)this).value;
        } else if (this instanceof BetaEntity) {
            return ((BetaEntity)this).value;
        } else if (this instanceof GammaEntity) {
            return ((GammaEntity)this).value;
        } else if (this instanceof DeltaEntity) {
            return ((DeltaEntity)this).value;
        } else {
            ServiceDispatcher.throwNoWhenBranch();
            return null;
        }
    }

    @Override
    public final JSONObject writeToJSON() {
        // The serializer comes from the component's lazy y0 value and uses the built-in parsing
        // context.
        return ((JsonEntitySerializer) BuiltInParserKt.getBuiltInParserComponent().y0.getValue())
                .serialize(BuiltInParserKt.getBuiltInParsingContext(), this);
    }
}
