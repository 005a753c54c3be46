/*
 * Renders a vertically scrolling episode reader in Compose. ProseLoader starts the episode load
 * once and then shows an error view, a spinner or ChapterNavigation, depending on the view model's
 * state. ChapterNavigation owns the ScrollState and clamps the saved scroll position to the
 * current scroll range. ProseScreen scrolls to that position and stacks one zoomable ComicImage
 * per paragraph URL, then EndingBanner and, once present, the end-of-episode screen.
 * ChapterNavigation and ProseScreen dereference state.value with !!, so they must only be shown
 * after ProseLoader has seen a non-null episode and paragraph list.
 */
package unnamed

import android.app.Activity
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import coil.compose.AsyncImage
import coil.request.ImageRequest
import kotlinx.coroutines.launch
import fenbenor.me.R
import fenbenor.me.core.AppError
import fenbenor.me.presentation.prose.EndEpisodeFragmentParams

/**
 * Draws a black base, then the image loaded from text when text is non-null, then the gradient
 * with the caption. Box draws later children on top, so this order keeps the caption visible over
 * the image. isFree counts as free only when it is exactly true, so null behaves like false.
 */
@Composable
fun EndingBanner(text: String?, isFree: Boolean?, hasNews: Boolean, count: Int) {
    // Free episodes with no news get a 160 dp banner and every other case gets 80 dp; for example,
    // isFree=true with hasNews=false gives 160, and isFree=null gives 80.
    val h = if (isFree == true && !hasNews) 160f else 80f
    Box(modifier = Modifier.fillMaxWidth().height(h.dp)) {
        Box(
            modifier = Modifier.fillMaxWidth().height(h.dp)
                .background(colorResource(R.color.black))
                .align(Alignment.BottomCenter)
        )
        if (text != null) {
            val context = LocalContext.current
            val req = ImageRequest.Builder(context).data(text).crossfade(true).build()
            AsyncImage(
                model = req,
                contentDescription = null,
                modifier = Modifier.fillMaxWidth().height(h.dp),
                onState = { },
                contentScale = ContentScale.Crop
            )
        }
        // Gradient overlay carrying the caption
        Box(
            modifier = Modifier.fillMaxWidth().height(h.dp)
                .background(Brush.verticalGradient(listOf(Color.Transparent, Color.Black)))
                .align(Alignment.BottomCenter)
        ) {
            Row(modifier = Modifier) {
                // Free with news shows the end phrase, free without news shows the check-news
                // phrase, and anything else (not free, or null) shows the to-be-continued phrase.
                val txt =
                    if (isFree == true && hasNews) R.string.prose_theend_phrase
                    else if (isFree == true && !hasNews) R.string.prose_check_news_phrase
                    else R.string.comics_tobe_continued_phrase
                Text(
                    stringResource(id = txt),
                    modifier = Modifier.padding(start = 10.dp, top = 10.dp, end = 10.dp, bottom = 0.dp),
                    color = colorResource(R.color.lightGrey),
                    style = TextStyle(fontSize = 16.sp, fontStyle = FontStyle.Normal)
                )
                // The number beside the caption appears only in the to-be-continued case; for
                // example, isFree=false with count=3 shows that phrase followed by 3, while both
                // free cases show an empty string.
                val num =
                    if (isFree == true && hasNews) ""
                    else if (isFree == true && !hasNews) ""
                    else count.toString()
                Text(
                    text = num,
                    modifier = Modifier.padding(start = 0.dp, top = 10.dp, end = 0.dp, bottom = 0.dp),
                    color = colorResource(R.color.lightGrey),
                    style = TextStyle(fontSize = 16.sp, fontStyle = FontStyle.Normal)
                )
            }
        }
    }
}

/**
 * Shows one remote image at full width, with its height following the image, and lets the user
 * pinch and drag it. Scale and offset live in remembered state per call site, so each image
 * created in ProseScreen's loop keeps its own zoom and position.
 */
@Composable
fun ComicImage(url: String) {
    var myScale by remember { mutableFloatStateOf(1f) }
    var myOffset by remember { mutableStateOf(Offset(0f, 0f)) }
    val gestureSettings by rememberUpdatedState(GestureSettings.Default)
    val gesturesEnabled by rememberUpdatedState(true)
    val layerIndex by remember { mutableFloatStateOf(0f) }
    val context = LocalContext.current
    val req = ImageRequest.Builder(context).data(url).crossfade(true).build()
    val imageModifier = Modifier.wrapContentHeight().fillMaxWidth()
        .zIndex(layerIndex)
        .pointerInput(gestureSettings, gesturesEnabled) {
            // Each zoom factor multiplies into the running scale and each pan adds to the offset,
            // with no bounds applied; for example, pinches of 1.5 and then 2 leave a scale of 3.
            detectTransformGestures { _, pan, zoom, _ ->
                myScale *= zoom
                myOffset += pan
            }
        }
        .graphicsLayer {
            // Reading the state inside the graphicsLayer block applies zoom and pan in the layer
            // phase, so gestures redraw the transformed layer without changing the layout size,
            // and neighbouring items keep their place.
            scaleX = myScale
            scaleY = myScale
            translationX = myOffset.x
            translationY = myOffset.y
        }
    val myImagePlaceholder = painterResource(R.drawable.ic_pic_placeholder)
    val myImagePlaceholderError = painterResource(R.drawable.ic_pic_error_placeholder)

    // Coil shows the placeholder painter while the request loads and the error painter if it
    // fails.
    AsyncImage(
        model = req,
        contentDescription = null,
        modifier = imageModifier,
        placeholder = myImagePlaceholder,
        error = myImagePlaceholderError,
        contentScale = ContentScale.FillWidth
    )
}

