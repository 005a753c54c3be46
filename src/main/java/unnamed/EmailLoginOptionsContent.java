/*
 * Composable body that draws a row of login buttons: an optional email button followed by one icon
 * button per entry of methodEntries, in the map's insertion order. The selected method's button is
 * shown selected and disabled, and every button is disabled when enabled is false. Click handlers
 * live in the composer's remembered slots and are rebuilt only when the values they capture
 * change. The email handler captures clickModifier and onEmailClick; each method handler also
 * captures the theme scope, context, styles, label, shape and modifiers.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Lazy;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import fenbenor.me.R;
import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

public final class EmailLoginOptionsContent implements ComposableFunction {
    public final MutableState clickModifier;
    public final Context context;
    public final String labelText;
    public final Lazy labelStyle;
    public final Function0 onEmailClick;
    public final Function0 onOtherClick;
    public final LinkedHashMap methodEntries;
    public final MutableState rowModifier;
    public final MutableState iconModifier;
    public final MutableState contentModifier;
    public final Shape shape;
    public final CoroutineScope theme;
    public final Lazy textStyle;
    public final boolean showEmailButton;
    public final AuthMethod selectedMethod;
    public final boolean enabled;

    public EmailLoginOptionsContent(boolean showEmailButton, AuthMethod selectedMethod, boolean enabled, Function0 onEmailClick, LinkedHashMap methodEntries, MutableState clickModifier, CoroutineScope theme, Context context, Lazy textStyle, Lazy labelStyle, String labelText, Function0 onOtherClick, MutableState contentModifier, Shape shape, MutableState rowModifier, MutableState iconModifier) {
        this.showEmailButton = showEmailButton;
        this.selectedMethod = selectedMethod;
        this.enabled = enabled;
        this.onEmailClick = onEmailClick;
        this.methodEntries = methodEntries;
        this.clickModifier = clickModifier;
        this.theme = theme;
        this.context = context;
        this.textStyle = textStyle;
        this.labelStyle = labelStyle;
        this.labelText = labelText;
        this.onOtherClick = onOtherClick;
        this.contentModifier = contentModifier;
        this.shape = shape;
        this.rowModifier = rowModifier;
        this.iconModifier = iconModifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int changedFlags = (Integer) obj3;
        Composer composer = ((Composer) obj2);
        // The body runs unless the changed flags and the composer allow skipping; otherwise
        // skipToGroupEnd keeps the previous output.
        if (Composers.shouldExecute(composer, changedFlags & 1, (changedFlags & 17) != 16)) {
            AuthMethod selected = this.selectedMethod;
            MutableState clickModifier = this.clickModifier;
            if (this.showEmailButton) {
                // The two branches open replace groups with different keys, so the composer never
                // mixes up the email button's slots with those of the empty branch.
                composer.startReplaceGroup(-561595459);
                boolean emailSelected = selected == AuthMethod.EMAIL;
                Painter emailIcon = PainterResources_androidKt.painterResource(R.drawable.ic_auth_email, composer, 0);
                String buttonText = CloseableUtils.stringResource(composer, R.string.auth_dialog_button_text);
                // Example: with enabled true and EMAIL already selected, the email button is drawn
                // selected but cannot be clicked.
                boolean emailEnabled = this.enabled && !emailSelected;
                Object remembered = composer.rememberedValue();
                // The interaction source is created on first composition only and reused
                // afterwards.
                if (remembered == ComposerEmpty.EMPTY) {
                    remembered = InteractionSourceKt.MutableInteractionSource();
                    composer.updateRememberedValue(remembered);
                }
                MutableInteractionSource subscriptionHolder = (MutableInteractionSource) remembered;
                Function0 function0 = this.onEmailClick;
                boolean emailClickChanged = composer.changed(function0);
                Object emailClick = composer.rememberedValue();
                // The click action is rebuilt when onEmailClick changes, so the button never calls
                // a stale callback.
                if (emailClickChanged || emailClick == ComposerEmpty.EMPTY) {
                    emailClick = new EmailClickAction(clickModifier, function0);
                    composer.updateRememberedValue(emailClick);
                }
                // The email button uses a fixed icon size of 26 and the localized button text.
                SocialAuthKt.AuthButton(null, emailIcon, buttonText, 26.0f, emailSelected, emailEnabled, 0.0f, subscriptionHolder, (Function0) emailClick, composer, 12586048);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-569547641);
                composer.endReplaceGroup();
            }
            Set<Map.Entry> entries = this.methodEntries.entrySet();
            for (Map.Entry entry : entries) {
                AuthMethod method = (AuthMethod) entry.getKey();
                String methodName = method.getAuthType();
                // A null selection matches no entry, so every method button stays unselected.
                boolean isSelected = selected == method;
                AuthEntry item = (AuthEntry) entry.getValue();
                Painter icon = item.getIcon();
                float iconSize = item.getIconSize();
                boolean isEnabled = this.enabled && !isSelected;
                MutableInteractionSource interaction = item.getInteractionSource();
                // The non-short-circuit | keeps every changed call running on each recomposition,
                // so the composer reads its slots in the same order every time. A null selection
                // is compared as -1.
                boolean changed = composer.changed(methodName) | composer.changed(method.ordinal()) | composer.changed(selected == null ? -1 : selected.ordinal()) | composer.changedInstance(this.theme) | composer.changedInstance(this.context) | composer.changedInstance(this.textStyle) | composer.changedInstance(this.labelStyle) | composer.changed(this.labelText);
                Function0 otherClick = this.onOtherClick;
                changed = changed | composer.changed(otherClick) | composer.changedInstance(item);
                MutableState contentModifier = this.contentModifier;
                changed = changed | composer.changed(contentModifier) | composer.changedInstance(this.shape);
                Object methodClick = composer.rememberedValue();
                // Any change among the captured inputs replaces the remembered handler; otherwise
                // the previous instance is reused.
                if (changed || methodClick == ComposerEmpty.EMPTY) {
                    methodClick = new MethodClickAction(methodName, clickModifier, method, selected, this.rowModifier, this.theme, item, this.context, this.labelText, otherClick, this.textStyle, this.labelStyle, this.iconModifier, this.shape, contentModifier);
                    composer.updateRememberedValue(methodClick);
                }
                // Method buttons pass null text, so they show only the entry's icon at the entry's
                // own size, with the entry's own interaction source.
                SocialAuthKt.AuthButton(null, icon, null, iconSize, isSelected, isEnabled, 0.0f, interaction, (Function0) methodClick, composer, 64);
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
