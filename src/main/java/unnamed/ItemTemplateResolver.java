/*
 * Turns a parsed item template plus its JSON data into a concrete item entity, choosing the
 * resolution path by the template's runtime kind. List templates resolve their items field through
 * the registry's item resolver and parser under a list validator. Single templates go to
 * SingleTemplateResolver.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldResolver;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import org.json.JSONException;
import org.json.JSONObject;

public final class ItemTemplateResolver implements TemplateResolver {

  public final ComponentRegistry components;

  public ItemTemplateResolver(ComponentRegistry componentRegistry) {
    this.components = componentRegistry;
  }

  public final ItemEntity parseTemplate(ParsingContext parsingContext, ItemTemplate template, JSONObject data) throws JSONException {
    if (template instanceof ListTemplate) {
      // The helper is taken from a lazy slot in the registry; of the helper, only its null check
      // and its registry field are used.
      ListTemplateResolver component = (ListTemplateResolver) this.components.listTemplateResolver.getValue();
      ListTemplateData listData = ((ListTemplate) template).data;
      component.getClass();

      ComponentRegistry registry = component.registry;
      return new ListEntity(new ListValue(JsonFieldResolver.resolveList(parsingContext, listData.items, data, "items", registry.itemResolver, registry.itemParser, PagingUtils.listValidator)));
    } else if (template instanceof SingleTemplate) {
      SingleTemplateResolver component2 = (SingleTemplateResolver) this.components.singleTemplateResolver.getValue();
      SingleTemplateData templateData = ((SingleTemplate) template).data;
      component2.getClass();
      return new SingleEntity(SingleTemplateResolver.resolve(parsingContext, templateData, data));
    } else {
      // Reached for any template that is neither a list nor a single template.
      Errors.throwNoWhenBranch();
      return null;
    }
  }

  /**
   * The generic entry point casts its arguments, so a template outside ItemTemplate, or data that
   * is not a JSONObject, fails with ClassCastException.
   */
  @Override
  public final Object resolve(ParsingContext parsingContext, EntityTemplate entityTemplate, Object obj) throws JSONException {
    return parseTemplate(parsingContext, (ItemTemplate) entityTemplate, (JSONObject) obj);
  }
}
