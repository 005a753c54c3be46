package unnamed

import androidx.fragment.app.Fragment
import fenbenor.me.services.PConfig

/**
 * The profile screen's link actions (SupportLinkHandler, AccountAction, PackageAction): each one runs with the
 * current language's block of the remote config once the config is ready, and opens its link with [linkOpener].
 */
class ProfileScreenModel(@JvmField val linkOpener: LinkOpener) {

    fun post(action: (PConfig.Language?) -> Any?) {
        ConfigLanguageHelper.whenConfigReady { action(ConfigLanguageHelper.currentLanguage()) }
    }

    companion object {
        /** The model of a profile screen, opening its links from the screen's context. */
        @JvmStatic
        fun of(fragment: Fragment): ProfileScreenModel = ProfileScreenModel(LinkOpener { fragment.context })
    }
}
