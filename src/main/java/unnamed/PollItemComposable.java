/*
 * Captures the arguments of one of three composable calls so each can be run later as a function
 * of the Composer. The first constructor serves the two icon label variants and chooses between
 * them by the kind it is given. The second captures a poll item built from a poll draft. Fields
 * are shared between kinds, so what subject, content, extra and iconType hold depends on kind.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.guiCompose.views.icons.IconShapeType;
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.TextType;

import fenbenor.me.presentation.fragments.dialog.startpoll.FirstPollDraft;

public final class PollItemComposable implements Function2 {
    public final int kind;
    public final String text;
    public final Object subject;
    public final Object content;
    public final Function0 onAction;
    public final boolean checked;
    public final boolean expanded;
    public final Object extra;
    public final Object iconType;

    /**
     * i2 becomes kind and must be 0 or 1. The field types stored here match only those two
     * branches of invoke, while the default branch expects the second constructor's values.
     */
    public PollItemComposable(String str, Modifier modifier, TextType textType, Painter painter, boolean z, boolean z2, IconShapeType iconShapeType, Function0 function0, int i, int i2) {
        this.kind = i2;
        this.text = str;
        this.subject = modifier;
        this.content = textType;
        this.extra = painter;
        this.checked = z;
        this.expanded = z2;
        this.iconType = iconShapeType;
        this.onAction = function0;
    }

    /**
     * Here content holds the Function1 callback, and extra and iconType hold the two extra
     * strings, in that order.
     */
    public PollItemComposable(FirstPollDraft firstPollDraft, boolean z, String str, Function1 function1, Function0 function0, boolean z2, String str2, String str3, int i) {
        this.kind = 2;
        this.subject = firstPollDraft;
        this.checked = z;
        this.text = str;
        this.content = function1;
        this.onAction = function0;
        this.expanded = z2;
        this.extra = str2;
        this.iconType = str3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) p1;
                // Kinds 0 and 1 pass identical arguments to IconLabel and PlainIconLabel and
                // differ only in the changed-flags value.
                AppUtils.IconLabel(this.text, (Modifier) this.subject, (TextType) this.content, (Painter) this.extra, this.checked, this.expanded, (IconShapeType) this.iconType, this.onAction, composer, ComposeFlags.updateChangedFlags(805502977));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) p1;
                AppUtils.PlainIconLabel(this.text, (Modifier) this.subject, (TextType) this.content, (Painter) this.extra, this.checked, this.expanded, (IconShapeType) this.iconType, this.onAction, composer2, ComposeFlags.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) p1;
                PollComposablesKt.PollItem((FirstPollDraft) this.subject, this.checked, this.text, (Function1) this.content, this.onAction, this.expanded, (String) this.extra, (String) this.iconType, composer3, ComposeFlags.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
