/*
 * Builds the launch intent for a Yandex login result contract in one of two ways, chosen by kind.
 * Kind 0 opens the SDK's Chrome Tab login activity. It passes the strategy's package name and the
 * request's options and login options as extras. Any other kind reuses the intent held by the
 * native strategy and adds the client id, a testing-environment flag and a forced confirmation.
 * The strategy is cast to the type its kind needs, so a mismatched strategy throws
 * ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.yandex.authsdk.YandexAuthOptions;
import com.yandex.authsdk.internal.ChromeTabLoginActivity;

public final class YandexLoginIntentBuilder extends IntentContract {
    public final int kind;
    public final UiState strategy;

    public YandexLoginIntentBuilder(UiState strategy, ContractOwner owner, int i) {
        super(owner);
        this.kind = i;
        this.strategy = strategy;
    }

    @Override // unnamed.IntentContract
    public final Intent createIntent(Context context, Object obj) {
        int i = this.kind;
        UiState strategy = this.strategy;
        switch (i) {
            case 0:
                LoginRequest input = (LoginRequest) obj;
                // A null input fails here, before any intent is built.
                input.getClass();
                Intent intent = new Intent(context, (Class<?>) ChromeTabLoginActivity.class);
                intent.putExtra("com.yandex.authsdk.internal.EXTRA_PACKAGE_NAME", ((ChromeTabStrategy) strategy).packageName);
                intent.putExtra("com.yandex.authsdk.EXTRA_OPTIONS", input.options);
                intent.putExtra("com.yandex.authsdk.EXTRA_LOGIN_OPTIONS", input.loginOptions);
                return intent;
            default:
                LoginRequest input2 = (LoginRequest) obj;
                input2.getClass();
                // The strategy's stored intent is changed in place and returned, so every call
                // writes its extras onto the same Intent object.
                Intent intent2 = ((NativeStrategy) strategy).intent;
                YandexAuthOptions options = input2.options;
                options.getClass();
                intent2.putExtra("com.yandex.auth.CLIENT_ID", options.b);
                // The flag is true whenever options.d is anything other than exactly
                // "oauth.yandex.ru", including null.
                intent2.putExtra("com.yandex.auth.USE_TESTING_ENV", !TextUtils.equals(options.d, "oauth.yandex.ru"));
                intent2.putExtra("com.yandex.auth.FORCE_CONFIRM", true);
                return intent2;
        }
    }
}
