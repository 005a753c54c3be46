package unnamed;

import com.vk.id.AccessToken;
import com.vk.id.VKIDAuthFail;
import com.vk.id.auth.VKIDAuthCallback;

/**
 * VK ID's answer to the sign-in of the handler (OAuthFlowHandler, the Java one): a token is published as its result,
 * a failure gives the sign-in up with VK ID's reason (as the built view model maps it).
 */
public final class OAuthCallback implements VKIDAuthCallback {
    private final OAuthFlowHandler handler;

    public OAuthCallback(OAuthFlowHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onAuth(AccessToken accessToken) {
        handler.result.setValue(new VkProviderResult.Success(accessToken.getToken()));
    }

    @Override
    public void onFail(VKIDAuthFail fail) {
        handler.abandon(fenbenor.me.presentation.fragments.dialog.vkauth.OAuthFlowHandler.Companion.failureOf(fail), fenbenor.me.presentation.fragments.dialog.vkauth.OAuthFlowHandler.Companion.codeOf(fail));
    }
}
