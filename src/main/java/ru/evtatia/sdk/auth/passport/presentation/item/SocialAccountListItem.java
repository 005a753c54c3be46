/*
 * Holds one social-account row: an OAuth provider, whether it is linked, and int icon, title and
 * tag values. Its equals, hashCode and toString cover all five fields.
 */
package ru.evtatia.sdk.auth.passport.presentation.item;

import ru.evtatia.sdk.auth.api.account.model.ModelHashUtils;
import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider;
import ru.evtatia.sdk.kassa.payments.api.HashUtils;

import unnamed.StringUtils;

public final class SocialAccountListItem {

    public final int icon;
    public final int tag;
    public final boolean oauthServiceLinked;
    public final int title;
    public final OauthServiceProvider oauthService;

    public SocialAccountListItem(OauthServiceProvider oauthService, boolean oauthServiceLinked, int icon, int title, int tag) {
        this.oauthService = oauthService;
        this.oauthServiceLinked = oauthServiceLinked;
        this.icon = icon;
        this.title = title;
        this.tag = tag;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SocialAccountListItem)) {
            return false;
        }
        SocialAccountListItem other = (SocialAccountListItem) obj;
        // The provider is compared by identity, and the other four fields are compared as
        // primitives.
        return this.oauthService == other.oauthService
                && this.oauthServiceLinked == other.oauthServiceLinked
                && this.icon == other.icon
                && this.title == other.title
                && this.tag == other.tag;
    }

    @Override
    public final int hashCode() {
        // The hash starts from the provider's hashCode times 31, so oauthService must not be null
        // here. It then folds in linked, icon and title through the combine helpers and adds the
        // tag's hash. Equal items get equal hashes because every step reads the same fields that
        // equals compares.
        int result = this.oauthService.hashCode() * 31;
        int withLinked = HashUtils.combine(this.oauthServiceLinked, result, 31);
        int withIcon = ModelHashUtils.combine(this.icon, withLinked, 31);
        int withTitle = ModelHashUtils.combine(this.title, withIcon, 31);
        return Integer.hashCode(this.tag) + withTitle;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("SocialAccountListItem(oauthService=");
        builder.append(this.oauthService);
        builder.append(", oauthServiceLinked=");
        builder.append(this.oauthServiceLinked);
        builder.append(", icon=");
        builder.append(this.icon);
        builder.append(", title=");
        builder.append(this.title);
        builder.append(", tag=");
        // The tag value and the closing text go to StringUtils.build, and its result is returned.
        return StringUtils.build(this.tag, ")", builder);
    }
}
