// The composables the decompiled sign-in screens call with the composer in hand: Compose's own where
// their compiled form can be named (effects, launcher, image, text field, locals), the flow's
// widgets (AuthFlowWidgets, compiled with the Compose plugin) otherwise.
package unnamed.authflow;

import androidx.activity.compose.ActivityResultRegistryKt;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.text.BasicTextFieldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.TextType;

/**
 * Static entry points only; the private constructor keeps it from being instantiated. Most
 * wrappers call their target with a changed mask of 0, so the target compares every argument
 * itself. rememberLauncher, provide, image and basicTextField pass the caller's masks through
 * instead.
 */
public final class ComposeCalls {
    private ComposeCalls() {}

    /** Compose's scope of a Box's content, whose align places a child in the box. */
    public static androidx.compose.foundation.layout.BoxScope boxScope() {
        // Returns the one shared BoxScope instance rather than the scope of a particular Box;
        // modifiers built from it, such as align, take effect on a child placed inside a Box's
        // content.
        return androidx.compose.foundation.layout.BoxScopeInstance.INSTANCE;
    }

    /**
     * changed is accepted to match the caller's call but is not forwarded.
     */
    public static void primaryButton(Modifier modifier, String label, boolean enabled, Function0 onClick, Composer composer, int changed) {
        AuthFlowWidgetsKt.FlowPrimaryButton(modifier, label, enabled, onClick, composer, 0);
    }

    public static void textButton(Modifier modifier, String text, Function0 onClick, Composer composer) {
        AuthFlowWidgetsKt.FlowTextButton(modifier, text, onClick, composer, 0);
    }

    /**
     * content is the icon's composable lambda, taking the composer and a changed mask.
     */
    public static void iconButton(Function0 onClick, Modifier modifier, Function2 content, Composer composer) {
        AuthFlowWidgetsKt.FlowIconButton(onClick, modifier, content, composer, 0);
    }

    public static void editIcon(Composer composer) {
        AuthFlowWidgetsKt.FlowEditIcon(composer, 0);
    }

    public static void passwordField(int labelRes, androidx.compose.runtime.MutableState state, boolean imeNext, Composer composer) {
        AuthFlowWidgetsKt.FlowPasswordField(labelRes, state, imeNext, composer, 0);
    }

    public static void emailField(androidx.compose.runtime.MutableState state, String label, Composer composer) {
        AuthFlowWidgetsKt.FlowEmailField(state, label, composer, 0);
    }

    public static void textField(int labelRes, androidx.compose.runtime.MutableState state, int maxLength, Function1 filter, Composer composer) {
        AuthFlowWidgetsKt.FlowTextField(labelRes, state, maxLength, filter, composer, 0);
    }

    /**
     * type selects the title's style from the guiCompose TextType.
     */
    public static void titleText(String text, Modifier modifier, TextType type, Composer composer) {
        AuthFlowWidgetsKt.FlowTitleText(text, modifier, type, composer, 0);
    }

    public static void bodyText(String text, Modifier modifier, Composer composer) {
        AuthFlowWidgetsKt.FlowBodyText(text, modifier, composer, 0);
    }

    public static void dropdown(boolean expanded, Function0 onDismiss, Modifier modifier, Function3 content, Composer composer) {
        AuthFlowWidgetsKt.FlowDropdown(expanded, onDismiss, modifier, content, composer, 0);
    }

    public static void menuItem(String text, Function0 onClick, Composer composer) {
        AuthFlowWidgetsKt.FlowMenuItem(text, onClick, composer, 0);
    }

    /**
     * Colors travel as long, the packed value of Compose's Color, here and in topBar and
     * codeDecoration.
     */
    public static void scaffold(Function2 topBar, long containerColor, Function3 content, Composer composer) {
        AuthFlowWidgetsKt.FlowScaffold(topBar, containerColor, content, composer, 0);
    }

    public static void topBar(String title, long color, Function0 onClose, Composer composer) {
        AuthFlowWidgetsKt.FlowTopBar(title, color, onClose, composer, 0);
    }

    public static void box(Modifier modifier, Function2 content, Composer composer) {
        AuthFlowWidgetsKt.FlowBox(modifier, content, composer, 0);
    }

    /**
     * Takes the inner field's composable lambda and the line color as a packed Color.
     */
    public static void codeDecoration(Function2 innerTextField, long lineColor, Composer composer) {
        AuthFlowWidgetsKt.FlowCodeDecoration(innerTextField, lineColor, composer, 0);
    }

    /** Runs effect in the composition's scope, again whenever key changes. */
    public static void launchEffect(Composer composer, Object key, Function2 effect) {
        // When key no longer equals its previous value, the running effect is cancelled and
        // started again; leaving the composition cancels it. The changed mask is fixed at 0.
        EffectsKt.LaunchedEffect(key, effect, composer, 0);
    }

    /** A scope of the composition's effect context (its recomposer's) plus context. */
    public static CoroutineScope createScope(CoroutineContext context, Composer composer) {
        return EffectsKt.createCompositionCoroutineScope(context, composer);
    }

    public static <I, O> androidx.activity.compose.ManagedActivityResultLauncher<I, O> rememberLauncher(
            ActivityResultContract<I, O> contract, Function1 onResult, Composer composer, int changed) {
        // The launcher is remembered across recompositions; the caller's changed mask goes through
        // unchanged, unlike the widget wrappers.
        return ActivityResultRegistryKt.rememberLauncherForActivityResult(contract, onResult, composer, changed);
    }

    public static void provide(ProvidedValue[] values, Function2 content, Composer composer, int changed) {
        // The values are visible only to content and what it calls; composables outside it still
        // read the outer values.
        CompositionLocalKt.CompositionLocalProvider(values, content, composer, changed);
    }

    /** Foundation's Image with its own default mask for the arguments passed as null. */
    public static void image(Painter painter, String description, Modifier modifier, Alignment alignment, ContentScale scale,
                             float alpha, androidx.compose.ui.graphics.ColorFilter filter, Composer composer, int changed, int defaults) {
        // Each bit of defaults stands for a parameter by its position, and a set bit makes Image
        // use its own default for it: 4 (bit 2) drops the passed modifier for Modifier.
        ImageKt.Image(painter, description, modifier, alignment, scale, alpha, filter, composer, changed, defaults);
    }

    /** Foundation's BasicTextField with its own default masks for the arguments passed as null. */
    public static void basicTextField(
            String value, Function1 onValueChange, Modifier modifier, boolean enabled, boolean readOnly,
            androidx.compose.ui.text.TextStyle style, androidx.compose.foundation.text.KeyboardOptions keyboardOptions,
            androidx.compose.foundation.text.KeyboardActions keyboardActions, boolean singleLine, int maxLines, int minLines,
            androidx.compose.ui.text.input.VisualTransformation transformation, Function1 onTextLayout,
            androidx.compose.foundation.interaction.MutableInteractionSource interactionSource, androidx.compose.ui.graphics.Brush cursorBrush,
            Function3 decorationBox, Composer composer, int changed, int changed1, int defaults) {
        // changed holds the states of the first ten parameters and changed1 those of the remaining
        // six. defaults works as in image, so 32768 (bit 15) selects the default decorationBox.
        BasicTextFieldKt.BasicTextField(value, onValueChange, modifier, enabled, readOnly, style, keyboardOptions, keyboardActions,
                singleLine, maxLines, minLines, transformation, onTextLayout, interactionSource, cursorBrush, decorationBox,
                composer, changed, changed1, defaults);
    }
}
