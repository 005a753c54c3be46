/*
 * Builds a Compose account header and body for a signed-in or anonymous user. accountContent reads
 * the current user id from AccountSession and picks which profile fields to pass, based on the
 * AccountState subtype. accountScreen then lays out the avatar, name, id row, ticket badge, body
 * text, an optional purchase notice, a premium badge and the account actions. The ticket count and
 * purchase-notice flag are remembered state holders that a LaunchedEffect hands to
 * collectInAppState. The header reads those holders, so whatever is written into them shows up on
 * the next recomposition.
 */
package unnamed

import android.net.Uri
import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch
import fenbenor.me.R
import fenbenor.me.services.AccountSession
import unnamed.AccountHeaderState as AccountState

/**
 * Holds stateless-style composables that share no fields, so each one takes all its data through
 * its parameters.
 */
object AccountSection {

    @Composable
    fun bodyText(text: String?) {
        // A null body draws nothing, so an account without body text leaves no empty gap.
        if (text != null) {
            Text(
                text = text,
                color = colorResource(R.color.account_section_body_text_color),
                textAlign = TextAlign.Center,
                style = TypographyHolder.bodyStyle
            )
        }
    }

    @Composable
    fun ticketBadge(modifier: Modifier, ticketCount: Int?) {
        // A null count hides the badge. accountScreen always passes an Int, so from there the
        // badge is shown even when the count is 0.
        if (ticketCount != null) {
            Row(
                modifier = modifier.wrapContentSize().padding(vertical = 8.dp)
            ) {
                Image(
                    painterResource(R.drawable.ic_ticket_blue),
                    contentDescription = "ticket icon",
                    modifier = Modifier.padding(end = 4.dp)
                )
                Text(
                    text = ticketCount.toString(),
                    modifier = Modifier.align(Alignment.CenterVertically),
                    color = colorResource(R.color.account_anonim_text_color),
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }

    @Composable
    fun accountContent(
        accountState: AccountState,
        onAvatarClick: () -> Unit,
        onNoticeClick: () -> Unit,
        onActionClick: () -> Unit,
        onSignInChanged: () -> Unit
    ) {
        // The remember is keyed on accountState, so a new flow is created whenever the state
        // object changes. The id reads null until that flow first emits.
        val userIdFlow = remember(accountState) { AccountSession.userIdFlow() }
        val userId by userIdFlow.collectAsState(null)
        // Signed-in accounts pass null for name, body and avatar, so nameHeader falls back to the
        // anonymous label and the avatar receives no Uri. Only the Anonymous branch passes the
        // stored account's profile fields.
        when (accountState) {
            is AccountState.Loggedin -> {
                accountScreen(
                    userId,
                    null,
                    null,
                    null,
                    onAvatarClick,
                    onNoticeClick,
                    onActionClick,
                    onSignInChanged,
                    loggedIn = true
                )
            }

            is AccountState.Anonymous -> {
                val anonAccount = accountState.account
                accountScreen(
                    userId,
                    anonAccount.name,
                    anonAccount.body,
                    anonAccount.avatarUrl,
                    onAvatarClick,
                    onNoticeClick,
                    onActionClick,
                    onSignInChanged,
                    loggedIn = false
                )
            }
        }
    }


    @Composable
    fun userIdRow(modifier: Modifier, rawUserId: String?) {
        val scope = rememberCoroutineScope()
        val clipboardManager = LocalClipboardManager.current
        // A blank id counts as missing, so "  " and null both show "…", drop the info icon and
        // disable copying.
        val userId = rawUserId?.takeIf { it.isNotBlank() }
        val annotated = buildAnnotatedString {
            withStyle(
                SpanStyle(
                    color = colorResource(R.color.account_anonim_text_color),
                    fontSize = 18.sp
                )
            ) {
                append("userId:  " + (userId ?: "…") + "  ")
            }
            if (userId != null) {
                // This placeholder key must equal the key in inlineContent below; otherwise no
                // icon is drawn in that slot.
                appendInlineContent("inlineIconId", "\uFFFD")
            }
        }

        // The 18.sp placeholder box matches both the 18.sp id text and the 18.dp icon, so the icon
        // lines up with the centred text.
        val inlineContent = mapOf(
            "inlineIconId" to InlineTextContent(
                Placeholder(18.sp, 18.sp, PlaceholderVerticalAlign.Center)
            ) {
                Icon(Icons.Filled.Info, contentDescription = null, modifier = Modifier.size(18.dp))
            }
        )

        // Device and app details that are copied together with the user id
        val infoText = userId?.let {
            // Built only for a usable id. This block of device and app lines is what the click
            // copies, not the visible "userId:" text.
            AnnotatedString(
                "OS: " + ("Android " + Build.VERSION.RELEASE) +
                        "\nDevice: " + (Build.MANUFACTURER + " " + Build.MODEL) +
                        "\nApp: storyreader.example 3.7.7\nUser id: " + it + "\n\n"
            )
        }

        Spacer(Modifier.height(0.dp))
        BasicText(
            text = annotated,
            modifier = modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp)
                .clickable(enabled = infoText != null) {
                    // The click is enabled only when infoText exists, and the copy runs inside the
                    // scope remembered for this composition.
                    infoText?.let { text ->
                        scope.launch { clipboardManager.setText(text) }
                    }
                },
            style = TextStyle(textAlign = TextAlign.Center),
            inlineContent = inlineContent
        )
        Spacer(modifier = Modifier.height(2.dp))
    }


    @Composable
    fun nameHeader(modifier: Modifier, userName: String?) {
        Spacer(modifier = Modifier.height(25.dp))
        val textModifier = modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp)
        // Without a name, the localized anonymous string from resources is shown instead.
        val name = userName ?: stringResource(R.string.account_anonim)
        Text(
            text = name,
            modifier = textModifier,
            color = colorResource(R.color.account_anonim_text_color),
            textAlign = TextAlign.Center,
            style = TypographyHolder.headerStyle
        )
        Spacer(modifier = Modifier.height(6.dp))
    }

    @Composable
    fun accountScreen(
        userId: String?,
        name: String? = null,
        body: String? = null,
        avatarUrl: String? = null,
        onAvatarClick: () -> Unit,
        onNoticeClick: () -> Unit,
        onActionClick: () -> Unit,
        onSignInChanged: () -> Unit,
        loggedIn: Boolean
    ) {
        // Both services come through the rememberInjected delegate and are read when first
        // accessed.
        val premiumStatus by rememberInjected<PremiumStatusManager>()
        val inAppManager by rememberInjected<InAppManager>()
        // The premium badge below recomposes whenever premiumStateFlow emits.
        val premiumState by premiumStatus.premiumStateFlow.collectAsState()
        // The sign-in state is read from AccountSession once, when this composable first composes,
        // and is then kept across recompositions.
        val signInState = remember { mutableStateOf(AccountSession.signInState()) }
        val ticketCount = remember { mutableIntStateOf(0) }
        val showPurchaseNotice = remember { mutableStateOf(false) }
        val aboutScreenApi = remember { mutableStateOf<String?>(null) }

        // The effect key is the remembered holder, whose identity never changes, so this effect
        // runs once on entering composition rather than on each value change.
        LaunchedEffect(signInState) {
            onSignInChanged()
        }
        // Keyed on Unit, so it starts once per entry into composition and is cancelled when the
        // screen leaves. It receives the mutable holders, so any values it writes into them
        // recompose the badge and notice.
        LaunchedEffect(Unit) {
            collectInAppState(ticketCount, inAppManager, aboutScreenApi, showPurchaseNotice)
        }

        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            Box {
                AccountHeaderBackground(Modifier.align(Alignment.TopStart))
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 23.dp)
                        .align(Alignment.Center)
                ) {
                    // A null avatarUrl gives a null Uri; otherwise the string is parsed without
                    // validation.
                    val avatarUri = avatarUrl?.let { Uri.parse(it) }
                    // The avatar is always marked editable here, whatever the sign-in state, and
                    // taps go to onAvatarClick.
                    AccountAvatar(
                        Modifier.align(Alignment.CenterHorizontally),
                        avatarUri,
                        70,
                        18,
                        editable = true,
                        onClick = onAvatarClick
                    )
                    nameHeader(Modifier.align(Alignment.CenterHorizontally), name)
                    userIdRow(Modifier.align(Alignment.CenterHorizontally), userId)
                    // The badge starts at 0 and shows whatever value collectInAppState later
                    // stores.
                    ticketBadge(Modifier.align(Alignment.CenterHorizontally), ticketCount.intValue)
                }
            }

            Column(
                modifier = Modifier
                    .padding(start = 16.dp, top = 2.dp, end = 16.dp)
                    .align(Alignment.CenterHorizontally)
            ) {
                bodyText(body)
                // The notice appears only after showPurchaseNotice is set to true; it starts as
                // false.
                if (showPurchaseNotice.value) {
                    PurchaseNotice(onNoticeClick)
                }
                // The badge shows as soon as the collected premium state reports premium.
                if (premiumState.isPremium()) {
                    PremiumBadge()
                }
                // Receives the remembered sign-in holder, the callbacks and the loggedIn flag
                // chosen in accountContent, so its actions can depend on the account type.
                AccountActions(signInState, onActionClick, onSignInChanged, loggedIn)
            }
        }
    }

}
