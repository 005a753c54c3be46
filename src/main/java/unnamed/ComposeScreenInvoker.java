/*
 * Acts as a Kotlin two-argument function, so one class can stand in for many screen-content
 * lambdas; the kind value chosen at construction decides which render call invoke makes. Each call
 * takes a Composer and an Integer from its caller and null-checks the Integer. It then turns the
 * stored flags into an int through ChangedFlags.update and hands the stored text, the Composer and
 * that int to the branch's render method. Every branch returns Unit.INSTANCE, and the object holds
 * nothing beyond its three final fields.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

public final class ComposeScreenInvoker implements Function2 {

    /**
     * Selects the branch of invoke: 0 to 17 each have their own call, and any other value,
     * negatives included, falls to the default branch.
     */
    public final int kind;
    /**
     * Combined with 1 before it reaches ChangedFlags.update, except in kind 1, where it goes
     * unchanged to IconLabel.render as the first argument.
     */
    public final int flags;
    public final String text;

    /**
     * Fixes kind at 1, so an invoker built this way takes the IconLabel branch; a becomes that
     * branch's int argument and b its text.
     */
    public ComposeScreenInvoker(int a, String b, int c) {
        kind = 1;
        flags = a;
        text = b;
    }

    /**
     * Takes kind from c, so any branch can be chosen; a becomes flags and b the text passed to the
     * render call.
     */
    public ComposeScreenInvoker(String b, int a, int c) {
        kind = c;
        text = b;
        flags = a;
    }

    /**
     * Casts the first argument to Composer and the second to Integer; an argument of another type
     * throws ClassCastException before anything is rendered.
     */
    @Override
    public final Object invoke(Object arg, Object arg2) {
        int kind = this.kind;
        Composer localComposer = (Composer)arg;
        Integer integer = (Integer)arg2;
        switch(kind)
        {
            case 0:
                // getClass throws NullPointerException for a null Integer, so a null second
                // argument fails before the render call; the Integer's value is never read.
                integer.getClass();
                // Bit 0 is set whatever flags holds: flags 0 gives update(1) and flags 6 gives
                // update(7).
                int i3 = ChangedFlags.update(this.flags | 1);
                TextLabel.render(text, localComposer, i3);
                return Unit.INSTANCE;
            case 1:
                integer.getClass();
                // This branch passes the constant 385 to ChangedFlags.update instead of flags,
                // while flags itself goes to IconLabel.render as the first argument.
                int i4 = ChangedFlags.update(385);
                IconLabel.render(this.flags, text, localComposer, i4);
                return Unit.INSTANCE;
            case 2:
                integer.getClass();
                int i5 = ChangedFlags.update(this.flags | 1);
                TextNote.render(text, localComposer, i5);
                return Unit.INSTANCE;
            case 3:
                integer.getClass();
                int i6 = ChangedFlags.update(this.flags | 1);
                ru.evtatia.sdk.kassa.payments.api.a.Y(text, localComposer, i6);
                return Unit.INSTANCE;
            case 4:
                integer.getClass();
                int i7 = ChangedFlags.update(this.flags | 1);
                ru.evtatia.sdk.kassa.payments.api.a.w(text, localComposer, i7);
                return Unit.INSTANCE;
            case 5:
                integer.getClass();
                int i8 = ChangedFlags.update(this.flags | 1);
                ru.evtatia.sdk.auth.net.utils.b.n(text, localComposer, i8);
                return Unit.INSTANCE;
            case 6:
                integer.getClass();
                int i9 = ChangedFlags.update(this.flags | 1);
                ru.evtatia.sdk.auth.password.create.presentation.o.a(text,
                        localComposer, i9);
                return Unit.INSTANCE;
            case 7:
                integer.getClass();
                int i10 = ChangedFlags.update(this.flags | 1);
                ru.evtatia.sdk.auth.phone.confirm.presentation.n.b(text, localComposer
                        , i10);
                return Unit.INSTANCE;
            case 8:
                integer.getClass();
                int i11 = ChangedFlags.update(this.flags | 1);
                ru.evtatia.sdk.auth.phone.confirm.presentation.n.e(text, localComposer, i11);
                return Unit.INSTANCE;
            case 9:
                integer.getClass();
                int i12 = ChangedFlags.update(this.flags | 1);
                ru.evtatia.sdk.auth.phone.confirm.presentation.n.d(text, localComposer
                        , i12);
                return Unit.INSTANCE;
            case 10:
                integer.getClass();
                int i13 = ChangedFlags.update(this.flags | 1);
                ru.evtatia.sdk.auth.qrAuth.success.presentation.a.y(text, localComposer, i13);
                return Unit.INSTANCE;
            case 11:
                integer.getClass();
                int i14 = ChangedFlags.update(this.flags | 1);
                ru.evtatia.sdk.kassa.payments.contract.e0.C(text, localComposer, i14);
                return Unit.INSTANCE;
            case 12:
                integer.getClass();
                int i15 = ChangedFlags.update(this.flags | 1);
                ru.evtatia.sdk.kassa.payments.threeDS.f.n(text, localComposer, i15);
                return Unit.INSTANCE;
            case 13:
                integer.getClass();
                int i16 = ChangedFlags.update(this.flags | 1);
                ru.evtatia.sdk.kassa.payments.threeDS.f.W(text, localComposer, i16);
                return Unit.INSTANCE;
            case 14:
                integer.getClass();
                int i17 = ChangedFlags.update(this.flags | 1);
                ru.evtatia.sdk.kassa.payments.threeDS.f.O(text, localComposer, i17);
                return Unit.INSTANCE;
            case 15:
                integer.getClass();
                int i18 = ChangedFlags.update(this.flags | 1);
                ru.evtatia.sdk.kassa.payments.threeDS.f.R(text, localComposer, i18);
                return Unit.INSTANCE;
            case 16:
                integer.getClass();
                int i19 = ChangedFlags.update(this.flags | 1);
                ru.evtatia.sdk.kassa.payments.threeDS.f.S(text, localComposer, i19);
                return Unit.INSTANCE;
            case 17:
                integer.getClass();
                int i20 = ChangedFlags.update(this.flags | 1);
                ru.evtatia.sdk.kassa.payments.threeDS.f.Y(text, localComposer, i20);
                return Unit.INSTANCE;
            // Reached for kind 18 and above or for any negative kind.
            default:
                integer.getClass();
                int i21 = ChangedFlags.update(this.flags | 1);
                ru.evtatia.sdk.kassa.payments.threeDS.f.X(text, localComposer, i21);
                return Unit.INSTANCE;
        }
    }

}
