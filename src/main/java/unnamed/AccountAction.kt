package unnamed

import fenbenor.me.services.PConfig

/**
 * SupportLinkHandler under the name the account screen's actions (AccountScreenAction) give it: [kind] picks
 * the link (0 the premium page, 1 YouTube, 2 privacy, 3 terms of use, 4 Odnoklassniki, 5 Telegram, 6 VK, any
 * other TikTok).
 */
class AccountAction(model: ProfileScreenModel, kind: Int) : (PConfig.Language?) -> Any? {
    private val handler = SupportLinkHandler(model, kind)

    override fun invoke(language: PConfig.Language?): Any? = handler.invoke(language)
}
