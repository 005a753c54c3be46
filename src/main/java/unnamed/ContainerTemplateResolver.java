/*
 * Builds a CustomElement from a CustomElementTemplate and its JSON data by resolving each field
 * through JsonFieldResolver. Each nested field, such as accessibility, border, sizes, actions,
 * child items and transitions, goes to a paired template resolver and entity parser from the
 * shared ComponentRegistry. The registry is the class's only state. Scalar fields are read as
 * expressions with a type helper, and some also get a converter such as number-to-double, a
 * validator or a default from CustomElementDefaults. The generic resolve method only adapts the
 * TemplateResolver interface to resolveEntity.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldResolver;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import org.json.JSONException;
import org.json.JSONObject;

public final class ContainerTemplateResolver implements TemplateResolver {
    /**
     * Supplies the resolver and parser pair for every nested entity kind. Every nested lookup in
     * resolveEntity reads from it, and several fields share a pair: margins and paddings share
     * one, and so do width and height.
     */
    public final ComponentRegistry templates;

    public ContainerTemplateResolver(ComponentRegistry componentRegistry) {
        this.templates = componentRegistry;
    }

    /**
     * The CustomElement constructor takes its arguments by position, so the resolver calls below
     * must follow its parameter order exactly. Swapping two fields of the same type, such as
     * margins and paddings (both EdgeInsetsSpec) or transitionIn and transitionOut, would still
     * compile but would put the values in the wrong slots. custom_type is the only field read with
     * resolve instead of an optional variant. Any JSONException raised while resolving propagates
     * to the caller.
     */
    public final CustomElement resolveEntity(ParsingContext context, CustomElementTemplate template, JSONObject data) throws JSONException {
        // These temporaries let each defaulted field be resolved once and then tested for null
        // inside the single constructor expression.
        Expression alpha;
        SizeSpec height;
        Expression visibility;
        SizeSpec width;
        // alpha and visibility pass their default to the resolver and also apply it again if the
        // result is null. height and width are entities rather than expressions, so they take
        // CustomElementDefaults values only after resolution returns null. column_span and
        // row_span have validators but no default, so a missing span stays null.
        // transition_triggers is parsed with TransitionTrigger.fromString and a list validator
        // instead of a nested resolver. items resolves child elements through the registry's div
        // resolver and parser. visibility_action and visibility_actions use the same resolver and
        // parser, one producing a single value and the other a list.
        return new CustomElement(
                (AccessibilitySpec) JsonFieldResolver.resolveOptional(context, template.accessibility, data, "accessibility", this.templates.accessibilityTemplateResolver, this.templates.accessibilityEntityParser),
                JsonFieldResolver.resolveOptionalExpression(context, template.alignmentHorizontal, data, "alignment_horizontal", CustomElementDefaults.alignmentHorizontalTypeHelper, ContentAlignmentHorizontal.fromString),
                JsonFieldResolver.resolveOptionalExpression(context, template.alignmentVertical, data, "alignment_vertical", CustomElementDefaults.alignmentVerticalTypeHelper, ContentAlignmentVertical.fromString),
                (alpha = JsonFieldResolver.resolveOptionalExpression(context, template.alpha, data, "alpha", TypeHelpersKt.TYPE_HELPER_DOUBLE, ParsingConvertersKt.NUMBER_TO_DOUBLE, CustomElementDefaults.alphaValidator, CustomElementDefaults.alphaDefaultValue)) != null ? alpha : CustomElementDefaults.alphaDefaultValue,
                JsonFieldResolver.resolveOptionalList(context, template.animators, data, "animators", this.templates.animatorTemplateResolver, this.templates.animatorEntityParser),
                JsonFieldResolver.resolveOptionalList(context, template.background, data, "background", this.templates.backgroundTemplateResolver, this.templates.backgroundEntityParser),
                (BorderSpec) JsonFieldResolver.resolveOptional(context, template.border, data, "border", this.templates.borderTemplateResolver, this.templates.borderEntityParser),
                JsonFieldResolver.resolveOptionalExpression(context, template.columnSpan, data, "column_span", TypeHelpersKt.TYPE_HELPER_INT, ParsingConvertersKt.NUMBER_TO_INT, CustomElementDefaults.columnSpanValidator),
                (JSONObject) JsonFieldResolver.resolveOptional(context, template.customProps, data, "custom_props"),
                (String) JsonFieldResolver.resolve(context, template.customType, data, "custom_type"),
                JsonFieldResolver.resolveOptionalList(context, template.disappearActions, data, "disappear_actions", this.templates.disappearActionTemplateResolver, this.templates.disappearActionEntityParser),
                JsonFieldResolver.resolveOptionalList(context, template.extensions, data, "extensions", this.templates.extensionTemplateResolver, this.templates.extensionEntityParser),
                (FocusSpec) JsonFieldResolver.resolveOptional(context, template.focus, data, "focus", this.templates.focusTemplateResolver, this.templates.focusEntityParser),
                JsonFieldResolver.resolveOptionalList(context, template.functions, data, "functions", this.templates.functionTemplateResolver, this.templates.functionEntityParser),
                (height = (SizeSpec) JsonFieldResolver.resolveOptional(context, template.height, data, "height", this.templates.sizeTemplateResolver, this.templates.sizeEntityParser)) == null ? CustomElementDefaults.heightDefaultValue : height,
                (String) JsonFieldResolver.resolveOptional(context, template.id, data, "id"),
                JsonFieldResolver.resolveOptionalList(context, template.items, data, "items", this.templates.divTemplateResolver, this.templates.divEntityParser),
                (LayoutProviderSpec) JsonFieldResolver.resolveOptional(context, template.layoutProvider, data, "layout_provider", this.templates.layoutProviderTemplateResolver, this.templates.layoutProviderEntityParser),
                (EdgeInsetsSpec) JsonFieldResolver.resolveOptional(context, template.margins, data, "margins", this.templates.edgeInsetsTemplateResolver, this.templates.edgeInsetsEntityParser),
                (EdgeInsetsSpec) JsonFieldResolver.resolveOptional(context, template.paddings, data, "paddings", this.templates.edgeInsetsTemplateResolver, this.templates.edgeInsetsEntityParser),
                JsonFieldResolver.resolveOptionalExpression(context, template.reuseId, data, "reuse_id", TypeHelpersKt.TYPE_HELPER_STRING),
                JsonFieldResolver.resolveOptionalExpression(context, template.rowSpan, data, "row_span", TypeHelpersKt.TYPE_HELPER_INT, ParsingConvertersKt.NUMBER_TO_INT, CustomElementDefaults.rowSpanValidator),
                JsonFieldResolver.resolveOptionalList(context, template.selectedActions, data, "selected_actions", this.templates.actionTemplateResolver, this.templates.actionEntityParser),
                JsonFieldResolver.resolveOptionalList(context, template.tooltips, data, "tooltips", this.templates.tooltipTemplateResolver, this.templates.tooltipEntityParser),
                (AlphaRange) JsonFieldResolver.resolveOptional(context, template.transform, data, "transform", this.templates.transformTemplateResolver, this.templates.transformEntityParser),
                (ChangeTransitionSpec) JsonFieldResolver.resolveOptional(context, template.transitionChange, data, "transition_change", this.templates.changeTransitionTemplateResolver, this.templates.changeTransitionEntityParser),
                (AppearanceTransitionSpec) JsonFieldResolver.resolveOptional(context, template.transitionIn, data, "transition_in", this.templates.appearanceTransitionTemplateResolver, this.templates.appearanceTransitionEntityParser),
                (AppearanceTransitionSpec) JsonFieldResolver.resolveOptional(context, template.transitionOut, data, "transition_out", this.templates.appearanceTransitionTemplateResolver, this.templates.appearanceTransitionEntityParser),
                JsonFieldResolver.resolveOptionalList(context, template.transitionTriggers, data, "transition_triggers", TransitionTrigger.fromString, CustomElementDefaults.transitionTriggersValidator),
                JsonFieldResolver.resolveOptionalList(context, template.variableTriggers, data, "variable_triggers", this.templates.triggerTemplateResolver, this.templates.triggerEntityParser),
                JsonFieldResolver.resolveOptionalList(context, template.variables, data, "variables", this.templates.variableTemplateResolver, this.templates.variableEntityParser),
                (visibility = JsonFieldResolver.resolveOptionalExpression(context, template.visibility, data, "visibility", CustomElementDefaults.visibilityTypeHelper, Visibility.fromString, CustomElementDefaults.visibilityDefaultValue)) != null ? visibility : CustomElementDefaults.visibilityDefaultValue,
                (VideoSource) JsonFieldResolver.resolveOptional(context, template.visibilityAction, data, "visibility_action", this.templates.visibilityActionTemplateResolver, this.templates.visibilityActionEntityParser),
                JsonFieldResolver.resolveOptionalList(context, template.visibilityActions, data, "visibility_actions", this.templates.visibilityActionTemplateResolver, this.templates.visibilityActionEntityParser),
                (width = (SizeSpec) JsonFieldResolver.resolveOptional(context, template.width, data, "width", this.templates.sizeTemplateResolver, this.templates.sizeEntityParser)) == null ? CustomElementDefaults.widthDefaultValue : width);
    }

    @Override
    public final Object resolve(ParsingContext context, EntityTemplate template, Object data) throws JSONException {
        // The casts throw ClassCastException unless the template is a CustomElementTemplate and
        // the data is a JSONObject.
        return resolveEntity(context, (CustomElementTemplate) template, (JSONObject) data);
    }
}
