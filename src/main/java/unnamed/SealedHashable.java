/*
 * Base for a value with two variants, ValueWrapper and ValueHolder. hash adds the Kotlin class
 * hash of the runtime subclass to the wrapped value's hash and caches the sum. writeToJSON hands
 * the object to the SealedValueSerializer from the built-in parser component.
 */
package unnamed;

import com.yandex.div.data.Hashable;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.serialization.BuiltInParserKt;

import kotlin.jvm.internal.Reflection;

import org.json.JSONObject;

public abstract class SealedHashable implements JSONSerializable, Hashable {
    public Integer cachedHash;

    @Override // com.yandex.div.data.Hashable
    public final int hash() {
        Integer num = this.cachedHash;
        if (num != null) {
            return num.intValue();
        }
        // Uses getClass(), so the two variants hash differently even when they wrap equal values.
        int hash = Reflection.getOrCreateKotlinClass(getClass()).hashCode();
        if (this instanceof ValueWrapper) {
            hash += ((ValueWrapper) this).value.hash();
        } else if (this instanceof ValueHolder) {
            hash += ((ValueHolder) this).value.hash();
        } else {
            // Any other subclass reaches throwNoWhenBranch, and nothing is cached on this path.
            ServiceDispatcher.throwNoWhenBranch();
            return 0;
        }
        this.cachedHash = Integer.valueOf(hash);
        return hash;
    }

    @Override // com.yandex.div.json.JSONSerializable
    public final JSONObject writeToJSON() {
        return ((SealedValueSerializer) BuiltInParserKt.getBuiltInParserComponent().f6.getValue()).serialize(BuiltInParserKt.getBuiltInParsingContext(), this);
    }
}
