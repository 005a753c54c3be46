/*
 * Routes an incoming deep link URI to a screen through the Router and reports whether it acted.
 * Null URIs, story links and URIs held by onboarding stop early with None. The rest are matched on
 * path segments in a fixed order, and the first match wins. Most branches test only the last
 * segment, so "/a/b/catalog" still matches.
 */
package unnamed

import android.net.Uri

import fenbenor.me.presentation.fragments.dialog.DiscountSubscriptionFromLink
import fenbenor.me.services.AccountSession
import fenbenor.me.services.withSession

class DeepLinkHandler(val router: Router) {

    fun handleDeepLink(uri: Uri?): DeepLinkResult {
        if (uri == null) return DeepLinkResult.None
        // A path like "/story/42" yields "42" and ends here with None; "/story" alone yields null
        // and routing goes on.
        val storyId = extractStoryId(uri)
        if (storyId != null) {
            return DeepLinkResult.None
        } else {
            // With no activity attached, the onboarding check is skipped and routing continues.
            val activity = router.activity
            // The URI is skipped when onboarding holds it back (under "SCHEME") until it is done.
            if (activity != null
                && activity.onboardingFlow.intercept("SCHEME", uri.toString(), null)) return DeepLinkResult.None
        }
                // Read before path matching, but only the "open" branch uses it.
                val user = AccountSession.currentOwner()
                // Null path segments give None. The writer branch further down needs exactly two
                // segments with "writer" first and returns None for a blank name.
                if (uri.pathSegments != null) {
                    // Checked first: with no path segments, only action=close presses back and
                    // returns Opened; any other action gives None.
                    return if (uri.pathSegments.isEmpty()
                        && uri.queryParameterNames.contains("action")
                    ) {
                        if (uri.getQueryParameter("action") == "close") {
                            router.activity?.onBackPressed()
                            DeepLinkResult.Opened
                        } else {
                            DeepLinkResult.None
                        }
                    } else if (uri.pathSegments.lastOrNull() == "subscription") {
                        // If any of the six offer parameters is missing, the purchase screen opens
                        // instead; both outcomes return Opened. Because of branch order,
                        // "/writer/subscription" is handled here.
                        val name = uri.getQueryParameter("specialOfferName")
                        val type = uri.getQueryParameter("specialOfferType")
                        val imageUrl = uri.getQueryParameter("specialOfferImageURL")
                        val title = uri.getQueryParameter("specialOfferTitle")
                        val subtitle = uri.getQueryParameter("specialOfferSubtitle")
                        val message = uri.getQueryParameter("specialOfferMessage")
                        // Если все параметры есть, откроем фрагмент
                        if (name != null && type != null && imageUrl != null && title != null && subtitle != null && message != null) {
                            val buttonText = uri.getQueryParameter("specialOfferButtonText")
                            router.openDiscountSubscription(
                                DiscountSubscriptionFromLink.Parameters(name, type, imageUrl, title, subtitle, message, buttonText)
                            )
                        } else {
                            // Иначе откроем купить подписку
                            router.purchaseStory(null, PurchaseOrigin.LINK, PurchaseCallback(20))
                        }
                        // Удачно работаем с диплинком
                        DeepLinkResult.Opened
                    } else if (uri.pathSegments.size == 2 && uri.pathSegments[0] == "writer") {
                        // Получаем имя
                        uri.getQueryParameter("name")
                            ?.takeIf { it.isNotBlank() }
                            ?.let { name ->
                                // Открываем
                                router.openAuthor(name)
                                // Удачно работаем с диплинком
                                DeepLinkResult.Opened
                            }
                            ?: DeepLinkResult.None

                    } else if (uri.pathSegments.lastOrNull() == "open"
                        && uri.queryParameterNames.contains("url")
                    ) {
                        // Opened is returned once the callback is handed to withSession; the
                        // result does not depend on what the callback does later.
                        val action = DeepLinkAction(this, user, uri, 25)
                        AccountSession.withSession(SessionCallback(action, 7))
                        DeepLinkResult.Opened
                    } else if (uri.pathSegments.lastOrNull() == "inviteFriends") {
                        // The query string is ignored and a fixed link is opened.
                        router.openDeepLink("appscheme")
                        // Удачно работаем с диплинком
                        DeepLinkResult.Opened
                    } else if (uri.pathSegments.lastOrNull() == "catalog") {
                        // Catalog and premium links both only hide navigation.
                        router.setNavigationVisible(false)
                        DeepLinkResult.Opened
                    } else if (uri.pathSegments.lastOrNull() == "premium") {
                        router.setNavigationVisible(false)
                        // Удачно работаем с диплинком
                        DeepLinkResult.Opened
                    } else DeepLinkResult.None
                } else return DeepLinkResult.None
    }
    companion object {
        /**
         * Returns the second path segment only when the first segment is "story"; a null URI gives
         * null.
         */
        @JvmStatic
        fun extractStoryId(uri: Uri?): String? =
            if (uri?.pathSegments != null
                && uri.pathSegments.firstOrNull() == "story"
            ) uri.pathSegments.getOrNull(1)
            else null
    }
}
