/*
 * Holds the arguments of one of three calls until the Runnable is run, in six generic slots plus a
 * context slot and a data slot. The type field picks the call: 0 and 1 go to static methods on
 * MediationServiceImpl, and any other value calls b on the object in the first slot. Each case
 * casts the slots back to the types its call expects, so the slot contents must match the type
 * given at construction.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.applovin.impl.mediation.MaxAdapterParametersImpl;
import com.applovin.impl.mediation.MediationServiceImpl;

import java.util.Map;

public final class MediationTask implements Runnable {

    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Context context;
    public final Object data;

    /**
     * Because of the swap below, run for types 1 and above passes this constructor's second
     * parameter before its third, so callers give arguments in the order the target call takes
     * them.
     */
    public MediationTask(Object first, Object second, Object third, Object fourth, Object fifth, Context context, Object data, int type) {
        this.type = type;
        this.first = first;
        // the second and third arguments are stored the other way round
        this.third = second;
        this.second = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.context = context;
        this.data = data;
    }

    /**
     * Builds a type 0 task with no swap: each argument lands in the slot with the same position,
     * which is the order case 0 reads them back in.
     */
    public MediationTask(MediationServiceImpl mediationServiceImpl, com.applovin.impl.mediation.g adapter, String str, MaxAdapterParametersImpl maxAdapterParametersImpl, com.applovin.impl.u2 spec, Activity activity, com.applovin.impl.mediation.ads.a.a_2 callback) {
        this.type = 0;
        this.first = mediationServiceImpl;
        this.second = adapter;
        this.third = str;
        this.fourth = maxAdapterParametersImpl;
        this.fifth = spec;
        this.context = activity;
        this.data = callback;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                MediationServiceImpl.g((MediationServiceImpl) this.first, (com.applovin.impl.mediation.g) this.second, (String) this.third, (MaxAdapterParametersImpl) this.fourth, (com.applovin.impl.u2) this.fifth, (Activity) this.context, (com.applovin.impl.mediation.ads.a.a_2) this.data);
                break;
            case 1:
                MediationServiceImpl.h((MediationServiceImpl) this.first, (com.applovin.impl.w2) this.third, (com.applovin.impl.mediation.g) this.second, (ViewGroup) this.fourth, (AdShowCallback) this.fifth, (Activity) this.context, (com.applovin.impl.mediation.ads.a.a_2) this.data);
                break;
            // Every type other than 0 and 1 reaches this branch, negative values included.
            default:
                ((com.my.target.v.a) this.first).b((String) this.third, (com.my.target.j) this.second, (Map) this.fourth, (com.my.target.h6) this.fifth, this.context, (com.my.target.v.b) this.data);
                break;
        }

    }
}
