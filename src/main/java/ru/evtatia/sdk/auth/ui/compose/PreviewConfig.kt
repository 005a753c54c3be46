/*
 * Builds fixed sample data for Compose previews of the auth screens: remote texts, configs,
 * account lists, a user account, application scopes and a custom theme palette. Each value is a
 * top-level val, created once when the file's class initialises and shared by every preview that
 * reads it. The two Config values read the RemoteConfig vals, so those must stay declared above
 * them, because top-level properties initialise in textual order. Nothing here is computed from
 * input except the palette, which derives one colour from its primary colour.
 */
package ru.evtatia.sdk.auth.ui.compose

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.api.account.model.AvatarInfo
import ru.evtatia.sdk.auth.api.account.model.DisplayNameInfo
import ru.evtatia.sdk.auth.api.account.model.EmailInfo
import ru.evtatia.sdk.auth.api.account.model.Language
import ru.evtatia.sdk.auth.api.account.model.LanguageInfo
import ru.evtatia.sdk.auth.api.account.model.PasswordInfo
import ru.evtatia.sdk.auth.api.account.model.PhoneInfo
import ru.evtatia.sdk.auth.api.account.model.Service
import ru.evtatia.sdk.auth.api.account.model.ServiceType
import ru.evtatia.sdk.auth.api.account.model.UserAccount
import ru.evtatia.sdk.auth.api.model.Account
import ru.evtatia.sdk.auth.api.model.ApplicationInfo
import ru.evtatia.sdk.auth.api.model.Scope
import ru.evtatia.sdk.auth.baseHost
import ru.evtatia.sdk.guiCompose.theme.ThemeColors
import ru.evtatia.sdk.guiCompose.theme.ThemePalette
import ru.evtatia.sdk.guiCompose.theme.YooColors
import ru.evtatia.sdk.guiCompose.theme.colors.PrimaryColors
import ru.evtatia.sdk.guiCompose.theme.colors.SecondaryColors

/**
 * Holds the full set of product-specific texts. In the raw strings the backslash, ^1 and %s stay
 * in the text as literal characters. linkAuthAgreementText instead uses Kotlin's $baseHost
 * template, so its host is fixed at the moment this val is initialised.
 */
val remoteConfigWebbankir = RemoteConfig(
    linkAuthSberId = """Нажимая кнопку, я подтверждаю осведомлённость и согласие <a href="https://^1/legal"> со всеми юридическими условиями ПэйСервис </a> и <a href="https://^1/page\?id=522990"> правилами использования сервиса «Электронный кошелёк NOVACARD» </a>""",
    linkRegistration = """Нажимая кнопку, я подтверждаю осведомлённость и согласие <a href="https://^1/legal"> со всеми юридическими условиями ПэйСервис </a> и <a href="https://^1/page\?id=522990"> правилами использования сервиса «Электронный кошелёк NOVACARD» </a>""",
    formUnavailableText = "Введите код \nиз письма",
    formUnavailableAuthorizeText = "Это необходимо, чтобы открыть кошелёк ПэйСервис и выпустить карту NOVACARD — у них единый баланс",
    formUnavailableEmailPlaceholder = "Код из письма",
    externalProducerAgreementText = "Даю <a href=\"https://%s/page?id=524358\"> согласие на получение</a> рекламных писем и специальных предложений",
    formUnavailableContinueButtonTitle = "Другая почта",
    authorizeAgreementText = "Для карты нужен кошелёк ПэйСервис",
    authorizeSubtitle = "Чтобы получить карту NOVACARD, войдите в свой кошелёк или создайте новый. " + "У кошелька и карты будет единый баланс.",
    authorizeLinkEula = "Для привязанного кошелька будут действовать <a href=\"https://%s/page?id=522990\"> правила использования сервиса «Электронный кошелёк NOVACARD» </a>",
    subsequentAuthPasswordTitle = "Введите пароль от\u00A0ПэйСервис",
    linkAuthSubtitle = "Карта NOVACARD и\u00A0кошелёк ПэйСервис",
    linkAuthAgreementText = "Немного юридической информации: <br><br> Для выпуска карты необходимо открыть кошелёк ПэйСервис или использовать существующий — он будет привязан к сервису «<a href=\"https://$baseHost/page?id=522990\">Электронный кошелёк NOVACARD</a>». Для этого вы даёте согласие на передачу данных между NOVACARD и ПэйСервис — <a href=\"https://$baseHost/page?id=523600\"> подробнее про данные </a> <br><br> Продолжая, вы соглашаетесь с условиями обработки персональных данных из <a href=\"https://$baseHost/page?id=527708\"> Политики конфиденциальности </a>",
    linkAuthButtonTitle = "Дальше",
)

