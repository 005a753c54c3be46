/*
 * Draws a billing paywall as a Compose modal bottom sheet. BillingBottomSheet wraps
 * BillingSheetContent in a ModalBottomSheet and sends back presses and dismissal to onClose. The
 * content always shows a header, the benefits block and a restore-and-legal footer. Between them
 * it shows either the plan cards, purchase button and price summary (when the state is
 * CatalogLoaded) or a status or error message from PurchaseStateContent. Every value comes in as a
 * parameter and every user action goes back out through a callback, so the caller must pass the
 * chosen plan back as plan before a card shows as selected.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.text.trim
import fenbenor.me.R

/**
 * Only the top corners are rounded because the sheet rises from the bottom edge of the screen.
 */
private val sheetShape = RoundedCornerShape(topStart = 25.dp, topEnd = 25.dp)

/**
 * Full-width accent button that is enabled only when a plan exists and selected is false; for
 * example plan = null disables it whatever selected is. BillingSheetContent passes isPurchasing ||
 * isRestoring as selected, so here the flag means "busy" rather than plan selection. When
 * disabled, the container fades to 45% alpha but the text keeps the full accent text color.
 */
@Composable
fun PlanPurchaseButton(
    plan: BillingPlan?,
    selected: Boolean,
    onClick: () -> Unit
) {
    val accentColor = colorResource(R.color.google_billing_accent)
    val accentTextColor = colorResource(R.color.google_billing_accent_text)
    // Worked case: a chosen plan while a restore runs gives true && !true = false, so the button
    // ignores taps until the restore ends.
    val buttonEnabled = plan != null && !selected

    Button(
        onClick = onClick,
        enabled = buttonEnabled,
        shape = RoundedCornerShape(14.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = accentColor,
            contentColor = accentTextColor,
            disabledContainerColor = accentColor.copy(alpha = 0.45f),
            disabledContentColor = accentTextColor
        ),
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 50.dp)
    ) {
        // The plan, the busy flag and the accent text color are passed so the label can reflect
        // them.
        PlanPurchaseButtonLabel(plan, selected, accentTextColor)
    }
}

/**
 * Builds the scrollable body of the sheet from state and the current plan. Plan selection,
 * purchase, restore, the two retries and close are reported only through the callbacks; nothing
 * here changes plan or state by itself.
 */
@Composable
fun BillingSheetContent(
    state: PurchaseState,
    plan: BillingPlan?,
    showLifetimeWarning: Boolean,
    isPurchasing: Boolean,
    isRestoring: Boolean,
    restoreResult: RestoreResult?,
    termsOfUseUrl: String?,
    privacyPolicyUrl: String?,
    onSelectPlan: (BillingPlan) -> Unit,
    onBuy: () -> Unit,
    onRestore: () -> Unit,
    onRetry: () -> Unit,
    onRetryPurchases: () -> Unit,
    onClose: () -> Unit
) {
    // The background comes before verticalScroll so it stays fixed behind the content. The bottom
    // padding comes after it, so the padding scrolls with the content instead of staying pinned.
    Column(
        Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.google_billing_sheet_bg))
            .verticalScroll(rememberScrollState())
            .padding(bottom = 16.dp)
    ) {
        SheetHeader(onClose)
        BenefitsTable()

        // The is-check smart-casts state so that state.plans can be read below.
        if (state is PurchaseState.CatalogLoaded) {
            Text(
                stringResource(R.string.google_billing_choose_plan),
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                color = colorResource(R.color.second_text_color),
                modifier = Modifier.padding(top = 12.dp, start = 20.dp)
            )

            Column(Modifier.padding(horizontal = 20.dp, vertical = 12.dp)) {
                // A card counts as selected when its period matches the current plan's period, not
                // when it is the same object. A plan rebuilt with the same period still
                // highlights, and two plans sharing a period would both highlight.
                state.plans.forEach { p ->
                    PlanCard(
                        plan = p,
                        selected = p.period == plan?.period,
                        onClick = { onSelectPlan(p) }
                    )
                }

                // Both conditions are required: the caller's flag and a current plan whose period
                // is LIFETIME. A null plan hides the warning.
                if (showLifetimeWarning && plan?.period == BillingPeriod.LIFETIME) {
                    Text(
                        stringResource(R.string.google_billing_lifetime_warning),
                        fontSize = 12.sp,
                        lineHeight = 16.sp,
                        color = colorResource(R.color.red),
                        modifier = Modifier.padding(top = 4.dp)
                    )
                }

                // Busy purchasing or restoring is passed as selected, which disables the button so
                // a second purchase cannot start meanwhile.
                PlanPurchaseButton(
                    plan = plan,
                    selected = isPurchasing || isRestoring,
                    onClick = onBuy
                )
                // The price summary under the button is skipped entirely when no plan is chosen.
                plan?.let {
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 10.dp)
                    ) {
                        Text(
                            it.price,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.SemiBold,
                            color = colorResource(R.color.second_text_color)
                        )
                        // The subtitle string is chosen by the period through subtitleResId below.
                        Text(
                            stringResource(it.period.subtitleResId()),
                            fontSize = 12.sp,
                            color = colorResource(R.color.lightGreyTextColor)
                        )
                    }
                }
            }
        } else {
            // Every state other than CatalogLoaded goes here to show a spinner, an info line or an
            // error.
            PurchaseStateContent(
                state = state,
                onRetry = onRetry,
                onRetryPurchases = onRetryPurchases
            )
        }

        // The footer sits outside the if/else, so restore and the legal links stay reachable while
        // loading, after errors and when plans are shown.
        RestoreAndLegalFooter(
            isRestoring = isRestoring,
            restoreResult = restoreResult,
            onRestore = onRestore,
            termsOfUseUrl = termsOfUseUrl,
            privacyPolicyUrl = privacyPolicyUrl
        )
    }
}

