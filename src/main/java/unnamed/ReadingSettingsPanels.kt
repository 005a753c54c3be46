/*
 * Composable controls for a reader's settings panel: an avatars switch, a background colour
 * picker, font size and line spacing buttons, and a reading mode picker. Each top-level setting
 * gets ReadersSettingsViewModel through rememberDependency and lazyInstance, and reaches it
 * through .value. The settings that show a selection collect a flow from the view model as Compose
 * state and send the user's choice back through a setter, so the control redraws when the flow
 * emits the new value. ColorCircle and ReadingModeChoice hold no state: the caller passes in
 * whether they are selected and what a click does.
 */
package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fenbenor.me.R

@Composable
fun AvatarsSetting() {
    // The same lookup is repeated in each setting composable, so each panel can be placed on its
    // own without a shared parent passing the view model down.
    val readersSettingsVM by rememberDependency(null) { di -> di.lazyInstance<ReadersSettingsViewModel>() }
    // The true passed to collectAsState is only the starting value. The switch shows as on until
    // avatars emits, then follows the flow.
    val enabled by readersSettingsVM.value.avatars.collectAsState(true)
    Row(
        modifier = Modifier.padding(15.dp).fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(stringResource(R.string.reading_settings_avatars_title), color = Color.Black, fontSize = 16.sp)
        // The switch does not flip itself: its checked value comes only from the collected flow,
        // so it moves once setAvatars leads avatars to emit the new value.
        Switch(checked = enabled, onCheckedChange = { readersSettingsVM.value.setAvatars(it) })
    }
}

@Composable
fun BackgroundColorSetting() {
    val readersSettingsVM by rememberDependency(null) { di -> di.lazyInstance<ReadersSettingsViewModel>() }
    // No initial value is given here, so background must already hold a current value. The picker
    // therefore shows the stored colour on the first frame.
    val selected by readersSettingsVM.value.background.collectAsState()

    Column(modifier = Modifier.padding(15.dp).fillMaxWidth()) {
        Text(
            text = stringResource(R.string.prose_background_color_setting),
            color = Color.Black,
            fontSize = 18.sp,
            modifier = Modifier.padding(0.dp, 0.dp, 0.dp, 10.dp)
        )
        // The rounded grey row is the track behind the three swatches. Its colour matches the fill
        // that ReadingTypeSetting uses, so the two pickers look alike.
        Row(
            modifier = Modifier
                .padding(2.dp, 0.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(30))
                .background(Color(238, 238, 239))
        ) {
            // Each swatch sits in a weighted Box, so the three share the row's width. A swatch is
            // marked selected by comparing the collected value with its ReaderColors entry, so at
            // most one shows the check.
            Box(Modifier.weight(1f).padding(4.dp)) {
                ColorCircle(
                    Modifier.fillMaxWidth(),
                    ReaderColors.White.color,
                    selected == ReaderColors.White,
                    { readersSettingsVM.value.setBackground(ReaderColors.White) })
            }
            Box(Modifier.weight(1f).padding(4.dp)) {
                ColorCircle(
                    Modifier.fillMaxWidth(),
                    ReaderColors.Sepia.color,
                    selected == ReaderColors.Sepia,
                    { readersSettingsVM.value.setBackground(ReaderColors.Sepia) })
            }
            // This cell uses fill = false, so its weighted share is a maximum width rather than a
            // width it is forced to take.
            Box(Modifier.weight(1f, fill = false).padding(4.dp)) {
                ColorCircle(
                    Modifier.fillMaxWidth(),
                    ReaderColors.Gray.color,
                    selected == ReaderColors.Gray,
                    { readersSettingsVM.value.setBackground(ReaderColors.Gray) })
            }
        }
    }
}

