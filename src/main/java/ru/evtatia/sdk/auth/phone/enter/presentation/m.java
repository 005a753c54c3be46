/*
 * Restart block that calls PhoneEnterScreenKt.PhoneInputView again with its captured arguments. It
 * holds the field texts, a character, a flag, a change callback and the change flags saved when it
 * was created.
 */
package ru.evtatia.sdk.auth.phone.enter.presentation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import unnamed.ComposeFlags;

public final class m implements Function2 {
    public final String b;
    public final String c;
    public final Modifier d;
    public final String e;
    public final char f;
    public final String g;
    public final boolean h;
    public final Function1 i;
    public final int j;

    public m(String b, String c, Modifier d, String e, char f, String g, boolean h, Function1 i, int j) {
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The incoming changed argument is only null-checked. The saved flags get their lowest bit
        // set, which forces recomposition, before updateChangedFlags adjusts them; the default
        // flags are passed as 0.
        int flags = ComposeFlags.updateChangedFlags(j | 1);
        PhoneEnterScreenKt.PhoneInputView(b, this.c, d, e, f, g, h, i, composer, flags, 0);
        return Unit.INSTANCE;
    }
}
