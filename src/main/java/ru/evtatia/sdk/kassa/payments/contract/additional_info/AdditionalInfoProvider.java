/*
 * Zero-argument callbacks bound to AdditionalInfoActivity: kind 0 reads the AdditionalInfoParams
 * parcelable from the launching intent, and every other kind finishes the activity and returns
 * Unit.
 */
package ru.evtatia.sdk.kassa.payments.contract.additional_info;

import android.app.Activity;
import android.os.Parcelable;

import unnamed.LogHolder.Log2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AdditionalInfoProvider implements Function0 {
    public final int kind;
    public final AdditionalInfoActivity activity;

    public AdditionalInfoProvider(AdditionalInfoActivity additionalInfoActivity, int i) {
        this.kind = i;
        this.activity = additionalInfoActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        Activity activity = this.activity;
        switch (i) {
            case 0:
                {
                    // The key has to match the one used when the intent extra was put. A missing
                    // extra is logged as an error and yields null rather than an exception.
                    Parcelable parcelableExtra = activity.getIntent().getParcelableExtra("ADDITIONAL_INFO_PARAMS");
                    AdditionalInfoParams params;
                    if (parcelableExtra != null) {
                        // The cast throws ClassCastException if the extra under this key is a
                        // different Parcelable type.
                        params = (AdditionalInfoParams) parcelableExtra;
                    } else {
                        Log2.error("Required value was null.");
                        params = null;
                    }
                    return params;
                }
            // Cases 1, 2, 3 and the default all do the same thing, so every non-zero kind,
            // including values above 3, just finishes the activity.
            case 1:
                {
                    activity.finish();
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    activity.finish();
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    activity.finish();
                    return Unit.INSTANCE;
                }
            default:
                {
                    activity.finish();
                    return Unit.INSTANCE;
                }
        }
    }
}
