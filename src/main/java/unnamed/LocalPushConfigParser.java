/*
 * Reads a JSON config string into LocalPushSettings, built from an optional quiet_hours object and
 * the required scenarios array, whose elements parseScenario turns into ConfigEntry values. Both
 * methods catch every Throwable, wrap it in a FailureResult2 and then return null in its place, so
 * callers get null rather than an exception. Failures stay local where the tries nest: a bad
 * quiet_hours object only loses the quiet hours and a bad scenario is only left out. A failure on
 * the root or the scenarios value makes the whole result null. Both decode through the JsonCodec
 * held lazily by LocalPushSettings.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.text.StringsKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;

import fenbenor.me.features.localPushes.LocalPushConfig$QuietHours;
import fenbenor.me.features.localPushes.LocalPushConfig$Text;

public final class LocalPushConfigParser {

    public static LocalPushSettings parseConfig(String str) {
        Object fallback = null;
        Object firstLevelResult;
        try {
            ResultCompanion companion = ResultHolder.companion;
            JsonCodec json = (JsonCodec) LocalPushSettings.lazyHolder.getValue();
            // A string that fails to decode, or any throw from asObject, lands in the outer catch
            // and makes the whole result null.
            JsonObject root = JsonAccess.asObject((JsonElement) json.decodeString(str, JsonElementStrategy.instance));
            JsonElement quietJson = (JsonElement) root.get("quiet_hours");
            LocalPushConfig$QuietHours quietHoursConfig;
            if (quietJson != null) {
                Object decoded;
                try {
                    // This inner try keeps a quiet_hours value that does not decode from failing
                    // the whole config; its failure becomes a null quiet-hours setting.
                    decoded = (LocalPushConfig$QuietHours) json.decodeElement(
                            (KSerializer) LocalPushConfig$QuietHours.Companion.serializer(), quietJson);
                } catch (Throwable e) {
                    ResultCompanion failureCompanion = ResultHolder.companion;
                    decoded = new FailureResult2(e);
                }

                quietHoursConfig = (LocalPushConfig$QuietHours) (decoded instanceof FailureResult2 ? null : decoded);
            } else {
                quietHoursConfig = null;
            }
            JsonElement scenariosJson = (JsonElement) MapLookup.requireValue("scenarios", root);
            JsonArray scenariosArray;
            if (scenariosJson instanceof JsonArray) {
                scenariosArray = (JsonArray) scenariosJson;
            } else {
                scenariosArray = null;
            }
            if (scenariosArray == null) {
                // Whether or not failCast throws, the throw null after it raises
                // NullPointerException, so a non-array scenarios value always ends in the outer
                // catch with a null result.
                JsonAccess.failCast("JsonArray", scenariosJson);
                throw null;
            }
            ArrayList scenarioList = new ArrayList<ConfigEntry>();
            // Elements that parseScenario turns into null are skipped, so an array holding only
            // bad entries still yields settings with an empty scenario list.
            for (JsonElement jsonElem : (List<JsonElement>) scenariosArray.b) {
                ConfigEntry elemParsed = parseScenario(jsonElem);
                if (elemParsed != null) {
                    scenarioList.add(elemParsed);
                }
            }
            firstLevelResult = new LocalPushSettings(quietHoursConfig, scenarioList);
        } catch (Throwable e) {
            ResultCompanion companion = ResultHolder.companion;
            firstLevelResult = new FailureResult2(e);
        }

        // fallback is null, so a FailureResult2 from the outer catch comes out as a null return.
        ResultCompanion companion = ResultHolder.companion;
        Object trueResult = firstLevelResult;
        if (firstLevelResult instanceof FailureResult2) {
            trueResult = fallback;
        }
        return (LocalPushSettings) trueResult;
    }

    /**
     * Builds one ConfigEntry: key is required, enabled and quiet_hours default to false,
     * delay_hours and max_hours come from the params object as doubles or null, and texts defaults
     * to an empty map. Any throw gives null.
     */
    public static ConfigEntry parseScenario(JsonElement element) {
        Object fallback = null;
        Object ret;

        try {
            ResultCompanion that = ResultHolder.companion;
            JsonObject obj = JsonAccess.asObject(element);
            // A params value that is not an object is treated as absent, so both hour values
            // become null instead of failing the entry.
            Object paramsVal = obj.get("params");
            JsonObject params;
            if (paramsVal instanceof JsonObject)
                params = (JsonObject) paramsVal;
            else params = null;

            // If requireValue or asPrimitive throws here, the whole entry becomes null.
            String key = JsonAccess.asPrimitive((JsonElement) MapLookup.requireValue("key", obj)).getContent();

            JsonElement enabledJson = (JsonElement) obj.get("enabled");
            boolean quiet_hours = false;
            Boolean enabledValue;
            boolean enabled;
            // enabled stays false when the field is missing or booleanOrNull gives null, so an
            // unreadable flag disables the scenario instead of failing it; quiet_hours below
            // follows the same rule.
            if (enabledJson != null
                    && (enabledValue = JsonAccess.booleanOrNull(JsonAccess.asPrimitive(enabledJson))) != null) {
                enabled = enabledValue;
            } else {
                enabled = false;
            }

            JsonElement quietJson = (JsonElement) obj.get("quiet_hours");
            if (quietJson != null) {
                Boolean quietValue = JsonAccess.booleanOrNull(JsonAccess.asPrimitive(quietJson));
                if (quietValue != null) {
                    quiet_hours = quietValue;
                }
            }

            JsonElement delayJson;
            Double delayHours;
            if (params != null && (delayJson = (JsonElement) params.get("delay_hours")) != null) {
                delayHours = StringsKt.toDoubleOrNull(JsonAccess.asPrimitive(delayJson).getContent());
            } else {
                delayHours = null;
            }

            JsonElement maxJson;
            Double maxHours;
            if (params != null && (maxJson = (JsonElement) params.get("max_hours")) != null) {
                maxHours = StringsKt.toDoubleOrNull(JsonAccess.asPrimitive(maxJson).getContent());
            } else {
                maxHours = null;
            }

            JsonElement textsJson = (JsonElement) obj.get("texts");
            Map texts;
            if (textsJson != null) {
                JsonCodec json = (JsonCodec) LocalPushSettings.lazyHolder.getValue();
                // Decodes texts as a map from string keys to LocalPushConfig$Text values; a texts
                // value that does not decode this way fails the whole entry.
                texts = (Map) json.decodeElement(
                        new DictionarySerializer(StringStrategy.instance, LocalPushConfig$Text.Companion.serializer(),
                                1), textsJson);
            } else {
                texts = null;
            }
            // Any null left here becomes NoEntriesMap.instance, so ConfigEntry is never given a
            // null map.
            if (texts == null) {
                texts = NoEntriesMap.instance;
            }

            ret = new ConfigEntry(key, enabled, quiet_hours, delayHours, maxHours, texts);
        } catch (Throwable e) {
            ResultCompanion that = ResultHolder.companion;
            ret = new FailureResult2(e);
        }
        boolean isFailure = (ret instanceof FailureResult2);

        Object withFallback = isFailure ? fallback : ret;
        return (ConfigEntry) withFallback;
    }

}
