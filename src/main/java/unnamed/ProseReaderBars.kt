package unnamed

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import fenbenor.me.R

/*
 * The prose reader's bars and settings sections (ReaderComposables' ProseReaderContent and
 * ReaderSettingsPanel).
 */

/** The episode's title beside its cover, a back button that closes the screen, share and settings. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReaderTopBar(title: String, cover: String?, settingsVisible: MutableState<Boolean>, onShare: () -> Unit) {
    val activity = LocalContext.current as? Activity
    TopAppBar(
        title = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                if (cover != null) {
                    AsyncImage(
                        model = cover,
                        contentDescription = null,
                        modifier = Modifier.padding(end = 8.dp).size(32.dp).clip(CircleShape),
                        contentScale = ContentScale.Crop,
                    )
                }
                Text(text = title, color = Color.White, maxLines = 1)
            }
        },
        modifier = Modifier.height(56.dp),
        navigationIcon = {
            IconButton(onClick = { activity?.finish() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = Color.White)
            }
        },
        actions = {
            IconButton(onClick = onShare) {
                Icon(Icons.Filled.Share, contentDescription = null, tint = Color.White)
            }
            IconButton(onClick = { settingsVisible.value = !settingsVisible.value }) {
                Icon(Icons.Filled.Settings, contentDescription = null, tint = Color.White)
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Black),
    )
}

/**
 * [content], a list on [state], with a scrollbar of [thickness] at its right edge ([onLeft]: its left),
 * [padding] in from it. The thumb's length and place follow the visible share of the items; with
 * [alwaysShown] false it shows only while the list scrolls.
 */
@Composable
fun ListScrollbar(
    state: LazyListState,
    onLeft: Boolean,
    alwaysShown: Boolean,
    thickness: Dp,
    padding: Dp,
    content: @Composable BoxScope.() -> Unit,
) {
    Box(modifier = Modifier.fillMaxSize()) {
        content()
        val info = state.layoutInfo
        val total = info.totalItemsCount
        val visible = info.visibleItemsInfo.size
        if (total > 0 && visible < total && (alwaysShown || state.isScrollInProgress)) {
            val height = with(LocalDensity.current) { info.viewportSize.height.toDp() }
            val thumb = height * visible / total
            val top = (height - thumb) * state.firstVisibleItemIndex / (total - visible).coerceAtLeast(1)
            Box(
                modifier = Modifier
                    .align(if (onLeft) Alignment.TopStart else Alignment.TopEnd)
                    .padding(start = if (onLeft) padding else 0.dp, end = if (onLeft) 0.dp else padding)
                    .offset(y = top.coerceAtMost(height - thumb))
                    .width(thickness)
                    .height(thumb)
                    .background(Color.Gray, CircleShape)
            )
        }
    }
}

/** The strip under the text, black like the top bar, with a divider above it when [divided]. */
@Composable
fun ReaderBottomBar(divided: Boolean) {
    Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
        if (divided) {
            HorizontalDivider(thickness = 1.dp, color = Color.Gray)
        }
    }
}

/** The settings panel's upper section: font size, line spacing and the typeface (ReadingSettingsPanels). */
@Composable
fun UpperSettingsSection() = FontSizeControls()

/** The settings panel's lower section: the page colours (ReadingSettingsPanels). */
@Composable
fun LowerSettingsSection() = BackgroundColorSetting()
