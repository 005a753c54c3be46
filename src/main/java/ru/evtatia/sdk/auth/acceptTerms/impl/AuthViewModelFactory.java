/*
 * Builds the view model for one sign-in screen, chosen by the type fixed at construction. The
 * general constructor takes any type with two untyped values, while the two typed constructors fix
 * type 13 (application and OAuth params) and type 4 (loading component and config). create() turns
 * types 0 to 12 into a named screen through UiUtils.createViewModel, with a start object and an
 * ActionMapper that receives this factory. Any other type goes to the VK ID branch, which needs
 * second to be an OauthParams.
 */
package ru.evtatia.sdk.auth.acceptTerms.impl;

import android.app.Application;

import app.spay.po;

import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.OauthParams;
import ru.evtatia.sdk.auth.api.crypt.oauth.OauthKeyProviderImpl;
import ru.evtatia.sdk.auth.api.registrationV2.ResultMapper;
import ru.evtatia.sdk.auth.loading.impl.AuthLoadingComponent;
import ru.evtatia.sdk.auth.phone.confirm.impl.PhoneConfirmLambdas;
import ru.evtatia.sdk.auth.socialAccounts.vkId.impl.VkIdComponent;
import ru.evtatia.sdk.auth.socialAccounts.vkId.impl.VkIdViewModelFactory;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import unnamed.UiUtils;

public final class AuthViewModelFactory implements ViewModelProvider.Factory {

    // Selects which screen's view model create() builds
    public final int type;
    /**
     * The first constructor value, whose runtime type depends on type: an Application for type 13
     * and an AuthLoadingComponent for type 4.
     */
    public final Object first;
    /**
     * The second constructor value; for any type outside 0 to 12 it must be an OauthParams,
     * because the default branch of create() casts it and throws ClassCastException otherwise.
     */
    public final Object second;

    public AuthViewModelFactory(int type, Object context, Object arguments) {
        this.type = type;
        this.first = context;
        this.second = arguments;
    }

    public AuthViewModelFactory(Application application, OauthParams oauthParams) {
        this.type = 13;
        this.first = application;
        this.second = oauthParams;
    }

    public AuthViewModelFactory(AuthLoadingComponent loadingComponent, Config config) {
        this.type = 4;
        this.first = loadingComponent;
        this.second = config;
    }

    @Override
    public final ViewModel create(Class modelClass) {
        switch (type) {
            case 0:
                // Type 0 is the only case with a singleton start object; the others build a fresh
                // ResultMapper or PhoneConfirmLambdas with its own numeric tag, and the thirteen
                // cases each pass a different ActionMapper tag.
                return UiUtils.createViewModel("AcceptTerms", AcceptTermsStart.INSTANCE, new ActionMapper(this, 0));
            case 1:
                return UiUtils.createViewModel("EmailConfirm", new ResultMapper(8), new ActionMapper(this, 2));
            case 2:
                return UiUtils.createViewModel("EmailEnter", new ResultMapper(9), new ActionMapper(this, 3));
            case 3:
                return UiUtils.createViewModel("AuthFinishingSuccess", new ResultMapper(12), new ActionMapper(this, 6));
            case 4:
                return UiUtils.createViewModel("AuthLoading", new ResultMapper(14), new ActionMapper(this, 7));
            case 5:
                return UiUtils.createViewModel("LoginEnter", new ResultMapper(15), new ActionMapper(this, 8));
            case 6:
                return UiUtils.createViewModel("SetNickname", new ResultMapper(17), new ActionMapper(this, 9));
            case 7:
                return UiUtils.createViewModel("PasswordCreate", new ResultMapper(24), new ActionMapper(this, 11));
            case 8:
                return UiUtils.createViewModel("PasswordEnter", new ResultMapper(26), new ActionMapper(this, 12));
            case 9:
                return UiUtils.createViewModel("PasswordFinish", new ResultMapper(28), new ActionMapper(this, 13));
            case 10:
                return UiUtils.createViewModel("PhoneConfirm", new PhoneConfirmLambdas(0), new ActionMapper(this, 14));
            case 11:
                return UiUtils.createViewModel("PhoneEnter", new PhoneConfirmLambdas(2), new ActionMapper(this, 17));
            case 12:
                return UiUtils.createViewModel("SelectAccount", new PhoneConfirmLambdas(15), new ActionMapper(this, 22));
            // Every type outside 0 to 12 lands here, not only 13, so a factory built with the
            // general constructor and an unknown type also takes the VK ID path.
            default:
                {
                    OauthKeyProviderImpl keyProvider = new OauthKeyProviderImpl();
                    // This runs on each create() call for this branch; Java ignores later
                    // loadLibrary calls for a library name already loaded, so repeated calls do
                    // not reload it.
                    System.loadLibrary("oauth-keys-container");
                    OauthParams oauthParams = (OauthParams) second;
                    po keysLambda = new po(19, keyProvider, oauthParams);
                    VkIdComponent vkIdComponent = new VkIdComponent(keysLambda);
                    // The VK ID screen's view model as the program builds it (its start and logic, VkIdViewModelFactory).
                    return new VkIdViewModelFactory().create(modelClass);
                }
        }
    }
}
