/*
 * Emits a top bar, or a button in its place, from a two-argument function taking a Composer and an
 * int whose low two bits decide skipping. The variant fixed at construction picks one of seventeen
 * branches, which share six layouts: a topBar with an empty title and a close icon, the same bar
 * without the icon, a bar titled from a string resource, a bar that also receives a remembered
 * IdentificationComposeLambda, a simpleTopBar, or an empty text button. Every branch draws only
 * when the flags or the composer require it, otherwise it skips the group, and each returns Unit.
 * The one onClick callback is wired into whichever layout is drawn.
 */
package ru.evtatia.sdk.auth.acceptTerms.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.auth.R;
import ru.evtatia.sdk.auth.identification.presentation.IdentificationComposeLambda;

import ru.evtatia.sdk.kassa.payments.threeDS.ThreeDsUtilsKt;

import unnamed.AppBarComponents;
import unnamed.CloseableUtils;
import unnamed.ComposeFunctions;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;
import unnamed.ResourceStrings;

/**
 * Holds no state besides variant and onClick, so one instance can be invoked repeatedly across
 * recompositions; every call reads the same two fields.
 */
public final class TopBarContent implements Function2 {
    public final int variant;
    /**
     * Passed to every layout: as the fourth argument of topBar, the third of simpleTopBar, to
     * EmptyTextButton, and in variant 7 also into the IdentificationComposeLambda it builds. A
     * null here is passed on unchecked.
     */
    public final Function0 onClick;

    public TopBarContent(int i, Function0 function0) {
        this.variant = i;
        this.onClick = function0;
    }

