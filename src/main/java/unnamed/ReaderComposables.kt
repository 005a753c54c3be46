/*
 * Loads an episode and shows it as a scrolling list of styled paragraphs. ReaderScreen starts
 * loading through ReadersViewModel and shows one of three things: an error, a spinner, or
 * ProseReader once both the read data and the reader settings exist. ProseReader restores the
 * saved paragraph position, records analytics once per episode, and passes a list-state supplier
 * to ProseReaderContent. ProseReaderContent stacks the top bar, paragraph list, bottom bar and
 * settings panel, toggles the panel on taps, and writes the first visible index back into ReadData
 * while a scroll runs.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch
import fenbenor.me.R
import fenbenor.me.core.AppError

/**
 * Reader screen: loads the episode, then shows either the error, a progress indicator
 * or the prose reader with its top bar, bottom bar and settings panel.
 */
@Composable
fun ProseReaderContent(
    readData: State<ReadData?>,
    listState: () -> LazyListState,
    paragraphs: List<String>,
    readerSettings: State<Any?>,
) {
    val readersSettingsVM: ReadersSettingsViewModel by rememberInstance()
    val readersViewModel: ReadersViewModel by rememberInstance()
    val router: Router by rememberInstance()
    val scope = rememberCoroutineScope()
    val shareUseCase: ShareUseCase by rememberInstance()
    val colors = readersSettingsVM.colors.collectAsState()
    val interactionSource = remember { MutableInteractionSource() }
    val settingsVisible = remember { mutableStateOf(false) }
    val scrollStarted = remember { mutableStateOf(false) }
    // derivedStateOf means readers are invalidated only when the index itself changes, not on
    // every pixel of scroll offset.
    val firstVisibleIndex = remember { derivedStateOf { listState().firstVisibleItemIndex } }
    // canScrollForward is also false for an empty list or one shorter than the viewport, so in
    // that case the bottom bar starts hidden.
    val reachedEnd = remember { derivedStateOf { !listState().canScrollForward } }

    // Key of the last paragraph item, restarts the progress tracking when the content changes.
    val lastParagraphKey = "Paragraph-" + (paragraphs.size - 1)
    // For 12 paragraphs the key is "Paragraph-11", the same format as the item keys built below. A
    // change in paragraph count therefore cancels and relaunches trackProgress with the new last
    // key.
    LaunchedEffect(listState(), lastParagraphKey) {
        readersViewModel.trackProgress(readData.value, paragraphs, listState(), lastParagraphKey)
    }
    LaunchedEffect(listState()) {
        scrollStarted.value = false
        // This launches in the composition-scoped coroutine scope, not the effect's own scope.
        // Restarting this effect does not cancel it; leaving composition does.
        scope.launch { router.onReaderShown(readData.value) }
    }
    // The index is written back only while a scroll is in progress, so a position set some other
    // way is not overwritten during composition.
    if (listState().isScrollInProgress && !scrollStarted.value) {
        // Reading the index here recomposes on each index change while the scroll runs.
        val index = firstVisibleIndex.value
        // SideEffect runs only after a successful composition, so the mutable paragraphIndex is
        // changed outside composition. ProseReader reads it as the starting position the next time
        // it creates a list state.
        SideEffect {
            readData.value?.paragraphIndex = index
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        Box(modifier = Modifier.height(56.dp).fillMaxWidth().align(Alignment.TopCenter)) {
            ReaderTopBar(
                readData.value!!.episode.title,
                readData.value?.episode?.cover,
                settingsVisible,
                {
                    // The paragraph index is read when the button is tapped, so sharing points at
                    // the paragraph on screen at that moment.
                    scope.launch { shareUseCase.share(readData.value, firstVisibleIndex.value) }
                },
            )
        }
        Box(modifier = Modifier.padding(top = 56.dp).fillMaxSize()) {
            ListScrollbar(listState(), false, true, 4.dp, 0.dp) {
                LazyColumn(
                    state = listState(),
                    modifier = Modifier
                        .fillMaxSize()
                        .background(colors.value!!.backgroundColor)
                        .clickable(interactionSource = interactionSource, indication = null) {
                            // A tap anywhere on the text toggles the settings panel. With
                            // indication set to null no ripple is drawn.
                            settingsVisible.value = !settingsVisible.value
                        },
                ) {
                    // These keys must keep the "Paragraph-$index" format that lastParagraphKey
                    // mirrors. Only paragraph 0 is drawn without a first-line indent.
                    itemsIndexed(paragraphs, key = { index, _ -> "Paragraph-$index" }) { index, paragraph ->
                        ParagraphText(index != 0, paragraph, readersSettingsVM.textAlignment)
                    }
                }
            }
        }
        // The bottom bar is hidden once the end is reached and moves above the opened settings panel.
        Box(
            modifier = Modifier
                .height(
                    if (!reachedEnd.value) {
                        // When the panel is open, the 216 dp box minus the 160 dp bottom padding
                        // leaves a 56 dp bar that sits just above the panel area.
                        if (settingsVisible.value) 216.dp else 56.dp
                    } else {
                        0.dp
                    }
                )
                .padding(bottom = if (settingsVisible.value) 160.dp else 0.dp)
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
        ) {
            ReaderBottomBar(true)
        }
        // While the panel is collapsed to zero height this box has no area to tap. When the panel
        // is open, a tap on it keeps it open rather than toggling it.
        Box(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .clickable { settingsVisible.value = true }
        ) {
            ReaderSettingsPanel(settingsVisible)
        }
    }
}

@Composable
fun ProseReader(readData: State<ReadData?>, readerSettings: State<Any?>) {
    val paragraphs = readData.value?.paragraphs ?: emptyList()
    val paragraphIndex = readData.value!!.paragraphIndex
    val size = paragraphs.size
    // The saved index is clamped to the list: a saved 30 with 20 paragraphs starts at 19. An empty
    // list starts at 0, since coerceIn(0, -1) would throw. The initial value is used only when the
    // list state is first created.
    val listState = rememberLazyListState(if (size <= 0) 0 else paragraphIndex.coerceIn(0, size - 1))
    // Keyed on the episode id, so both events are sent once per episode, not on every
    // recomposition.
    LaunchedEffect(readData.value!!.episode.id) {
        Analytics.track(ScreenEvent("ProseReader", readData.value!!.episode.storyId, "reader"))
        Analytics.track(
            ReaderEvent(
                readData.value!!.episode.title,
                "read",
                readData.value!!.episode.id,
                readData.value!!.episodeLinks.next != null,
                readData.value!!.episodeLinks.previous != null,
            )
        )
    }
    // The list state is passed as a lambda, so ProseReaderContent reads it when needed instead of
    // taking it as a fixed parameter.
    Scaffold { _ ->
        ProseReaderContent(readData, { listState }, paragraphs, readerSettings)
    }
}

@Composable
fun ReaderError(error: AppError) {
    val context = LocalContext.current
    Box(
        modifier = Modifier.fillMaxSize().background(Color.Black, RectangleShape).padding(24.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = describeError(error, context),
            color = colorResource(R.color.reader_text_for_black_back),
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
fun ParagraphText(withIndent: Boolean, text: String, alignment: String) {
    val readersSettingsVM: ReadersSettingsViewModel by rememberInstance()
    val colors = readersSettingsVM.colors.collectAsState()
    val fontSize = readersSettingsVM.fontSize.collectAsState()
    val lineHeight = readersSettingsVM.lineHeight.collectAsState()
    val serif = readersSettingsVM.serif.collectAsState()
    // The first line of text is indented 40 sp when withIndent is true and not indented otherwise.
    val annotatedText = buildAnnotatedString {
        append(
            AnnotatedString(
                text,
                ParagraphStyle(textIndent = TextIndent(firstLine = if (withIndent) 40.sp else 0.sp))
            )
        )
    }
    val textColor = colors.value!!.textColor
    val style = TextStyle(
        fontSize = fontSize.value!!.toInt().sp,
        fontStyle = FontStyle.Normal,
        fontFamily = if (serif.value) FontFamily.Serif else FontFamily.SansSerif,
    )
    // Any alignment string other than the four listed is drawn left-aligned, the same as "left".
    val textAlign = when (alignment) {
        "center" -> TextAlign.Center
        "justify" -> TextAlign.Justify
        "left" -> TextAlign.Left
        "right" -> TextAlign.Right
        else -> TextAlign.Left
    }
    Text(
        text = annotatedText,
        modifier = Modifier.padding(10.dp, 10.dp, 10.dp, 0.dp),
        color = textColor,
        textAlign = textAlign,
        lineHeight = lineHeight.value!!.toInt().sp,
        style = style,
    )
}

@Composable
fun ReaderSettingsPanel(visible: State<Boolean>) {
    // When hidden, the panel stays composed but is collapsed to 0 dp, so both settings sections
    // are still built.
    val modifier = if (visible.value) {
        Modifier.wrapContentHeight().background(Color.LightGray, RectangleShape)
    } else {
        Modifier.height(0.dp).background(Color.LightGray, RectangleShape)
    }
    Column(modifier = modifier) {
        UpperSettingsSection()
        HorizontalDivider(
            modifier = Modifier.padding(15.dp, 10.dp, 15.dp, 0.dp),
            thickness = 1.dp,
            color = Color.Gray,
        )
        LowerSettingsSection()
    }
}

@Composable
fun ReaderScreen(episodeId: String) {
    val readersViewModel: ReadersViewModel by rememberInstance()
    val readersSettingsViewModel: ReadersSettingsViewModel by rememberInstance()
    // remember keeps the first readData state object for the life of this screen; load fills that
    // same object.
    val readData = remember { readersViewModel.readData }
    val error = readersViewModel.error
    val readerSettings = readersViewModel.readerSettings.collectAsState()
    // Loading restarts only when episodeId changes, not on recomposition.
    LaunchedEffect(episodeId) {
        readersViewModel.load(episodeId, readData, readersSettingsViewModel)
    }
    // An error takes precedence over loaded data. If data is present but settings are still null,
    // nothing is drawn.
    if (error.value != null) {
        ReaderError(error.value!!)
    } else if (readData.value?.episode != null) {
        if (readerSettings.value != null) {
            ProseReader(readData, readerSettings)
        }
    } else {
        Box(
            modifier = Modifier.size(150.dp).fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            CircularProgressIndicator(
                color = colorResource(R.color.reader_text_for_black_back),
                strokeWidth = 5.dp,
            )
        }
    }
}
