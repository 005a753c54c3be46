/*
 * A Compose content lambda whose behaviour depends on kind. Kind 0 draws a box of side `value`
 * filled with main_blue_color, with an add icon centred inside it. Kind 1 forwards `value` to
 * SliderRenderer.render. Kind 2 and every other kind draw the string resource `value` in
 * account_section_title_color. The two-int constructor fixes kind to 1, while the three-argument
 * one takes kind directly. All branches except kind 1 let the composer skip their work when it
 * reports unchanged input.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.layout.MeasurePolicy;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import fenbenor.me.R;

public final class AccountSectionLambda implements Function2 {
    /**
     * Selects the branch in invoke: 0 is the add-icon box, 1 the slider, and any other value title
     * text.
     */
    public final int kind;
    /**
     * Its meaning depends on kind: a size for kind 0, the slider's argument for kind 1, and a
     * string resource id otherwise.
     */
    public final int value;

    /**
     * Always sets kind to 1; the second argument is not stored.
     */
    public AccountSectionLambda(int value, int i) {
        this.kind = 1;
        this.value = value;
    }

    /**
     * The byte only separates this overload from the two-int constructor and is not stored.
     */
    public AccountSectionLambda(int value, int kind, byte marker) {
        this.kind = kind;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int value = this.value;
        switch (this.kind) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    int changed = (Integer) obj2;
                    // Composers.shouldExecute decides from these two values whether to emit or
                    // skip; with changed = 6, 6 & 3 = 2, so shouldRender is false.
                    boolean shouldRender = (changed & 3) != 2;
                    int force = changed & 1;
                    Composer composerImpl = composer;
                    if (Composers.shouldExecute(composerImpl, force, shouldRender)) {
                        // Sizes the box to `value` first, then paints a rectangle background in
                        // main_blue_color.
                        Modifier modifier = BackgroundModifiers.background(SizeModifiers.size(BaseModifier.INSTANCE, value),
                                AppHelpers.colorResource(composerImpl, R.color.main_blue_color), RectangleShapeKt.getRectangleShape());
                        MeasurePolicy measurePolicy = BoxLayout.measurePolicy(Alignments.center, false);
                        // The key hash, the current composition locals and the materialized
                        // modifier are read before the node starts, so they can be written onto it
                        // below.
                        int hashCode = Long.hashCode(composerImpl.getCompoundKeyHash());
                        CompositionLocalMap locals = composerImpl.getCurrentCompositionLocalMap();
                        Modifier materialized = ModifierMaterializer.materialize(composerImpl, modifier);
                        UiNodeDefaults.companion.getClass();
                        Function0 factory = GenericComposeLayoutNode.constructor;
                        // A new layout node is created while the composer is inserting; otherwise
                        // the existing node is reused.
                        composerImpl.startReusableNode();
                        if (composerImpl.getInserting()) {
                            composerImpl.createNode(factory);
                        } else {
                            composerImpl.useNode();
                        }
                        // Each set writes one property onto the current node; the modifier is
                        // written last, after the init callback.
                        NodeUpdater.set(composerImpl, measurePolicy, GenericComposeLayoutNode.setMeasurePolicy);
                        NodeUpdater.set(composerImpl, locals, GenericComposeLayoutNode.setLocals);
                        NodeUpdater.set(composerImpl, hashCode, GenericComposeLayoutNode.setCompositeKeyHash);
                        NodeUpdater.init(composerImpl, GenericComposeLayoutNode.onInit);
                        NodeUpdater.set(composerImpl, materialized, GenericComposeLayoutNode.setModifier);
                        Modifier fill = SizeModifiers.fillMaxSize;
                        // The icon fills the box and is tinted with
                        // personal_account_add_photo_icon_tint.
                        IconView.icon(ResourceResolversKt.painterResource(R.drawable.ic_add, composerImpl, 0), null, fill,
                                AppHelpers.colorResource(composerImpl, R.color.personal_account_add_photo_icon_tint), composerImpl, 440, 0);
                        // Closes the node opened by startReusableNode; the two calls must stay
                        // paired.
                        composerImpl.endNode();
                    } else {
                        // On the skip path nothing is emitted, and the composer jumps past this
                        // group.
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer2 = (Composer) obj;
                    ((Integer) obj2).getClass();
                    SliderRenderer.render(value, composer2, ComposeHelpers.updateChangedFlags(1));
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Composer composer3 = (Composer) obj;
                    int changed = (Integer) obj2;
                    boolean shouldRender = (changed & 3) != 2;
                    int force = changed & 1;
                    Composer composerImpl3 = composer3;
                    if (Composers.shouldExecute(composerImpl3, force, shouldRender)) {
                        // Draws the resource text in the title color, with all other text
                        // arguments left at zero, null or false.
                        Texts.text(ResourceResolversKt.stringResource(composerImpl3, value), null,
                                AppHelpers.colorResource(composerImpl3, R.color.account_section_title_color), 0L, null, null, null,
                                0L, null, 0L, 0, false, 0, 0, null, composerImpl3, 0, 0, 262138);
                    } else {
                        composerImpl3.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            // Renders exactly like kind 2; any kind other than 0, 1 or 2 lands here.
            default:
                {
                    Composer composer4 = (Composer) obj;
                    int changed = (Integer) obj2;
                    boolean shouldRender = (changed & 3) != 2;
                    int force = changed & 1;
                    Composer composerImpl4 = composer4;
                    if (Composers.shouldExecute(composerImpl4, force, shouldRender)) {
                        Texts.text(ResourceResolversKt.stringResource(composerImpl4, value), null,
                                AppHelpers.colorResource(composerImpl4, R.color.account_section_title_color), 0L, null, null, null,
                                0L, null, 0L, 0, false, 0, 0, null, composerImpl4, 0, 0, 262138);
                    } else {
                        composerImpl4.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