/**
 * Sets only the two link texts, both to empty strings; every other RemoteConfig field keeps its
 * constructor default.
 */
val remoteConfigDefault = RemoteConfig(
    linkAuthSberId = "",
    linkRegistration = "",
)

/**
 * Differs from previewConfigDefault only in processType, productType and remoteConfig. clientId
 * and all three support fields are empty, host is a plain placeholder word, and scopes is an empty
 * list.
 */
val previewConfigWebbankir = Config(
    origin = Config.Origin.WALLET,
    clientId = "",
    processType = Config.ProcessType.ENROLLMENT,
    productType = Config.ProductType.WEBBANKIR,
    host = "host",
    supportEmail = "",
    supportHelpUrl = "",
    supportPhone = "",
    remoteConfig = remoteConfigWebbankir,
    scopes = emptyList()
)

/**
 * Has the same shape as previewConfigWebbankir but uses REGISTRATION, DEFAULT and
 * remoteConfigDefault.
 */
val previewConfigDefault = Config(
    origin = Config.Origin.WALLET,
    clientId = "",
    processType = Config.ProcessType.REGISTRATION,
    productType = Config.ProductType.DEFAULT,
    host = "host",
    supportEmail = "",
    supportHelpUrl = "",
    supportPhone = "",
    remoteConfig = remoteConfigDefault,
    scopes = emptyList()
)

/**
 * Holds two accounts, uid1 and uid2. Each has an image URL, a null fourth argument and two
 * identical WALLET services with empty titles.
 */
val accounts = listOf(
    Account(
        "uid1",
        "test1@gmail.com",
        "https://random.imagecdn.app/200/200",
        null,
        listOf(
            Service(
                type = ServiceType.WALLET,
                title = "",
                logoUrl = "https://random.imagecdn.app/100/100"
            ),
            Service(
                type = ServiceType.WALLET,
                title = "",
                logoUrl = "https://random.imagecdn.app/100/100"
            )
        )
    ),
    Account(
        "uid2",
        "test2@gmail.com",
        "https://random.imagecdn.app/200/200",
        null,
        listOf(
            Service(
                type = ServiceType.WALLET,
                title = "",
                logoUrl = "https://random.imagecdn.app/100/100"
            ),
            Service(
                type = ServiceType.WALLET,
                title = "",
                logoUrl = "https://random.imagecdn.app/100/100"
            )
        )
    )
)

/**
 * Holds ten accounts, uid1 to uid10, with matching emails. Only uid1 has an image URL; every entry
 * has a null fourth argument and an empty service list.
 */
val accountsMax = listOf(
    Account(
        "uid1",
        "test1@gmail.com",
        "https://random.imagecdn.app/200/200",
        null,
        emptyList()
    ),
    Account(
        "uid2",
        "test2@gmail.com",
        null,
        null,
        emptyList()
    ),
    Account(
        "uid3",
        "test3@gmail.com",
        null,
        null,
        emptyList()
    ),
    Account(
        "uid4",
        "test4@gmail.com",
        null,
        null,
        emptyList()
    ),
    Account(
        "uid5",
        "test5@gmail.com",
        null,
        null,
        emptyList()
    ),
    Account(
        "uid6",
        "test6@gmail.com",
        null,
        null,
        emptyList()
    ),
    Account(
        "uid7",
        "test7@gmail.com",
        null,
        null,
        emptyList()
    ),
    Account(
        "uid8",
        "test8@gmail.com",
        null,
        null,
        emptyList()
    ),
    Account(
        "uid9",
        "test9@gmail.com",
        null,
        null,
        emptyList()
    ),
    Account(
        "uid10",
        "test10@gmail.com",
        null,
        null,
        emptyList()
    ),
)

