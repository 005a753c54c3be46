/*
 * Opens one of several support or social links from a profile screen, chosen by a caseId fixed at
 * construction. invoke receives a PConfig.Language, possibly null, picks the link for its case,
 * hands it to the owner's linkOpener and returns Unit.INSTANCE. Most cases pass the result of a
 * language URL getter to openUrl. Case 0 builds a premium page address from the session token,
 * case 5 can fall back to a fixed channel address, and both of these call openLink with a null
 * first argument.
 */
package unnamed;

import com.parse.ParseUser;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import fenbenor.me.services.PConfig;

public final class SupportLinkHandler implements Function1 {

    /**
     * Values 0 through 6 select a specific link; any other value, including negatives, opens
     * getTikTokUrl.
     */
    public final int caseId;

    public final ProfileScreenModel owner;

    public SupportLinkHandler(ProfileScreenModel profileRepository, int i) {

        this.caseId = i;

        this.owner = profileRepository;
    }

    @Override
    public final Object invoke(Object obj) {

        String url;

        int i2 = this.caseId;
        ProfileScreenModel profileRepository = this.owner;
        // The cast accepts null. Every language-based case then forwards a null URL, except case
        // 5, which falls back.
        PConfig.Language language = (PConfig.Language) obj;
        switch (i2) {
            case 0:

                LinkOpener premiumOpener = profileRepository.linkOpener;

                // Case 0 ignores the language. StringBuilder appends a null token as the text
                // null.
                String currentSessionToken = ParseUser.getCurrentSessionToken();

                StringBuilder sb = new StringBuilder("https://app.example/programs/reader/premium.html?token=");

                sb.append(currentSessionToken);

                sb.append("&from_app=1&from=/stories");

                String premiumUrl = sb.toString();

                premiumOpener.openLink(null, premiumUrl);

                return Unit.INSTANCE;

            case 1:
                // A null language sends a null URL to openUrl.
                if (language == null) {
                    url = null;
                } else {
                    url = language.getYoutubeUrl();
                }

                profileRepository.linkOpener.openUrl(url);

                return Unit.INSTANCE;

            case 2:
                if (language == null) {
                    url = null;
                } else {
                    url = language.getPrivacyUrl();
                }

                profileRepository.linkOpener.openUrl(url);

                return Unit.INSTANCE;

            case 3:
                if (language == null) {
                    url = null;
                } else {
                    url = language.getTermsOfUseUrl();
                }

                profileRepository.linkOpener.openUrl(url);

                return Unit.INSTANCE;

            case 4:
                if (language == null) {
                    url = null;
                } else {
                    url = language.getOdnoklassnikiUrl();
                }

                profileRepository.linkOpener.openUrl(url);

                return Unit.INSTANCE;

            case 5:

                LinkOpener telegramOpener = profileRepository.linkOpener;

                String telegramUrl = null;

                if (language != null) {
                    telegramUrl = language.getTelegramUrl();
                }

                // The fixed channel address is used when the language is null or its
                // getTelegramUrl returns null.
                if (telegramUrl == null) {
                    telegramUrl = "https://t.me/example_channel";
                }

                telegramOpener.openLink(null, telegramUrl);

                return Unit.INSTANCE;

            case 6:
                if (language == null) {
                    url = null;
                } else {
                    url = language.getVkontakteUrl();
                }

                profileRepository.linkOpener.openUrl(url);

                return Unit.INSTANCE;

            default:
                // Reached for every caseId outside 0 through 6.
                if (language == null) {
                    url = null;
                } else {
                    url = language.getTikTokUrl();
                }

                profileRepository.linkOpener.openUrl(url);

                return Unit.INSTANCE;
        }
    }
}