    /**
     * obj must be a Composer and obj2 a Number, or the casts throw ClassCastException. Variants 0
     * to 15 have their own cases; any other value, negative or large, falls to default and shows
     * the empty text button.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                // Skips only when both hold: the low two bits of obj2 equal 2 and the composer
                // reports it may skip. With obj2 = 6, 6 & 3 = 2, so a skipping composer jumps to
                // the group end; with obj2 = 1 or 0 the bits are not 2 and the bar is drawn
                // whatever getSkipping says.
                if (((((Number) obj2).intValue() & 3) != 2) || !composer.getSkipping()) {
                    // The close icon is loaded through CloseableUtils.icon inside the draw branch,
                    // so it is only resolved when the bar is actually emitted; variants 0, 1, 3,
                    // 5, 9, 11, 12, 13 and 14 use this exact call.
                    AppBarComponents.topBar("",
                            null,
                            CloseableUtils.icon(R.drawable.ic_close_m, composer, 0),
                            this.onClick,
                            null,
                            0L,
                            0L,
                            composer, 6, 490);
                } else {
                    // Leaves the output recorded for this group in place, so nothing new is
                    // emitted on this pass.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                if (((((Number) obj2).intValue() & 3) != 2) || !composer2.getSkipping()) {
                    AppBarComponents.topBar("",
                            null,
                            CloseableUtils.icon(R.drawable.ic_close_m, composer2, 0),
                            this.onClick,
                            null,
                            0L,
                            0L,
                            composer2, 6, 490);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                if (((((Number) obj2).intValue() & 3) != 2) || !composer3.getSkipping()) {
                    // Same bar as the close-icon form but with null in the icon slot; variants 2,
                    // 4, 8 and 10 share this form.
                    AppBarComponents.topBar("",
                            null,
                            null,
                            this.onClick,
                            null,
                            0L,
                            0L,
                            composer3, 6, 494);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                if (((((Number) obj2).intValue() & 3) != 2) || !composer4.getSkipping()) {
                    AppBarComponents.topBar("",
                            null,
                            CloseableUtils.icon(R.drawable.ic_close_m, composer4, 0),
                            this.onClick,
                            null,
                            0L,
                            0L,
                            composer4, 6, 490);
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                if (((((Number) obj2).intValue() & 3) != 2) || !composer5.getSkipping()) {
                    AppBarComponents.topBar("",
                            null,
                            null,
                            this.onClick,
                            null,
                            0L,
                            0L,
                            composer5, 6, 494);
                } else {
                    composer5.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                if (((((Number) obj2).intValue() & 3) != 2) || !composer6.getSkipping()) {
                    AppBarComponents.topBar("",
                            null,
                            CloseableUtils.icon(R.drawable.ic_close_m, composer6, 0),
                            this.onClick,
                            null,
                            0L,
                            0L,
                            composer6, 6, 490);
                } else {
                    composer6.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                if (((((Number) obj2).intValue() & 3) != 2) || !composer7.getSkipping()) {
                    // The only topBar call whose first argument is not the empty string: the title
                    // is looked up from auth_login_enter_screen_title through the composer during
                    // composition, so it is resolved again each time the bar is drawn.
                    AppBarComponents.topBar(ResourceStrings.stringResource(composer7, R.string.auth_login_enter_screen_title),
                            null,
                            null,
                            this.onClick,
                            null,
                            0L,
                            0L,
                            composer7, 0, 494);
                } else {
                    composer7.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) obj;
                if (((((Number) obj2).intValue() & 3) != 2) || !composer8.getSkipping()) {
                    // onClick goes in as the fourth argument as elsewhere, and is also wrapped in
                    // an IdentificationComposeLambda with variant 1 and passed through
                    // ComposeFunctions.rememberLambda with the composer as the fifth argument;
                    // what that lambda shows is defined in IdentificationComposeLambda, not here.
                    AppBarComponents.topBar("",
                            null,
                            null,
                            this.onClick,
                            ComposeFunctions.rememberLambda(-110652971, new IdentificationComposeLambda(this.onClick, 1), composer8),
                            0L,
                            0L,
                            composer8, 196614, 462);
                } else {
                    composer8.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 8:
                Composer composer9 = (Composer) obj;
                if (((((Number) obj2).intValue() & 3) != 2) || !composer9.getSkipping()) {
                    AppBarComponents.topBar("",
                            null,
                            null,
                            this.onClick,
                            null,
                            0L,
                            0L,
                            composer9, 6, 494);
                } else {
                    composer9.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 9:
                Composer composer10 = (Composer) obj;
                if (((((Number) obj2).intValue() & 3) != 2) || !composer10.getSkipping()) {
                    AppBarComponents.topBar("",
                            null,
                            CloseableUtils.icon(R.drawable.ic_close_m, composer10, 0),
                            this.onClick,
                            null,
                            0L,
                            0L,
                            composer10, 6, 490);
                } else {
                    composer10.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 10:
                Composer composer11 = (Composer) obj;
                if (((((Number) obj2).intValue() & 3) != 2) || !composer11.getSkipping()) {
                    AppBarComponents.topBar("",
                            null,
                            null,
                            this.onClick,
                            null,
                            0L,
                            0L,
                            composer11, 6, 494);
                } else {
                    composer11.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 11:
                Composer composer12 = (Composer) obj;
                if (((((Number) obj2).intValue() & 3) != 2) || !composer12.getSkipping()) {
                    AppBarComponents.topBar("",
                            null,
                            CloseableUtils.icon(R.drawable.ic_close_m, composer12, 0),
                            this.onClick,
                            null,
                            0L,
                            0L,
                            composer12, 6, 490);
                } else {
                    composer12.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 12:
                Composer composer13 = (Composer) obj;
                if (((((Number) obj2).intValue() & 3) != 2) || !composer13.getSkipping()) {
                    AppBarComponents.topBar("",
                            null,
                            CloseableUtils.icon(R.drawable.ic_close_m, composer13, 0),
                            this.onClick,
                            null,
                            0L,
                            0L,
                            composer13, 6, 490);
                } else {
                    composer13.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 13:
                Composer composer14 = (Composer) obj;
                if (((((Number) obj2).intValue() & 3) != 2) || !composer14.getSkipping()) {
                    AppBarComponents.topBar("",
                            null,
                            CloseableUtils.icon(R.drawable.ic_close_m, composer14, 0),
                            this.onClick,
                            null,
                            0L,
                            0L,
                            composer14, 6, 490);
                } else {
                    composer14.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 14:
                Composer composer15 = (Composer) obj;
                if (((((Number) obj2).intValue() & 3) != 2) || !composer15.getSkipping()) {
                    AppBarComponents.topBar("",
                            null,
                            CloseableUtils.icon(R.drawable.ic_close_m, composer15, 0),
                            this.onClick,
                            null,
                            0L,
                            0L,
                            composer15, 6, 490);
                } else {
                    composer15.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 15:
                Composer composer16 = (Composer) obj;
                if (((((Number) obj2).intValue() & 3) != 2) || !composer16.getSkipping()) {
                    // The one variant using simpleTopBar, with onClick as its third argument and
                    // nulls, zeros and false for the rest.
                    AppBarComponents.simpleTopBar(null, null, this.onClick, null, null, 0L, 0L, false, composer16, 0, 503);
                } else {
                    composer16.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Catches variant 16 and every value outside 0 to 15; instead of a bar it emits
            // ThreeDsUtilsKt.EmptyTextButton wired to onClick.
            default:
                Composer composer17 = (Composer) obj;
                if (((((Number) obj2).intValue() & 3) != 2) || !composer17.getSkipping()) {
                    ThreeDsUtilsKt.EmptyTextButton(this.onClick, composer17, 0);
                } else {
                    composer17.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