/**
 * Hosts BillingSheetContent in a modal sheet and passes every argument through unchanged. Back
 * presses and dismissal (swipe or outside tap) both end in onClose.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BillingBottomSheet(
    state: PurchaseState,
    plan: BillingPlan?,
    showLifetimeWarning: Boolean,
    isPurchasing: Boolean,
    isRestoring: Boolean,
    restoreResult: RestoreResult?,
    termsOfUseUrl: String?,
    privacyPolicyUrl: String?,
    onSelectPlan: (BillingPlan) -> Unit,
    onBuy: () -> Unit,
    onRestore: () -> Unit,
    onRetry: () -> Unit,
    onRetryPurchases: () -> Unit,
    onClose: () -> Unit,
) {
    // The handler is always enabled, so while this composable is in the tree a back press calls
    // onClose.
    BackHandler(enabled = true) { onClose() }

    ModalBottomSheet(
        onDismissRequest = onClose,
        modifier = Modifier
            .wrapContentHeight()
            .statusBarsPadding(),
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        shape = sheetShape,
        containerColor = colorResource(R.color.google_billing_sheet_bg),
        // The drag handle is drawn by SheetHeader.
        dragHandle = null
    ) {
        BillingSheetContent(
            state = state,
            plan = plan,
            showLifetimeWarning = showLifetimeWarning,
            isPurchasing = isPurchasing,
            isRestoring = isRestoring,
            restoreResult = restoreResult,
            termsOfUseUrl = termsOfUseUrl,
            privacyPolicyUrl = privacyPolicyUrl,
            onSelectPlan = onSelectPlan,
            onBuy = onBuy,
            onRestore = onRestore,
            onRetry = onRetry,
            onRetryPurchases = onRetryPurchases,
            onClose = onClose
        )
    }
}

/**
 * Static block with no parameters: a 44dp icon beside the title and three fixed benefit lines, all
 * read from resources.
 */
@Composable
fun BenefitsTable() {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, top = 12.dp, end = 20.dp)
    ) {
        // The null content description marks the image as decorative for accessibility. Crop fills
        // the 44dp square without letterboxing.
        Image(
            painter = painterResource(R.drawable.ic_banner_eye_dark_bg),
            contentDescription = null,
            modifier = Modifier.size(44.dp),
            contentScale = ContentScale.Crop,
        )
        Spacer(Modifier.width(14.dp))
        Column {
            Text(stringResource(R.string.google_billing_title),
                fontSize = 20.sp, fontWeight = FontWeight.SemiBold,
                color = colorResource(R.color.second_text_color))
            Spacer(Modifier.height(6.dp))
            Text(stringResource(R.string.paywall_benefits_table_one),
                fontSize = 13.sp, color = colorResource(R.color.second_text_color))
            Text(stringResource(R.string.paywall_benefits_table_two),
                fontSize = 13.sp, color = colorResource(R.color.second_text_color))
            Text(stringResource(R.string.paywall_benefits_table_three),
                fontSize = 13.sp, color = colorResource(R.color.second_text_color))
        }
    }
}

/**
 * Footer with the restore action, the last restore result and optional terms and privacy links
 * that open via ACTION_VIEW intents.
 */
