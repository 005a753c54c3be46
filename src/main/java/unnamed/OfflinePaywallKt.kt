/*
 * Builds the offline paywall as a Compose dialog. OfflinePaywallScreen opens a Dialog,
 * OfflinePaywallDialog picks either a centered fixed-width card or a full-screen layout, and
 * OfflinePaywallBody draws the illustration, title, text and two buttons. The message argument
 * chooses the illustration: either the layered hero picture with rotated labels or the plain girl
 * image. Both buttons only forward clicks to the caller's lambdas, so closing the dialog and any
 * follow-up action are left to the caller.
 */
package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import java.util.Locale

import fenbenor.me.R

/**
 * The family holds a single font entry, so the ExtraLight and Thin weights requested in
 * OfflinePaywallHero are both matched against that one file.
 */
val avenirFontFamily = FontFamily(Font(R.font.avenir_regular, km6.i))

/**
 * Layers decorative images and rotated labels into one picture; the nested Boxes stack children in
 * declaration order, so later images and texts draw over earlier ones.
 */
@Composable
fun OfflinePaywallHero(modifier: Modifier) {
    // The 31dp top padding matches OfflinePaywallGirl, so either illustration starts at the same
    // offset inside OfflinePaywallBody.
    Box(modifier = modifier.wrapContentSize().padding(top = 31.dp)) {
        // Color.Unspecified leaves the drawable's own colors untinted; every Icon in this file
        // uses it for that reason.
        Icon(
            modifier = Modifier.align(Alignment.TopCenter),
            painter = painterResource(R.drawable.ic_offline_paywall_girl),
            contentDescription = null,
            tint = Color.Unspecified
        )
        // The 130dp top padding pushes this label group down over the lower part of the girl
        // image, and the 15dp start padding nudges it right.
        Box(
            Modifier
                .padding(start = 15.dp, top = 130.dp)
                .align(Alignment.BottomCenter)
        ) {
            Box(
                Modifier
                    .align(Alignment.TopCenter)
                    .padding(start = 40.dp)
            ) {
                // Drawn first, so the two Text labels below sit on top of this image.
                Icon(
                    painter = painterResource(R.drawable.ic_offline_paywall_two_lines),
                    contentDescription = null,
                    tint = Color.Unspecified
                )
                // Rotated 12 degrees counterclockwise. Locale.ROOT keeps the uppercase result
                // independent of the device locale, so, for example, a lowercase i never becomes a
                // dotted capital.
                Text(
                    modifier = Modifier
                        .padding(bottom = 30.dp)
                        .align(Alignment.Center)
                        .rotate(-12f),
                    text = stringResource(R.string.offline_paywall_read).uppercase(Locale.ROOT),
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        fontSize = 32.sp,
                        fontWeight = FontWeight.ExtraLight,
                        fontFamily = avenirFontFamily,
                        letterSpacing = 5.sp
                    ),
                    color = Color.White
                )
                // Tilted less than the first label (-8 versus -12 degrees) and shifted 15dp right.
                Text(
                    modifier = Modifier
                        .padding(start = 15.dp, bottom = 40.dp)
                        .align(Alignment.BottomCenter)
                        .rotate(-8f),
                    text = stringResource(R.string.offline_paywall_and_lesson),
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        fontSize = 28.sp,
                        fontWeight = FontWeight.Thin,
                        fontFamily = avenirFontFamily,
                        letterSpacing = 2.sp
                    ),
                    color = Color.Black
                )
            }
            // The 180dp end padding moves this badge well left of the center of its parent.
            Box(
                Modifier
                    .align(Alignment.Center)
                    .padding(top = 40.dp, end = 180.dp)
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_eye_with_button),
                    contentDescription = null,
                    tint = Color.Unspecified
                )
                // Raises the single label 32dp above the bottom edge of the eye image so it lands
                // on the drawn button.
                Column(
                    Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 32.dp)
                ) {
                    Text(
                        text = stringResource(R.string.offline_paywall_offline).uppercase(
                            Locale.ROOT
                        ),
                        textAlign = TextAlign.Center,
                        style = AppTextStyles.label,
                        color = Color.White
                    )
                }
            }
        }
    }
}

/**
 * isHeroEnabled does not switch the illustration on or off; it chooses between a 360dp-wide
 * centered body with isDialog = true and a full-size body with isDialog = false.
 */
@Composable
fun OfflinePaywallDialog(
    message: String,
    isHeroEnabled: Boolean,
    onLearnMoreClicked: () -> Unit,
    onDismiss: () -> Unit,
) {
    if (isHeroEnabled) {
        // The Box has no size of its own, so its background covers only the area its 360dp-wide
        // child needs.
        Box(
            modifier = Modifier
                .background(colorResource(R.color.background_color), RectangleShape),
        ) {
            OfflinePaywallBody(
                modifier = Modifier
                    .align(Alignment.Center)
                    .width(360.dp),
                message = message,
                isDialog = true,
                onLearnMoreClick = onLearnMoreClicked,
                onDismiss = onDismiss,
            )
        }
    } else {
        // Here the background sits on the body itself, which fills whatever space the Dialog gives
        // it.
        OfflinePaywallBody(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.background_color), RectangleShape),
            message = message,
            isDialog = false,
            onLearnMoreClick = onLearnMoreClicked,
            onDismiss = onDismiss,
        )
    }
}

