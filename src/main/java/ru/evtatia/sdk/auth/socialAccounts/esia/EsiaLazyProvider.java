/*
 * Supplies values for the ESIA activity on demand. Kind 0 returns the activity's view-model
 * factory value. Any other kind reads the Config parcelable stored under the "config" intent
 * extra, which is null when that extra is absent.
 */
package ru.evtatia.sdk.auth.socialAccounts.esia;

import kotlin.jvm.functions.Function0;

import ru.evtatia.sdk.auth.Config;


public final class EsiaLazyProvider implements Function0 {
    public final int kind;
    public final EsiaActivity activity;

    public EsiaLazyProvider(EsiaActivity esiaActivity, int i) {
        this.kind = i;
        this.activity = esiaActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.activity.viewModelFactory.getValue();
            default:
                int stability = EsiaActivity.stability;
                return (Config) this.activity.getIntent().getParcelableExtra("config");
        }
    }
}