@Composable
fun RestoreAndLegalFooter(
    isRestoring: Boolean,
    restoreResult: RestoreResult?,
    onRestore: () -> Unit,
    termsOfUseUrl: String?,
    privacyPolicyUrl: String?
) {
    val context = LocalContext.current
    val linkColor = colorResource(R.color.lightGreyTextColor)
    // Trimming first and then defaulting to "" treats null, empty and whitespace-only URLs the
    // same. For example, "  " becomes "" and that link is not drawn.
    val cleanTerms = termsOfUseUrl?.trim() ?: ""
    val cleanPrivacy = privacyPolicyUrl?.trim() ?: ""

    Column(Modifier.fillMaxWidth()) {
        HorizontalDivider(
            color = colorResource(R.color.google_billing_divider),
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 6.dp)
        )

        // While restoring, the label is replaced by a spinner row with no click handler, so
        // restore cannot be started again until isRestoring turns false.
        if (isRestoring) {
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp)
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(16.dp),
                    color = linkColor,
                    strokeWidth = 2.dp
                )
                Spacer(Modifier.width(8.dp))
                Text(stringResource(R.string.google_billing_restore), color = linkColor, fontSize = 13.sp)
            }
        } else {
            // clickable comes before padding, so the 10dp top and 2dp bottom padding are part of
            // the tap target.
            Text(
                text = stringResource(R.string.google_billing_restore),
                fontSize = 14.sp,
                color = colorResource(R.color.second_text_color),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .clickable { onRestore() }
                    .padding(top = 10.dp, bottom = 2.dp)
            )
        }

        // The result line is shown whenever a result is present, including during a new restore,
        // until the caller clears it.
        if (restoreResult != null) {
            // The when is used as a value with no else branch, so it compiles only while these
            // four cases cover RestoreResult.
            val resultText = when (restoreResult) {
                RestoreResult.SUCCESS -> stringResource(R.string.google_billing_restore_success)
                RestoreResult.EMPTY -> stringResource(R.string.google_billing_restore_empty)
                RestoreResult.PARTIAL -> stringResource(R.string.google_billing_restore_partial)
                RestoreResult.DECLINED -> stringResource(R.string.google_billing_restore_declined)
            }
            Text(
                text = resultText,
                fontSize = 12.sp,
                color = linkColor,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 4.dp)
            )
        }

        // The link row is drawn only when at least one URL is left after trimming.
        if (cleanTerms.isNotEmpty() || cleanPrivacy.isNotEmpty()) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(24.dp, Alignment.CenterHorizontally),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 10.dp)
            ) {
                // Each link is drawn independently, so one can show without the other, centered by
                // the spacedBy arrangement.
                if (cleanTerms.isNotEmpty()) {
                    Text(
                        text = stringResource(R.string.account_terms_of_use),
                        fontSize = 12.sp,
                        color = linkColor,
                        modifier = Modifier.clickable {
                            // Opens the document outside the app.
                            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(cleanTerms)))
                        }
                    )
                }
                if (cleanPrivacy.isNotEmpty()) {
                    Text(
                        text = stringResource(R.string.account_confidentiality),
                        fontSize = 12.sp,
                        color = linkColor,
                        modifier = Modifier.clickable {
                            // The trimmed URL, not the raw parameter, is parsed, so surrounding
                            // whitespace never reaches Uri.parse.
                            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(cleanPrivacy)))
                        }
                    )
                }
            }
        }
    }
}

/**
 * Four BillingPlan entries ordered lifetime, year, month and week. Each has a display price
 * written as text, a 0 in the fourth position and the currency code "USD".
 */
val plans = listOf(
    BillingPlan(BillingPeriod.LIFETIME, "lifetime", "41.49 $", 0, "USD"),
    BillingPlan(BillingPeriod.YEAR, "year", "20.90 $", 0, "USD"),
    BillingPlan(BillingPeriod.MONTH, "month", "8.29 $", 0, "USD"),
    BillingPlan(BillingPeriod.WEEK, "week", "3.39 $", 0, "USD"),
)

/**
 * Card for one plan. Selection switches the background resource, widens the border from 1dp to 2dp
 * and changes the border to the accent color.
 */
@Composable
fun PlanCard(
    plan: BillingPlan,
    selected: Boolean,
    onClick: () -> Unit
) {
    val accentColor = colorResource(R.color.google_billing_accent)
    val cardShape = RoundedCornerShape(12.dp)
    val bgColor = colorResource(
        if (selected) R.color.google_billing_card_selected_bg
        else R.color.google_billing_card_bg
    )
    val borderWidth = if (selected) 2.dp else 1.dp
    val borderColor = if (selected) accentColor
    else colorResource(R.color.google_billing_card_border)

    // padding comes before clickable, so the 10dp gap under each card spaces the cards apart
    // without being tappable.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 10.dp)
            .clickable { onClick() },
        shape = cardShape,
        color = bgColor,
        border = BorderStroke(borderWidth, borderColor)
    ) {
        PlanCardContent(plan, selected)
    }
}