/**
 * In full-screen mode (isDialog false), weighted spacers split the inner column's leftover height
 * 1:1:3 above the title, between the text and the buttons, and at the bottom. With 500dp left
 * over, that gives 100dp, 100dp and 300dp.
 */
@Composable
fun OfflinePaywallBody(
    modifier: Modifier,
    message: String,
    isDialog: Boolean = false,
    onLearnMoreClick: () -> Unit,
    onDismiss: () -> Unit,
) {
    Column(
        modifier = modifier,
    ) {
        // Only the exact string "ru" selects the plain girl image; every other value shows the
        // full hero illustration.
        if (message == "ru") {
            OfflinePaywallGirl(Modifier.align(Alignment.CenterHorizontally))
        } else {
            OfflinePaywallHero(Modifier.align(Alignment.CenterHorizontally))
        }
        // In dialog mode, a 53dp bottom padding replaces the weighted bottom spacer.
        Column(
            modifier = Modifier
                .padding(start = 35.dp, top = 0.dp, end = 35.dp, bottom = if (isDialog) 53.dp else 0.dp),
        ) {
            // In dialog mode no spacers are added, so the title, text and buttons stack using only
            // their own paddings.
            if (!isDialog) {
                Spacer(modifier = Modifier.weight(1f))
            }
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.offline_paywall_title),
                textAlign = TextAlign.Center,
                style = AppTextStyles.title,
                color = colorResource(R.color.offline_paywall_title_color)
            )
            if (!isDialog) {
                Spacer(modifier = Modifier.height(4.dp))
            }
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.offline_paywall_text),
                textAlign = TextAlign.Center,
                style = AppTextStyles.body,
                color = colorResource(R.color.offline_paywall_text_color)
            )
            if (!isDialog) {
                Spacer(modifier = Modifier.weight(1f))
            }
            // A filled button styled like an outline: the container takes the background color,
            // and the border and label are blue. Its click goes straight to onDismiss.
            Button(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                border = BorderStroke(2.dp, colorResource(R.color.main_blue_color)),
                colors = ButtonDefaults.buttonColors(
                    containerColor = colorResource(R.color.background_color),
                    contentColor = colorResource(R.color.main_blue_color)
                ),
                contentPadding = PaddingValues(top = 16.dp, bottom = 16.dp),
                onClick = onDismiss
            ) {
                Text(
                    stringResource(R.string.offline_paywall_button_download_lessons_short),
                    modifier = Modifier.padding(vertical = 4.dp)
                )
            }
            // The second action is text-only, and its click goes to onLearnMoreClick.
            TextButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp),
                colors = ButtonDefaults.textButtonColors(
                    contentColor = colorResource(R.color.main_blue_color)
                ),
                contentPadding = PaddingValues(top = 16.dp, bottom = 16.dp),
                onClick = onLearnMoreClick
            ) {
                Text(
                    stringResource(R.string.offline_paywall_button_watch_short),
                    modifier = Modifier.padding(vertical = 4.dp)
                )
            }
            // The largest weight keeps most of the leftover height below the buttons, lifting the
            // content block toward the top.
            if (!isDialog) {
                Spacer(modifier = Modifier.weight(3f))
            }
        }
    }
}

/**
 * Shows the paywall in a Dialog whose onDismissRequest does nothing, so back presses and outside
 * taps leave it open. It goes away only when the caller stops composing it, for example from
 * onDismiss.
 */
@Composable
fun OfflinePaywallScreen(
    message: String,
    onLearnMoreClicked: () -> Unit,
    onDismiss: () -> Unit
) {
    // One flag drives two things: the platform default dialog width on tablets, and the
    // fixed-width card layout in OfflinePaywallDialog.
    val isTabletLayout = isTablet(LocalContext.current)
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(usePlatformDefaultWidth = isTabletLayout),
    ) {
        OfflinePaywallDialog(
            message = message,
            isHeroEnabled = isTabletLayout,
            onLearnMoreClicked = onLearnMoreClicked,
            onDismiss = onDismiss
        )
    }
}

/**
 * The simpler illustration used when message is "ru". It uses the same drawable and 31dp top
 * padding as the top layer of OfflinePaywallHero.
 */
@Composable
fun OfflinePaywallGirl(modifier: Modifier) {
    Icon(
        modifier = modifier.wrapContentSize().padding(top = 31.dp),
        painter = painterResource(R.drawable.ic_offline_paywall_girl),
        contentDescription = null,
        tint = Color.Unspecified
    )
}