@Composable
fun FontSizeControls() {
    val readersSettingsVM by rememberDependency(null) { di -> di.lazyInstance<ReadersSettingsViewModel>() }
    // These buttons read no state and only call the view model, so the panel does not show the
    // current font size or spacing. Any limits on these values are not applied here.
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Box {
            Row {
                // The minus button has no end padding, so it sits close to its plus button and the
                // two read as one pair.
                IconButton(
                    onClick = { readersSettingsVM.value.decreaseFontSize() },
                    modifier = Modifier.padding(15.dp, 15.dp, 0.dp, 15.dp).width(25.dp).height(25.dp)
                ) {
                    Text(text = "-")
                }
                IconButton(
                    onClick = { readersSettingsVM.value.increaseFontSize() },
                    modifier = Modifier.padding(15.dp, 15.dp, 15.dp, 15.dp).width(25.dp).height(25.dp)
                ) {
                    Text(text = "+")
                }
            }
        }
        Box {
            Row {
                IconButton(
                    onClick = { readersSettingsVM.value.decreaseLineSpacing() },
                    modifier = Modifier.padding(15.dp, 15.dp, 0.dp, 15.dp).width(25.dp).height(25.dp)
                ) {
                    Text(text = "-")
                }
                IconButton(
                    onClick = { readersSettingsVM.value.increaseLineSpacing() },
                    modifier = Modifier.padding(15.dp, 15.dp, 15.dp, 15.dp).width(25.dp).height(25.dp)
                ) {
                    Text(text = "+")
                }
            }
        }
        Box {
            // Tapping "Aa" only calls changeFont. The choice of the next font is made inside the
            // view model.
            OutlinedButton(
                onClick = { readersSettingsVM.value.changeFont() },
                modifier = Modifier.wrapContentWidth().padding(15.dp, 3.dp, 15.dp, 2.dp),
                shape = RoundedCornerShape(30),
                border = BorderStroke(1.dp, Color.Black)
            ) {
                Text(text = "Aa")
            }
        }
    }
}

@Composable
fun ColorCircle(
    modifier: Modifier,
    color: Color,
    selected: Boolean,
    onClick: () -> Unit
) {
    // Through selectable, the card handles clicks and reports its selected state for
    // accessibility. A selected card gets a 2 dp green border, and any other card gets a 1 dp grey
    // one.
    Card(
        modifier = modifier
            .width(100.dp)
            .height(30.dp)
            .padding(1.dp, 1.dp, 1.dp, 1.dp)
            .selectable(selected = selected, onClick = onClick),
        shape = RoundedCornerShape(30),
        colors = CardDefaults.cardColors(containerColor = color),
        border = if (selected) BorderStroke(2.dp, Color(39, 174, 96)) else BorderStroke(1.dp, Color.Gray)
    ) {
        if (selected) {
            // The check mark has no content description, so screen readers learn the state from
            // the selectable semantics instead.
            Icon(Icons.Filled.Check, contentDescription = null)
        }
    }
}

@Composable
fun ReadingModeChoice(
    modifier: Modifier,
    enabled: Boolean,
    mode: ReadingMode,
    onClick: () -> Unit
) {
    // The interaction source is remembered and indication is null, so a tap shows no ripple. The
    // only feedback is the change of container colour.
    val interactionSource = remember { MutableInteractionSource() }
    Card(
        modifier = modifier
            .height(30.dp)
            .padding(1.dp, 1.dp, 1.dp, 1.dp)
            .selectable(
                selected = enabled,
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            ),
        shape = RoundedCornerShape(30),
        colors = CardDefaults.cardColors(containerColor = if (enabled) Color.White else Color(238, 238, 239))
    ) {
        // The label is the mode's name property as it is, not a localized string resource.
        Text(text = mode.name)
    }
}

@Composable
fun ReadingTypeSetting() {
    val readersSettingsVM by rememberDependency(null) { di -> di.lazyInstance<ReadersSettingsViewModel>() }
    val selectedMode by readersSettingsVM.value.readingMode.collectAsState()
    // List order sets the order on screen: SCROLL on the left, TAP on the right. Adding a mode
    // here adds a cell, and the weights share the width equally.
    val modes = listOf(ReadingMode.SCROLL, ReadingMode.TAP)

    Column(modifier = Modifier.padding(15.dp).fillMaxWidth()) {
        Text(
            text = stringResource(R.string.combo_type_of_reading_setting),
            color = Color.Black,
            fontSize = 18.sp,
            modifier = Modifier.padding(0.dp, 0.dp, 0.dp, 10.dp)
        )
        Row(
            modifier = Modifier
                .padding(2.dp, 0.dp)
                .fillMaxWidth()
                .wrapContentHeight()
                .clip(RoundedCornerShape(30))
                .background(Color(238, 238, 239))
        ) {
            // For each index, the cell is enabled when the collected mode equals modes[it]. The
            // click lambda captures that same index, so tapping the second cell calls
            // setReadingMode(TAP).
            repeat(modes.size) {
                Box(Modifier.weight(1f).padding(4.dp)) {
                    ReadingModeChoice(
                        modifier = Modifier.fillMaxWidth(),
                        enabled = selectedMode == modes[it],
                        mode = modes[it],
                        onClick = { readersSettingsVM.value.setReadingMode(modes[it]) }
                    )
                }
            }
        }
    }
}