/**
 * Every isVerificationRequired and isVerificationAvailable flag is true. The language is RU, there
 * is a single WALLET service, and socialAccounts is empty.
 */
val userAccount = UserAccount(
    uid = "uid",
    email = EmailInfo(
        title = "email title",
        isVerificationRequired = true
    ),
    phone = PhoneInfo(
        title = "phone title",
        isVerificationRequired = true,
    ),
    displayName = DisplayNameInfo(
        title = "displayName title",
        isVerificationRequired = true
    ),
    password = PasswordInfo(
        isVerificationAvailable = true
    ),
    avatar = AvatarInfo(
        url = "https://random.imagecdn.app/200/200"
    ),
    language = LanguageInfo(
        current = Language.RU,
        isVerificationAvailable = true
    ),
    services = listOf(
        Service(
            type = ServiceType.WALLET,
            title = "service title",
            logoUrl = "http://pay.example/logo"
        )
    ),
    socialAccounts = emptyList()
)

/**
 * Holds two scopes, id1 and id2, each with a two-element title list.
 */
val applicationInfo = ApplicationInfo(
    title = "title1",
    scopes = listOf(
        Scope(
            title = listOf("title11", "title12"),
            id = "id1"
        ),
        Scope(
            title = listOf("title21", "title22"),
            id = "id2"
        )
    )
)

/**
 * Built inside run so the HSV scratch array and the derived colour stay local. The block's last
 * expression, the ThemePalette, becomes the value.
 */
val webbankirPalette: ThemePalette = run {
    val primary = Color(0xFFFED31A)
    // Less saturated, brighter variant of the primary color
    val hsv = FloatArray(3)
    // colorToHSV fills hsv with hue in degrees from 0 to 360 and saturation and value from 0 to 1.
    // It must run before the two scalings below, which read and overwrite those slots.
    android.graphics.Color.colorToHSV(primary.toArgb(), hsv)
    // Saturation is multiplied by 0.6 and value by 1.15; for example, saturation 0.9 and value 0.8
    // become 0.54 and 0.92. Any value above about 0.87 exceeds 1 after scaling, and HSVToColor
    // pins out-of-range components, so such a colour ends at full brightness.
    hsv[1] *= 0.6f
    hsv[2] *= 1.15f
    // The arguments are positional, so their order must match ThemeColors' constructor. The third
    // is primary at 15% alpha, and the sixth is the scaled HSV colour converted back to ARGB.
    val themeColors = ThemeColors(
        primary,
        primary, // its variant: the primary colour itself (the helper that derives it is not in the tree)
        primary.copy(alpha = 0.15f),
        Color(0xFFF7F7F7),
        Color(0xFFFFFFFF),
        Color(android.graphics.Color.HSVToColor(hsv)),
        Color(0xFFFED31A),
        PrimaryColors(
            accent = Color(0xFFFED31A),
            text = Color(0xFF1D2431),
            icon = Color(0xFF1D2431),
            link = Color(0xFF4D92E3)
        ),
        SecondaryColors(
            accent = Color(0xFFFED31A),
            link = Color(0xFF4D92E3),
            text = Color(0xFF1D2431),
            icon = Color(0xFF1D2431)
        )
    )
    // Starts from YooColors.Default and replaces only its palette with themeColors, keeping its
    // other fields. YooColors.Fallback is passed unchanged.
    ThemePalette(
        colors = YooColors.Default.copy(palette = themeColors),
        fallback = YooColors.Fallback
    )
}
