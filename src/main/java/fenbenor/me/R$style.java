/*
 * Holds the int ids of the app's style and theme resources as static, non-final fields. The ids
 * rise in ASCII order of the field names, so every capitalized name comes before the lower-case
 * ones. Dotted style names such as AppTheme_Base appear with an underscore in place of the dot.
 */
package fenbenor.me;

public final class R$style {
    public static int AppTheme = 2132082702;
    public static int AppTheme_Base = 2132082703;
    public static int DiscountLargeTextFirstLine = 2132083046;
    public static int DiscountLargeTextSecondLine = 2132083047;
    public static int DrawerArrowStyle = 2132083048;
    public static int EditTextAppStyle = 2132083052;
    public static int FullScreenDialogStyle = 2132083108;
    public static int Light16 = 2132083145;
    public static int ProgressBarStyle = 2132083304;
    public static int SearchBottomNavigationThemeOverlay = 2132083326;
    public static int SearchFilterLabel = 2132083327;
    public static int SearchTabBadge = 2132083328;
    public static int TextAppearance_Addicted_SearchTabBadge = 2132083680;
    public static int Theme_ProgressDialog = 2132084032;
    public static int UpgradeTariffPaywallDialog = 2132084224;
    public static int VideoPlayerTheme = 2132084227;
    public static int VideoPlayerTheme_Base = 2132084228;
    public static int circleImageView = 2132084754;
    public static int inAppButtonAdditionalText = 2132084797;
    public static int inAppButtonText = 2132084798;
    public static int messageAuthor = 2132084803;
    public static int roundedCorner2dp = 2132084815;
    public static int roundedCorner6dp = 2132084816;
}
