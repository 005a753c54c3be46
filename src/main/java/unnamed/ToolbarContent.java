/*
 * Composable lambda with two roles chosen by kind. Kind 0 draws a toolbar with a fixed title and a
 * toolbar color taken from resources. Its icon slot is a nested ToolbarContent of kind 1 with the
 * same action, remembered under a fixed key. Any other kind draws an icon button with a fixed icon
 * that runs the stored action. In both roles the body is skipped when Compose reports no change,
 * and skipToGroupEnd keeps the composition in step.
 */
package unnamed;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import fenbenor.me.R;

public final class ToolbarContent implements Function2 {
    public final int kind;
    public final Function0 action;

    public ToolbarContent(int i, Function0 function0) {
        this.kind = i;
        this.action = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Function0 function0 = this.action;
        int i = this.kind;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        Composer composeContext = composer;
        switch (i) {
            case 0:
                boolean z = true;
                // The low two bits of the changed flags equal 2 when the caller reports nothing
                // changed, e.g. intValue 6 gives 6 & 3 = 2. z is then false, so shouldExecute may
                // skip the body.
                if ((intValue & 3) == 2) {
                    z = false;
                }
                if (Composers.shouldExecute(composeContext, intValue & 1, z)) {
                    Function2 titleContent = ToolbarSingletons.titleLambda;
                    // The fixed key lets Compose keep the same icon lambda across recompositions.
                    Function2 iconContent = ComposableLambdas.rememberLambda(-1163470612, new ToolbarContent(1, function0), composeContext);
                    float size = ToolbarStyle.size;
                    ToolbarLayout.render(titleContent, null, iconContent, null, 0.0f, null, ToolbarStyle.colors(ResourceColors.get(composeContext, R.color.toolbar_color), composeContext), composeContext, 390, 186);
                    break;
                } else {
                    // When the body is skipped, skipToGroupEnd moves past its group so later
                    // groups line up in the slot table.
                    composeContext.skipToGroupEnd();
                    break;
                }
            default:
                int i2 = intValue & 3;
                boolean z2 = true;
                if (i2 == 2) {
                    z2 = false;
                }
                if (Composers.shouldExecute(composeContext, intValue & 1, z2)) {
                    boolean changed = composeContext.changed(function0);
                    Object remembered = composeContext.rememberedValue();
                    // The click action is remembered anew only when function0 changed or no value is
                    // remembered yet. Recompositions otherwise reuse the same instance.
                    if (changed || remembered == ComposerEmpty.EMPTY) {
                        remembered = function0;
                        composeContext.updateRememberedValue(remembered);
                    }
                    // The remembered action becomes the button's onClick, and the icon content is
                    // a fixed shared lambda.
                    IconButtonKt.IconButton((Function0) remembered, null, false, null, null, ToolbarSingletons.iconLambda, composeContext, 1572864, 62);
                    break;
                } else {
                    composeContext.skipToGroupEnd();
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
