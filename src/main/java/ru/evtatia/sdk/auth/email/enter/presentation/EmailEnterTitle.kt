// The e-mail entry's title as its compiled content (EmailEnterScreen) shows it, with the composer in hand: the title
// string in the theme's headline style, padded as the field below it. The remote config holds no e-mail entry title,
// so the text is the string resource whether or not the remote config is used.
package ru.evtatia.sdk.auth.email.enter.presentation

import androidx.compose.runtime.Composer
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.guiCompose.theme.AppTheme2
import unnamed.EmptyModifier
import unnamed.PaddingModifiers
import unnamed.StringResources
import unnamed.Texts

object EmailEnterTitle {
    @JvmStatic
    fun show(config: Config, remoteConfig: RemoteConfig?, useRemoteConfig: Boolean, composer: Composer, changed: Int) {
        val title = StringResources.get(composer, R.string.auth_email_enter_title)
        val modifier = PaddingModifiers.paddingSides(EmptyModifier.instance, 16.0f, 16.0f, 16.0f, 0.0f)
        Texts.text(title, modifier, 0L, 0L, 0L, 0L, 0, false, 0, 0, AppTheme2.typography().headline, composer, 0, 0)
    }
}
