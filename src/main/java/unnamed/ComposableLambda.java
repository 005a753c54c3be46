/*
 * Stores every argument of a composable call so the call can be made again later with the same
 * inputs. One constructor records the arguments for SlotLayout and the other those for
 * EmailConfirmScreen. Both use one set of loosely typed fields whose meaning depends on kind.
 * invoke casts the fields back to their types and repeats the matching call with the current
 * Composer.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.RemoteConfig;
import ru.evtatia.sdk.auth.api.ProcessType;

// Restart lambda shared by two composables; kind selects which one is re-invoked.
public final class ComposableLambda implements Function2 {
    /**
     * The first constructor sets 0 and the second sets 1. invoke sends every value other than 0 to
     * the EmailConfirmScreen branch.
     */
    public final int kind;
    
    public final Object content;
    
    /**
     * The field names fit only the first constructor. In kind 0 this holds the ComposeRenderer. In
     * kind 1 it holds the Function0 passed as the tenth argument of EmailConfirmScreen.
     */
    public final Object state;
    
    public final Object action;
    
    public final Object icon;
    
    public final Object title;
    
    public final Object subtitle;
    
    public final Object background;
    
    public final boolean enabled;
    
    public final Object colors;
    
    public final Object modifier;
    
    public final Function1 onChange;
    
    public final Object shape;
    
    public final Object textStyle;
    
    /**
     * Holds PaddingValues in kind 0 and the last Function0 callback in kind 1.
     */
    public final Object typography;
    
    /**
     * The changed-flags mask from the original call; invoke ORs in bit 0 before passing it on.
     */
    public final int changedBits;
    
    /**
     * The default-parameter mask from the original call; it goes through the same flag helper but
     * without the extra bit.
     */
    public final int defaultBits;
    
    /**
     * The parameter order matches SlotLayout's argument list, and case 0 of invoke passes the
     * fields back in that order. Reordering parameters here needs the same change there.
     */
    public ComposableLambda(final Function2 content, final ComposeRenderer state, final Function2 action, final Function2 icon, final Function2 title, final Function2 subtitle, final Function2 background, final boolean enabled, final ContentColors colors, final Modifier modifier, final Function1 onChange, final ComposableProvider shape, final Function2 textStyle, final androidx.compose.foundation.layout.PaddingValues typography, final int changedBits, final int defaultBits) {
        this.kind = 0;
        this.content = content;
        this.state = state;
        this.action = action;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.background = background;
        this.enabled = enabled;
        this.colors = colors;
        this.modifier = modifier;
        this.onChange = onChange;
        this.shape = shape;
        this.textStyle = textStyle;
        this.typography = typography;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }
    
    /**
     * The parameters come in EmailConfirmScreen's order but are stored in fields named for the
     * other composable, for example the ReceiveChannel in action and the RemoteConfig in icon. The
     * default branch of invoke relies on this exact mapping.
     */
    public ComposableLambda(final ru.evtatia.sdk.auth.email.confirm.presentation.EmailConfirmUiState content, final kotlinx.coroutines.channels.ReceiveChannel action, final boolean enabled, final RemoteConfig icon, final ProcessType title, final Config.ProductType subtitle, final Function0 background, final Function1 onChange, final Function1 textStyle, final Function0 state, final Function0 colors, final Function0 modifier, final Function0 shape, final Function0 typography, final int changedBits, final int defaultBits) {
        this.kind = 1;
        this.content = content;
        this.action = action;
        this.enabled = enabled;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.background = background;
        this.onChange = onChange;
        this.textStyle = textStyle;
        this.state = state;
        this.colors = colors;
        this.modifier = modifier;
        this.shape = shape;
        this.typography = typography;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }
    
    /**
     * The Compose runtime calls this with the Composer and a boxed int. Neither branch uses that
     * int's value; both rebuild the masks from the stored fields and return Unit.
     */
    @Override
    public final Object invoke(final Object composerObject, final Object flagsObject) {
        final int kind = this.kind;
        final int defaultBits = this.defaultBits;
        final int changedBits = this.changedBits;
        final Object typography = this.typography;
        final Object shape = this.shape;
        final Object modifier = this.modifier;
        final Object colors = this.colors;
        final Object state = this.state;
        final Object textStyle = this.textStyle;
        final Object background = this.background;
        final Object subtitle = this.subtitle;
        final Object title = this.title;
        final Object icon = this.icon;
        final Object action = this.action;
        final Object content = this.content;
        switch (kind) {
            case 0: {
                final Function2 function = (Function2)content;
                final ComposeRenderer composeRenderer = (ComposeRenderer)state;
                final Function2 function1 = (Function2)action;
                final Function2 function2 = (Function2)icon;
                final Function2 function3 = (Function2)title;
                final Function2 function4 = (Function2)subtitle;
                final Function2 function5 = (Function2)background;
                final ContentColors contentColors = (ContentColors)colors;
                final Modifier contentModifier = (Modifier)modifier;
                final ComposableProvider composableProvider = (ComposableProvider)shape;
                final Function2 function6 = (Function2)textStyle;
                final androidx.compose.foundation.layout.PaddingValues composeTypography = (androidx.compose.foundation.layout.PaddingValues)typography;
                final Composer composer = (Composer)composerObject;
                ((Integer)flagsObject).getClass();
                // Bit 0 is always set here: stored changedBits of 6 become 7 before
                // ComposeFlags.updateChangedFlags receives them.
                final int changed = ComposeFlags.updateChangedFlags(changedBits | 1);
                final int defaults = ComposeFlags.updateChangedFlags(defaultBits);
                // Every stored value goes back to the position it was captured from; enabled and
                // onChange are read straight from their fields.
                SlotLayoutKt.SlotLayout(function, composeRenderer, function1, function2, function3, function4, function5, this.enabled, contentColors, contentModifier, this.onChange, composableProvider, function6, composeTypography, composer, changed, defaults);
                return Unit.INSTANCE;
            }
            // Reached for kind 1. Fields from a kind 0 instance would throw ClassCastException at
            // the first cast.
            default: {
                final ru.evtatia.sdk.auth.email.confirm.presentation.EmailConfirmUiState u = (ru.evtatia.sdk.auth.email.confirm.presentation.EmailConfirmUiState)content;
                final kotlinx.coroutines.channels.ReceiveChannel itemSource = (kotlinx.coroutines.channels.ReceiveChannel)action;
                final RemoteConfig remoteConfig = (RemoteConfig)icon;
                final ProcessType processType = (ProcessType)title;
                final Config.ProductType productType = (Config.ProductType)subtitle;
                final Function0 function0 = (Function0)background;
                final Function1 function1 = (Function1)textStyle;
                final Function0 function2 = (Function0)state;
                final Function0 function3 = (Function0)colors;
                final Function0 function4 = (Function0)modifier;
                final Function0 function5 = (Function0)shape;
                final Function0 function6 = (Function0)typography;
                final Composer composer = (Composer)composerObject;
                ((Integer)flagsObject).intValue();
                final int changed = ComposeFlags.updateChangedFlags(changedBits | 1);
                final int defaults = ComposeFlags.updateChangedFlags(defaultBits);
                // The arguments follow the second constructor's order, so the ReceiveChannel held
                // in action is passed second.
                ru.evtatia.sdk.auth.email.confirm.presentation.EmailConfirmScreenKt.EmailConfirmScreen(u, itemSource, this.enabled, remoteConfig, processType, productType, function0, this.onChange, function1, function2, function3, function4, function5, function6, composer, changed, defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