/**
 * Must be composed only while state.value is non-null, because scrollPosition is read with !!.
 */
@Composable
fun ChapterNavigation(state: MutableState<ComicReadState?>, episodeState: State<EndEpisodeFragmentParams?>) {
    val scrollState = rememberScrollState()
    val router: Router by rememberInstance()
    val readersViewModel: ReadersViewModel by rememberInstance()
    val scrollPosition = state.value!!.scrollPosition
    val maxScroll = scrollState.maxValue
    // Reading scrollState.maxValue here recomposes this function whenever the scroll range
    // changes, so the target follows the range as images load. For example, a saved 2400 with a
    // max of 1500 gives 1500, then 2400 once the max reaches 3000, and 0 while nothing is
    // scrollable.
    val progress = if (maxScroll <= 0) 0f else scrollPosition.coerceIn(0, maxScroll).toFloat()
    var isNextChapterDialog by remember { mutableStateOf(false) }
    var isPreviousChapterDialog by remember { mutableStateOf(false) }
    var imagesNotLoaded by remember { mutableIntStateOf(0) }
    var imagesLoaded by remember { mutableIntStateOf(0) }
    LaunchedEffect(scrollState) { }
    // The content lambda ignores the Scaffold padding, and ProseScreen pads for the status bar
    // itself. onDismissRequest hands down the single remembered ScrollState, so the position
    // survives recompositions of ProseScreen.
    Scaffold(
        topBar = { ReaderTopBar(state) },
        content = { _ ->
            ProseScreen(
                state = state, episode = episodeState, totalHeightIn = progress,
                onDismissRequest = { scrollState },
                onNextChapter = { imagesNotLoaded = it },
                onPrevChapter = { imagesLoaded = it }
            )
        }
    )
}

/**
 * The outer Box reports its height through onNextChapter, and the 1 dp Spacer after the images
 * reports its y position in the root through onPrevChapter. The inner Box scrolls with the
 * ScrollState returned by onDismissRequest.
 */
@Composable
fun ProseScreen(
    state: MutableState<ComicReadState?>, episode: State<EndEpisodeFragmentParams?>,
    totalHeightIn: Float, onDismissRequest: () -> ScrollState, onNextChapter: (Int) -> Unit, onPrevChapter: (Int) -> Unit
) {
    Box(modifier = Modifier.fillMaxSize().onSizeChanged { onNextChapter(it.height) }) {
        Box(
            modifier = Modifier.statusBarsPadding().fillMaxWidth()
                .verticalScroll(onDismissRequest())
                .background(colorResource(R.color.black))
                .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
        ) {
            // Keyed on the clamped target, so the restore re-runs only while loading images raise
            // it; a position beyond the first, shorter max is reached on a later pass.
            LaunchedEffect(totalHeightIn) {
                onDismissRequest().scrollTo(totalHeightIn.toInt())
            }
            Column(modifier = Modifier) {
                // Each paragraph entry is used as an image URL and dereferenced with !!, so a null
                // list or a null entry throws during composition.
                val size = state.value!!.paragraphs!!.size
                for (i in 0 until size) {
                    ComicImage(url = state.value!!.paragraphs!![i]!!)
                }
                Spacer(
                    modifier = Modifier.height(1.dp)
                        .onGloballyPositioned { onPrevChapter(it.positionInRoot().y.toInt()) }
                )
                // The episode title is passed as EndingBanner's text, which that function loads as
                // image data. The shown count is the zero-based index plus one, so index 0 shows
                // 1.
                EndingBanner(
                    state.value!!.episode.title,
                    state.value!!.isFree,
                    state.value!!.episode.hasNews,
                    state.value!!.index + 1
                )
                // The end-of-episode screen appears only after the collected endEpisodeParams
                // value becomes non-null.
                episode.value?.let { EndEpisodeScreen(params = it) }
            }
        }
    }
}

/**
 * loadEpisode runs once each time this enters composition, because the Unit key never changes, so
 * a different genericKey on recomposition does not reload. An error takes priority over loaded
 * content, and the spinner shows until both episode and paragraphs are non-null.
 */
@Composable
fun ProseLoader(genericKey: String) {
    val readersViewModel: ReadersViewModel by rememberInstance()
    val state = remember { readersViewModel.state }
    val error = readersViewModel.error
    val episodeParams = readersViewModel.endEpisodeParams.collectAsState()
    LaunchedEffect(Unit) { readersViewModel.loadEpisode(genericKey) }
    if (error.value != null) {
        ReaderError(error.value!!)
    } else {
        if (state.value?.episode != null && state.value?.paragraphs != null)
            ChapterNavigation(state, episodeParams)
        else
            Box(modifier = Modifier.size(150.dp).fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(
                    color = colorResource(R.color.reader_text_for_black_back),
                    strokeWidth = 5.dp
                )
            }
    }
}

/**
 * Back finishes the hosting activity, and the cast fails if LocalActivity does not supply an
 * Activity. Share runs in this composable's coroutine scope, which is cancelled when the bar
 * leaves composition, and it does nothing while state.value is null. The title stays empty until
 * an episode is present.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReaderTopBar(state: MutableState<ComicReadState?>) {
    val shareUseCase: ShareUseCase by rememberInstance()
    val scope = rememberCoroutineScope()
    val hostActivity = LocalActivity.current as Activity
    TopAppBar(
        title = {
            Text(text = state.value?.episode?.title.orEmpty())
        },
        modifier = Modifier.height(56.dp),
        navigationIcon = {
            IconButton(onClick = { hostActivity.finish() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        },
        actions = {
            IconButton(onClick = { scope.launch { state.value?.let { shareUseCase.share(it) } } }) {
                Icon(Icons.Filled.Share, contentDescription = null)
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Black)
    )
}
