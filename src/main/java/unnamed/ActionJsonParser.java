/*
 * Converts page actions to and from JSON keyed by a "type" string. Serialization picks a branch by
 * the runtime class of the action: offset and index actions are handed to their transition
 * parsers, while start and end actions become objects holding only their type. Deserialization
 * reads the type and builds the matching action. Any other type is looked up as a template in the
 * parsing context, and the template resolver builds the result. The sub-parsers are reached
 * through the shared ComponentRegistry.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.json.ParsingExceptionKt;
import com.yandex.div.serialization.Deserializer;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActionJsonParser implements Serializer, Deserializer {
    public final ComponentRegistry providers;

    public ActionJsonParser(ComponentRegistry providers) {
        this.providers = providers;
    }

    @Override // com.yandex.div.serialization.Serializer
    public final Object serialize(ParsingContext context, Object pageAction) {
        return serializeAction(context, (PageAction) pageAction);
    }

    /**
     * Checks each known subclass in turn, and an action of any other class reaches
     * throwNoWhenBranch. A new PageAction subclass therefore needs its own branch here and in
     * deserialize.
     */
    public final JSONObject serializeAction(ParsingContext context, PageAction value) {
        boolean z = value instanceof OffsetAction;
        ComponentRegistry componentRegistry = this.providers;
        if (z) {
            return ((OffsetTransitionParser) componentRegistry.offsetParser.getValue()).serialize(context, ((OffsetAction) value).transition);
        }
        if (value instanceof IndexAction) {
            return ((IndexTransitionParser) componentRegistry.indexParser.getValue()).serialize(context, ((IndexAction) value).index);
        }
        if (value instanceof StartAction) {
            componentRegistry.startParser.getValue();
            JSONObject jSONObject = new JSONObject();
            // Only the type key is written, and deserialize rebuilds start and end actions from
            // that key alone, with fresh transitions.
            JsonPropertyParser.write(context, jSONObject, "type", "start");
            return jSONObject;
        }
        if (value instanceof EndAction) {
            componentRegistry.endParser.getValue();
            JSONObject jSONObject2 = new JSONObject();
            JsonPropertyParser.write(context, jSONObject2, "type", "end");
            return jSONObject2;
        }
        ServiceDispatcher.throwNoWhenBranch();
        return null;
    }

    @Override // com.yandex.div.serialization.Deserializer
    public final Object deserialize(ParsingContext context, Object o) throws JSONException {
        JsonEntity jsonEntity;
        JSONObject data = (JSONObject) o;
        String readString = JsonPropertyParser.readString(context, data, "type");
        // The hash of the type picks a candidate branch and equals confirms it. A string whose
        // hash matches a built-in name but whose text differs still falls through to the template
        // lookup.
        int hashCode = readString.hashCode();
        ComponentRegistry componentRegistry = this.providers;
        if (hashCode != -1019779949) {
            if (hashCode != 100346066) {
                if (hashCode != 100571) {
                    if (hashCode == 109757538 && readString.equals("start")) {
                        componentRegistry.startParser.getValue();
                        return new StartAction(new StartTransition());
                    }
                } else if (readString.equals("end")) {
                    componentRegistry.endParser.getValue();
                    return new EndAction(new EndTransition());
                }
            } else if (readString.equals("index")) {
                componentRegistry.indexParser.getValue();
                // The transition is read from the same object that holds the type key, not from a
                // nested object.
                return new IndexAction(IndexTransitionParser.deserialize(context, data));
            }
        } else if (readString.equals("offset")) {
            componentRegistry.offsetParser.getValue();
            return new OffsetAction(OffsetTransitionParser.deserialize(context, data));
        }
        // Types that are not built in are treated as template names, and only a template that is a
        // JsonEntity can be resolved against this data.
        EntityTemplate entityTemplate = context.getTemplates().getOrThrow(readString, data);
        if (entityTemplate instanceof JsonEntity) {
            jsonEntity = (JsonEntity) entityTemplate;
        } else {
            jsonEntity = null;
        }
        if (jsonEntity != null) {
            return ((DivTemplateResolver) componentRegistry.templateResolver.getValue()).resolveTemplate(context, jsonEntity, data);
        }
        // A template of any other kind ends in a type-mismatch error that names the "type" key and
        // the value that was read.
        throw ParsingExceptionKt.typeMismatch(data, "type", readString);
    }
}
