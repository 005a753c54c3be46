/*
 * Holds a title, a callback, Compose change flags and a kind, and when Compose invokes it with a
 * composer it renders a composable from those values. Kind 0 renders
 * UtilsComposables.ActionContent and every other kind renders
 * AdditionalInfoComposables.AdditionalInfoContent.
 */
package ru.evtatia.sdk.auth.passport.presentation;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.auth.net.utils.UtilsComposables;
import ru.evtatia.sdk.kassa.payments.contract.additional_info.AdditionalInfoComposables;

import unnamed.ComposeFlags;

public final class ContentLambda implements Function2 {

    public final int changedFlags;
    public final Function0 onAction;
    public final String title;
    public final int kind;

    public ContentLambda(String title, Function0 onAction, int changedFlags, int kind) {
        this.kind = kind;
        this.title = title;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int kind = this.kind;
        Composer composer2 = (Composer) composer;
        ((Integer) changed).intValue();
        switch (kind) {
            case 0: {
                // OR-ing in 1 sets the force bit, so the re-run composable does not skip based on
                // its stored flags.
                int flags = ComposeFlags.updateChangedFlags(this.changedFlags | 1);
                UtilsComposables.ActionContent(this.title, this.onAction, composer2, flags);
                return Unit.INSTANCE;
            }
            default: {
                int flags = ComposeFlags.updateChangedFlags(this.changedFlags | 1);
                AdditionalInfoComposables.AdditionalInfoContent(this.title, this.onAction, composer2, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