@Composable
fun RadioButton(selected: Boolean) {
    val accentColor = colorResource(R.color.google_billing_accent)
    Box(
        modifier = Modifier
            .size(20.dp)
            .clip(CircleShape)
            .background(
                if (selected) accentColor
                else Color.Transparent
            )
            .border(
                width = 1.5.dp,
                color = if (selected) accentColor
                else colorResource(R.color.google_billing_radio_unselected),
                shape = CircleShape
            ),
        contentAlignment = Alignment.Center
    ) {
        if (selected) {
            Box(
                modifier = Modifier
                    .size(10.dp)
                    .clip(CircleShape)
                    .background(colorResource(R.color.inside_blue_btn_data_color))
            )
        }
    }
}

/**
 * Turns every non-catalog state into feedback: a spinner plus text for the two loading states,
 * text plus a button for the two errors, and plain text for the others. The 120dp minimum height
 * keeps the area from shrinking when switching between short states.
 */
@Composable
fun PurchaseStateContent(
    state: PurchaseState,
    onRetry: () -> Unit,
    onRetryPurchases: () -> Unit
) {
    val linkColor = colorResource(R.color.lightGreyTextColor)
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 120.dp)
            .padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 8.dp)
    ) {
        // CatalogLoaded has an empty branch because BillingSheetContent draws that state itself
        // and never routes it here.
        when (state) {
            PurchaseState.PurchasesChecking -> {
                CircularProgressIndicator(modifier = Modifier.size(28.dp), color = linkColor, strokeWidth = 2.dp)
                InfoText(stringResource(R.string.google_billing_purchases_checking), linkColor)
            }
            PurchaseState.CatalogLoading -> {
                CircularProgressIndicator(modifier = Modifier.size(28.dp), color = linkColor, strokeWidth = 2.dp)
                InfoText(stringResource(R.string.google_billing_catalog_loading), linkColor)
            }
            // The two error states call different callbacks: a purchases error calls
            // onRetryPurchases and a catalog error calls onRetry.
            PurchaseState.PurchasesError -> ErrorMessage(R.string.google_billing_purchases_error, onRetryPurchases)
            PurchaseState.CatalogError -> ErrorMessage(R.string.google_billing_catalog_error, onRetry)
            PurchaseState.UnfinishedPurchase -> InfoText(stringResource(R.string.google_billing_unfinished_purchase), linkColor)
            PurchaseState.OwnedLifetime -> InfoText(stringResource(R.string.google_billing_owned_lifetime), linkColor)
            PurchaseState.AlreadyPro -> InfoText(stringResource(R.string.google_billing_already_pro), linkColor)
            PurchaseState.NoPlans -> InfoText(stringResource(R.string.google_billing_no_plans), linkColor)
            is PurchaseState.CatalogLoaded -> {}
        }
    }
}

/**
 * Both children are placed in one Box, so the centered pill and the close button share the top
 * area instead of stacking. BillingBottomSheet sets dragHandle to null and relies on this pill.
 */
@Composable
fun SheetHeader(onClose: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp, bottom = 2.dp)
    ) {
        Box(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 6.dp)
                .size(width = 36.dp, height = 4.dp)
                .clip(CircleShape)
                .background(colorResource(R.color.google_billing_drag_handle))
        )
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 10.dp, end = 16.dp)
                .size(32.dp)
                .clip(CircleShape)
                .background(colorResource(R.color.google_billing_close_bg))
                .clickable { onClose() },
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(R.drawable.google_billing_ic_close),
                contentDescription = stringResource(R.string.payment_close),
                modifier = Modifier.size(16.dp),
                tint = colorResource(R.color.error_icon_color)
            )
        }
    }
}

/**
 * Shows the message through InfoText in the shared grey link color, then a TextButton 12dp below
 * it that calls onClick.
 */
@Composable
private fun ErrorMessage(textRes: Int, onClick: () -> Unit) {
    InfoText(stringResource(textRes), colorResource(R.color.lightGreyTextColor))
    TextButton(onClick = onClick, modifier = Modifier.padding(top = 12.dp)) { }
}

/**
 * Maps each period to its subtitle string. The when has no else branch, so a new BillingPeriod
 * value must be added here before this compiles.
 */
private fun BillingPeriod.subtitleResId(): Int = when (this) {
    BillingPeriod.WEEK -> R.string.google_billing_subtitle_week
    BillingPeriod.MONTH -> R.string.google_billing_subtitle_month
    BillingPeriod.YEAR -> R.string.google_billing_subtitle_year
    BillingPeriod.LIFETIME -> R.string.google_billing_subtitle_lifetime
}

/**
 * Shared centered 13sp text. Its 12dp top padding separates it from a spinner or message above it.
 */
@Composable
private fun InfoText(text: String, color: Color) {
    Text(
        text = text,
        modifier = Modifier.padding(top = 12.dp),
        textAlign = TextAlign.Center,
        color = color,
        fontSize = 13.sp,
        lineHeight = 18.sp
    )
}
