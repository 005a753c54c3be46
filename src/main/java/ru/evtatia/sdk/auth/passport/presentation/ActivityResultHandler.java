/*
 * Turns an activity result from an external account-binding flow into one PassportProfile action
 * on the view model's store. The constructor used fixes the kind: (viewModel, context) gives kind
 * 0, which reads a redirect URI from the result, and (context, viewModel) gives kind 1, which
 * reads token and id extras. A result that is not RESULT_OK, and for kind 0 a missing URI,
 * dispatches the shared CancelBinding action instead.
 */
package ru.evtatia.sdk.auth.passport.presentation;

import android.content.Context;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.evtatia.sdk.auth.R;
import ru.evtatia.sdk.auth.passport.PassportProfile;
import ru.evtatia.sdk.auth.utils.SberIdReturnUrlKt;

import unnamed.CountryCodeViewModel;

public final class ActivityResultHandler implements Function1 {
    public final int kind;
    public final Context context;
    public final CountryCodeViewModel viewModel;

    /**
     * Argument order alone separates this constructor from the one below, so swapping the
     * arguments switches the result handling without any error.
     */
    public ActivityResultHandler(Context context, CountryCodeViewModel viewModel) {
        kind = 1;
        this.context = context;
        this.viewModel = viewModel;
    }

    public ActivityResultHandler(CountryCodeViewModel viewModel, Context context) {
        kind = 0;
        this.viewModel = viewModel;
        this.context = context;
    }

    // kind 0 handles an OAuth redirect result, any other kind a VK ID result
    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        PassportProfile.Action.CancelBinding cancelled = PassportProfile.Action.CancelBinding.INSTANCE;
        String absent = null;
        Uri uri = null;
        CountryCodeViewModel viewModel = this.viewModel;
        Context context = this.context;
        ActivityResult activityResult = (ActivityResult) obj;
        switch (kind) {
            case 0:
                {
                    // getClass throws a NullPointerException on a null result before any of its
                    // fields is read.
                    activityResult.getClass();
                    Intent intent = activityResult.getData();
                    if (intent != null) {
                        uri = intent.getData();
                    }
                    // -1 equals Activity.RESULT_OK. Both an OK code and a URI are needed, so an OK
                    // result with no intent or no intent data is treated as a cancel.
                    if (activityResult.getResultCode() == -1 && uri != null) {
                        PassportProfile.Action.HandleBindSberIdResponse received = new PassportProfile.Action.HandleBindSberIdResponse(uri, SberIdReturnUrlKt.getSberIdReturnUrl(context));
                        viewModel.store.dispatch(received);
                    } else {
                        viewModel.store.dispatch(cancelled);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    activityResult.getClass();
                    int resultCode = activityResult.getResultCode();
                    Intent intent = activityResult.getData();
                    if (resultCode == Activity.RESULT_OK) {
                        // On RESULT_OK the response is dispatched even if the intent or either
                        // extra is absent. In that case a null token or uuid is passed through.
                        String silentToken = intent != null ? intent.getStringExtra("ru.evtatia.sdk.auth.VkIdSilentToken") : null;
                        String uuid = intent != null ? intent.getStringExtra("ru.evtatia.sdk.auth.VkIdUuid") : absent;
                        String redirectUrl = context.getString(R.string.vk_external_oauth_redirect_url);
                        PassportProfile.Action.HandleBindVkIdResponse received = new PassportProfile.Action.HandleBindVkIdResponse(silentToken, uuid, redirectUrl);
                        viewModel.store.dispatch(received);
                    } else {
                        viewModel.store.dispatch(cancelled);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
