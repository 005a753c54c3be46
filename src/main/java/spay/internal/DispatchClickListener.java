/*
 * Routes a click to one of thirteen handlers chosen by an action code, casting the stored receiver
 * and argument to the types that branch expects. Codes 0 and 1 feed an input fragment and a list
 * item holder. Codes 2 to 4 build a command and send it through a NavigationHost. The remaining
 * codes forward receiver, argument and the clicked view to static helpers. Any code outside 0 to
 * 11 uses the last helper.
 */
package spay.internal;

import android.content.Intent;
import android.view.View;

import ru.evtatia.sdk.kassa.payments.model.I;
import ru.evtatia.sdk.kassa.payments.model.M;
import ru.evtatia.sdk.kassa.payments.model.V;
import ru.evtatia.sdk.kassa.payments.ui.view.BankCardView;

import unnamed.NavigationHost;

import yads.kh0;
import yads.nh0;

public final class DispatchClickListener implements View.OnClickListener {
    public final int action;
    public final Object argument;
    public final Object receiver;

    /**
     * Receiver and argument must match the types the chosen action casts to, or onClick fails with
     * a ClassCastException.
     */
    public DispatchClickListener(int i, Object obj, Object obj2) {
        this.action = i;
        this.receiver = obj;
        this.argument = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                InputFragment inputFragment = (InputFragment) this.receiver;
                InputBinding inputBinding = (InputBinding) this.argument;
                // getClass throws a NullPointerException on a null binding before its text is
                // read.
                inputBinding.getClass();
                ((InputViewModel) inputFragment.getViewModel()).submit(new InputSubmitted(String.valueOf(inputBinding.input.getText())));
                return;
            case 1:
                ItemViewHolder holder = (ItemViewHolder) this.receiver;
                ItemModel item = (ItemModel) this.argument;
                // Hands the bound item to the holder's click callback.
                holder.onItemClick.invoke(item);
                return;
            case 2:
                ru.evtatia.sdk.kassa.payments.contract.o contract = (ru.evtatia.sdk.kassa.payments.contract.o) this.receiver;
                V v = (V) this.argument;
                // The host is read from the contract's f_2 value on every click, not cached here.
                NavigationHost host = (NavigationHost) contract.f_2.getValue();
                // Built from the V argument with null as its second constructor value.
                ru.evtatia.sdk.kassa.payments.contract.n0 command = new ru.evtatia.sdk.kassa.payments.contract.n0(v, null);
                host.getClass();
                host.actions.send(command);
                return;
            case 3:
                ru.evtatia.sdk.kassa.payments.contract.o contract2 = (ru.evtatia.sdk.kassa.payments.contract.o) this.receiver;
                M m = (M) this.argument;
                NavigationHost host2 = (NavigationHost) contract2.f_2.getValue();
                // Same send path as action 2, but the command is a k0 built from the M argument.
                ru.evtatia.sdk.kassa.payments.contract.k0 command2 = new ru.evtatia.sdk.kassa.payments.contract.k0(m);
                host2.getClass();
                host2.actions.send(command2);
                return;
            case 4:
                ru.evtatia.sdk.kassa.payments.contract.o contract3 = (ru.evtatia.sdk.kassa.payments.contract.o) this.receiver;
                String str = (String) this.argument;
                NavigationHost host3 = (NavigationHost) contract3.f_2.getValue();
                ru.evtatia.sdk.kassa.payments.contract.k0 command3 = new ru.evtatia.sdk.kassa.payments.contract.k0(new I(str));
                host3.getClass();
                host3.actions.send(command3);
                return;
            case 5:
                // From here on, each branch calls a static helper with receiver, argument and the
                // clicked view.
                BankCardView.p((BankCardView) this.receiver, (Intent) this.argument, view);
                return;
            case 6:
                BankCardView.e((BankCardView) this.receiver, (ru.evtatia.sdk.kassa.payments.ui.view.a) this.argument, view);
                return;
            case 7:
                com.my.target.s8.b((com.my.target.c0) this.receiver, (com.my.target.o5) this.argument, view);
                return;
            case 8:
                com.my.target.s8.d((com.my.target.s8) this.receiver, (com.my.target.e) this.argument, view);
                return;
            case 9:
                com.my.target.si.h((com.my.target.si) this.receiver, (com.my.target.b4.a) this.argument, view);
                return;
            case 10:
                yads.ua.a((yads.ua) this.receiver, (kh0) this.argument, view);
                return;
            case 11:
                yads.v0.a((yads.v0) this.receiver, (nh0) this.argument, view);
                return;
            default:
                com.my.target.vg.b((com.my.target.vg) this.receiver, (com.my.target.fg) this.argument, view);
                return;
        }
    }
}
