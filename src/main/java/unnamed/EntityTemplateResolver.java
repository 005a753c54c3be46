/*
 * Resolves a template into a StartTransition. Both inputs are cast to their expected types but not
 * read, so every call returns a new StartTransition built with no arguments. A template or data
 * object of another type makes the casts throw ClassCastException.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import org.json.JSONObject;

public final class EntityTemplateResolver implements TemplateResolver {
   @Override
   public final Object resolve(ParsingContext context, EntityTemplate template, Object data) {
      StartTransitionTemplate transitionTemplate = (StartTransitionTemplate)template;
      JSONObject json = (JSONObject)data;
      return new StartTransition();
   }
}
