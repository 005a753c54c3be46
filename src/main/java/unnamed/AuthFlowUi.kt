/*
 * Builds the sign-in, account-change and personal-account screens with Compose, and holds shared
 * helpers for layer drawing, channel collection, share links, text layout, sparse lookups and
 * search result mapping. AuthTopBarScaffold owns the flow state: it remembers the current step, an
 * error message, a loading flag and a coroutine scope, picks titles for the step, and passes all
 * of them to a scaffold with a top bar and a body lambda. AuthFlowContent lays out one form per
 * step, and each form keeps its input in remembered state and hands a click wrapper to AuthButton,
 * which swaps in a loading label and blocks clicks while loading. Each composable opens a restart
 * group, builds a change mask, runs or skips its body, and stores a restart block on the returned
 * scope.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.text.Layout
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import unnamed.authflow.AndroidCompositionLocals_androidKt
import com.parse.ParseException
import com.parse.ParseUser
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.util.ContentMetadata
import io.branch.referral.util.LinkProperties
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.coroutines.EmptyCoroutineContext
import org.jose4j.lang.JoseException
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.TextType
import fenbenor.me.R
import fenbenor.me.entities.Cover
import fenbenor.me.framework.SearchV3ItemDto
import fenbenor.me.services.UserSession
import unnamed.authflow.*
import unnamed.authflow.ActionLambda
import unnamed.authflow.AuthEntry
import unnamed.authflow.BitmapFiles
import unnamed.authflow.ButtonComposables
import unnamed.authflow.ComposableLambda
import unnamed.authflow.ComposeTypography
import unnamed.authflow.FlowSource
import unnamed.authflow.FlowWrapper
import unnamed.authflow.IndexedAction
import unnamed.authflow.ItemSource
import unnamed.authflow.LambdaBody
import unnamed.authflow.LayoutNodeRef
import unnamed.authflow.LinkContinuation
import unnamed.authflow.NodeList
import unnamed.authflow.Nodes
import unnamed.authflow.OwnerView
import unnamed.authflow.RenderTarget
import unnamed.authflow.ResultItem
import unnamed.authflow.SearchEntity
import unnamed.authflow.StateHolder
import unnamed.authflow.Style
import unnamed.authflow.TextRestart

/**
 * Subclasses implement render; the companion holds the constants, helpers and composables, all
 * exposed as JVM statics so callers reach them without an instance.
 */
abstract class AuthFlowUi {

    abstract fun render(target: RenderTarget, x: Float, y: Float)

    companion object {
        // Shared vectors of one to four components, all positive infinity, with negative-infinity
        // counterparts below; being fields, each is created once and reused by every caller.
        @JvmField
        val INFINITE_VECTOR_1 = Vector1(Float.POSITIVE_INFINITY)

        @JvmField
        val INFINITE_VECTOR_2 = Vector2(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY)

        @JvmField
        val INFINITE_VECTOR_3 = Vector3(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY)

        @JvmField
        val INFINITE_VECTOR_4 = Vector4(
            Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY,
            Float.POSITIVE_INFINITY
        )

        @JvmField
        val NEGATIVE_INFINITE_VECTOR_1 = Vector1(Float.NEGATIVE_INFINITY)

        @JvmField
        val NEGATIVE_INFINITE_VECTOR_2 = Vector2(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY)

        @JvmField
        val NEGATIVE_INFINITE_VECTOR_3 = Vector3(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY)

        @JvmField
        val NEGATIVE_INFINITE_VECTOR_4 = Vector4(
            Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY,
            Float.NEGATIVE_INFINITY
        )

        // A single lambda instance made at class load, so every use shares one object instead of
        // building a new one on each pass.
        @JvmField
        val COMPOSABLE_CONTENT = ComposableLambda(389658606, LambdaBody(17), false)

        @JvmField
        val DEFAULT_ACTION = IndexedAction(22)

        // Null-terminated three-digit version markers.
        @JvmField
        val VERSION_015 = byteArrayOf(48, 49, 53, 0)

        @JvmField
        val VERSION_010 = byteArrayOf(48, 49, 48, 0)

        @JvmField
        val VERSION_009 = byteArrayOf(48, 48, 57, 0)

        @JvmField
        val VERSION_005 = byteArrayOf(48, 48, 53, 0)

        @JvmField
        val VERSION_001 = byteArrayOf(48, 48, 49, 0)

        @JvmField
        val EXTRA_VERSION_001 = byteArrayOf(48, 48, 49, 0)

        @JvmField
        val EXTRA_VERSION_002 = byteArrayOf(48, 48, 50, 0)

        // ── Internal helpers ──────────────────────────────────────────────────

        @JvmStatic
        fun boxLong(value: Long): Long? = value

        // Wraps source in a FlowWrapper with its flag set to true.
        @JvmStatic
        fun wrapAsStateFlow(source: FlowSource): FlowWrapper = FlowWrapper(source, true)

        // Maps a section to a style through SectionSwitch.CASES, indexed by the section's ordinal.
        // A null section yields -1, which like any case outside 1 to 6 falls back to
        // Styles.DEFAULT; case 2 also gives DEFAULT, so DEFAULT is reached three ways.
        @JvmStatic
        fun styleForSection(section: Section?): Style {
            when (if (section == null) -1 else SectionSwitch.CASES[section.ordinal]) {
                1 -> return Styles.PRIMARY
                2 -> return Styles.DEFAULT
                3 -> return Styles.SECONDARY
                4 -> return Styles.TERTIARY
                5 -> return Styles.QUATERNARY
                6 -> return Styles.QUINARY
                else -> return Styles.DEFAULT
            }
        }

        // Draws layer into the canvas of scope in a fixed order: record the display list if
        // missing, enable Z for shadows, on a software canvas save or saveLayer and apply offset
        // and matrix, clip to the outline, register the layer with the parent layer, draw the
        // content, then undo each step in reverse. A released layer draws nothing and changes no
        // canvas state.
        @JvmStatic
        fun drawLayer(scope: LayerDrawScope, layer: RenderLayer) {
            // The parent layer is read from the scope before anything changes, because the
            // dependency bookkeeping below must attribute this layer to the layer that is drawing
            // it.
            val canvas = scope.drawContext().canvas()
            val parentLayer = scope.drawContext().graphicsLayer as RenderLayer?
            val impl = layer.impl
            if (!layer.isReleased) {
                // prepare runs before the display list check so the implementation is up to date
                // before it is recorded or drawn.
                layer.prepare()
                // Recording happens only when no display list exists yet; an exception from record
                // is caught and ignored, and drawing continues with whatever the implementation
                // holds.
                if (!impl.hasDisplayList()) {
                    try {
                        layer.impl.record(layer.density, layer.layoutDirection, layer, layer.drawBlock)
                    } catch (e: Throwable) {
                    }
                }
                // Shadow drawing needs Z enabled on the canvas; the same flag is checked at the
                // end to call disableZ, so enable and disable always come in pairs.
                val drawShadow = impl.shadowElevation() > 0.0F
                if (drawShadow) {
                    canvas.enableZ()
                }
                val nativeCanvas = CanvasBridge.nativeCanvas(canvas)
                val hardwareAccelerated = nativeCanvas.isHardwareAccelerated
                // Only software canvases get an explicit save, offset and matrix here; for
                // hardware-accelerated canvases these steps are skipped and impl.draw below
                // handles the drawing.
                if (!hardwareAccelerated) {
                    val topLeft = layer.topLeft
                    // topLeft and size are packed longs, high 32 bits for x or width and low 32
                    // bits for y or height. Example: topLeft (10 shl 32) or 20 gives left 10, top
                    // 20; size (100 shl 32) or 50 then gives right 110, bottom 70.
                    val left = (topLeft shr 32).toInt().toFloat()
                    val top = (topLeft and 0xffffffffL).toInt().toFloat()
                    val size = layer.size
                    val right = (size shr 32).toInt() + left
                    val bottom = (size and 0xffffffffL).toInt() + top
                    val alpha = impl.alpha()
                    val colorFilter = impl.colorFilter()
                    val blendMode = impl.blendMode()
                    // A plain save is used only when no offscreen layer is needed: alpha at least
                    // 1, blend mode 3, no color filter and compositing strategy other than 1. Any
                    // other combination goes through saveLayer over the layer bounds so alpha,
                    // blending or filtering apply to the layer as a whole.
                    if (!(alpha < 1.0F) && blendMode == 3 && colorFilter == null && impl.compositingStrategy() != 1) {
                        nativeCanvas.save()
                    } else {
                        // The Paint is created on first need and cached on the layer, so later
                        // draws reuse it and only update alpha, blend mode and color filter.
                        var paint = layer.layerPaint
                        if (paint == null) {
                            paint = PaintFactory.create()
                            layer.layerPaint = paint
                        }
                        paint.setAlpha(alpha)
                        paint.setBlendMode(blendMode)
                        paint.setColorFilter(colorFilter)
                        nativeCanvas.saveLayer(left, top, right, bottom, paint.nativePaint as Paint)
                    }
                    // Translation and matrix come after the save, so the nativeCanvas.restore at
                    // the end removes them together with the save or saveLayer.
                    nativeCanvas.translate(left, top)
                    nativeCanvas.concat(impl.matrix())
                }
                // Clipping only happens on a software canvas when the layer asks for it; it opens
                // its own save, closed after content is drawn.
                val clip = !hardwareAccelerated && layer.clip
                if (clip) {
                    canvas.save()
                    val outline = layer.outline()
                    // Each outline kind clips its own way: a rect clips directly, a rounded
                    // outline is turned into a path, a path outline clips with its own path; any
                    // other type reports a missing branch and returns.
                    if (outline is RectShapeOutline) {
                        DrawCanvas.clipRect(canvas, outline.rect)
                    } else if (outline is RoundedShapeOutline) {
                        // The clip path is cached on the layer and rewound for reuse, so repeated
                        // draws do not allocate a new path each time.
                        var path = layer.clipPath
                        if (path != null) {
                            path.path.rewind()
                        } else {
                            path = PathFactory.create()
                            layer.clipPath = path
                        }
                        DrawPath.addRoundRect(path, outline.roundRect)
                        canvas.clipPath(path)
                    } else {
                        if (outline !is PathShapeOutline) {
                            Errors.noWhenBranchMatched()
                            return
                        }
                        canvas.clipPath(outline.path)
                    }
                }
                // When another layer is drawing, this layer is recorded as its dependency. The
                // tracker keeps a single dependency until a second one arrives, then moves both
                // into a set and clears the single slot, so the one-child case needs no set.
                if (parentLayer != null) {
                    val tracker = parentLayer.childDependencies
                    // Dependencies may only be added while the parent is tracking; otherwise
                    // Preconditions.fail is called with that message.
                    if (!tracker.tracking) {
                        Preconditions.fail("Only add dependencies during a tracking")
                    }
                    val dependencies = tracker.dependencySet as RenderLayerSet?
                    if (dependencies != null) {
                        dependencies.add(layer)
                    } else if (tracker.singleDependency as RenderLayer? != null) {
                        val newSet = RenderLayerSet()
                        val existing = tracker.singleDependency as RenderLayer
                        newSet.add(existing)
                        newSet.add(layer)
                        tracker.dependencySet = newSet
                        tracker.singleDependency = null
                    } else {
                        tracker.singleDependency = layer
                    }
                    // The new record is compared with the previous one: a layer found in the old
                    // set or old single slot is removed from it and not counted again, and only a
                    // layer not seen last time increments parentCount. Example: a layer also drawn
                    // by this parent last pass makes remove return true, so added is false and
                    // parentCount stays.
                    val oldDependencies = tracker.oldDependencySet as RenderLayerSet?
                    val added: Boolean
                    if (oldDependencies != null) {
                        added = !oldDependencies.remove(layer)
                    } else if (tracker.oldSingleDependency as RenderLayer? !== layer) {
                        added = true
                    } else {
                        tracker.oldSingleDependency = null
                        added = false
                    }
                    if (added) {
                        layer.parentCount++
                    }
                }
                // A software canvas draws the content through a drawing scope cached on the layer;
                // a hardware canvas hands the whole layer to impl.draw.
                if (!(canvas as AndroidDrawCanvas).canvas.isHardwareAccelerated) {
                    var drawScope = layer.drawScope
                    if (drawScope == null) {
                        drawScope = LayerDrawingScope()
                        layer.drawScope = drawScope
                    }
                    // The scope's draw context is shared state, so its density, layout direction,
                    // canvas, size and layer are saved first and put back in the finally block,
                    // even when drawContent throws.
                    val context = drawScope.drawContext
                    val density = layer.density
                    val direction = layer.layoutDirection
                    val layerSize = DrawHelpers.toSize(layer.size)
                    val params = (context.owner as LayerDrawingScope).drawParams
                    val previousDensity = params.density
                    val previousDirection = params.layoutDirection
                    val previousCanvas = context.canvas()
                    val previousSize = context.size()
                    val previousLayer = context.graphicsLayer as RenderLayer?
                    context.setDensity(density)
                    context.setLayoutDirection(direction)
                    context.setCanvas(canvas)
                    context.setSize(layerSize)
                    context.graphicsLayer = layer
                    // This save is matched by the restore in finally, keeping any canvas changes
                    // made by drawContent inside the layer.
                    canvas.save()
                    try {
                        layer.drawContent(drawScope)
                    } finally {
                        canvas.restore()
                        context.setDensity(previousDensity)
                        context.setLayoutDirection(previousDirection)
                        context.setCanvas(previousCanvas)
                        context.setSize(previousSize)
                        context.graphicsLayer = previousLayer
                    }
                } else {
                    impl.draw(canvas)
                }
                // Undo runs in reverse of setup: the clip save first, then Z, then the outer save
                // or saveLayer from the software path.
                if (clip) {
                    canvas.restore()
                }
                if (drawShadow) {
                    canvas.disableZ()
                }
                if (!hardwareAccelerated) {
                    nativeCanvas.restore()
                }
            }
        }

        // Emits every element of channel to collector in order until iteration ends. A
        // ThrowingCollector rethrows its stored error before anything is read. When consume is set
        // the channel is cancelled afterwards: with no cause on success, or on failure with the
        // exception itself if it is a CancellationException and otherwise wrapped with the
        // consumer-failed message; the original exception is rethrown either way.
        @JvmStatic
        suspend fun collectChannel(collector: Collector, channel: ReceiveChannelRef, consume: Boolean) {
            if (collector is ThrowingCollector) {
                throw collector.error
            }
            try {
                val iterator = channel.iterator()
                while (iterator.hasNext()) {
                    collector.emit(iterator.next())
                }
            } catch (e: Throwable) {
                // Cancelling before the rethrow tells the producer that no one will read further
                // elements.
                if (consume) {
                    channel.cancel(
                        if (e is CancellationException) e
                        else Cancellations.create("Channel was consumed, consumer had failed", e)
                    )
                }
                throw e
            }
            if (consume) {
                channel.cancel(null)
            }
        }

        // Builds the share object and link properties, then waits for the short URL: the waiter
        // wraps the intercepted continuation, is made cancellable before the request starts, and
        // is resumed through ShortUrlCallback. The returned value is whatever getResult yields at
        // that point. The story title, when there is a story, is passed as the single tag.
        @JvmStatic
        fun createBranchInviteLink(
            context: Context, campaign: String, story: ShareableStory?, inviterId: String,
            continuation: LinkContinuation
        ): Any? {
            val branchObject = buildBranchObject(story, inviterId)
            val properties = buildLinkProperties(campaign, if (story != null) story.title() else null)
            val waiter = CancellableWaiter(1, Continuations.intercepted(continuation))
            waiter.initCancellability()
            branchObject.a(context, properties, ShortUrlCallback(waiter))
            return waiter.getResult()
        }

        // Fills a share object for an invite. h is set to 1, inviterId always goes into the
        // metadata's custom data, and f gets the story's image URL or a fixed default image when
        // the story is null or has no image. With a story, its title goes to d and its objectId
        // and storyTextId into the custom data; the metadata is attached to g last.
        @JvmStatic
        fun buildBranchObject(story: ShareableStory?, inviterId: String): BranchUniversalObject {
            val branchObject = BranchUniversalObject()
            branchObject.h = 1
            val metadata = ContentMetadata()
            val customData = metadata.x
            customData.put("inviterId", inviterId)
            val fallbackImage = "https://cdn.example/share/default.jpg"
            if (story == null) {
                branchObject.f = "https://cdn.example/share/default.jpg"
            } else {
                val image = story.imageUrl()
                branchObject.f = image ?: fallbackImage
                branchObject.d = story.title()
                customData.put("objectId", story.objectId())
                customData.put("storyTextId", story.storyTextId())
            }
            branchObject.g = metadata
            return branchObject
        }

        // Returns one value per child of the handle's layout node, in child order.
        // isSemanticallyVisible is called once for the parent, so every child gives its lookahead
        // value or every child gives its current value; the list is sized from the backing count
        // before filling.
        @JvmStatic
        fun getNodeTexts(handle: LayoutHandle): ArrayList<Any?> {
            val node = (handle as LayoutNodeHolder).layoutNode()
            val lookahead = isSemanticallyVisible(node)
            val children = node.children() as NodeList
            val list = ArrayList<Any?>(children.backing.count)
            val size = children.size
            for (index in 0 until size) {
                val child = children[index] as LayoutNodeRef
                list.add(if (lookahead) child.lookaheadValue() else child.currentValue())
            }
            return list
        }

        @JvmStatic
        fun adjustLineForOffset(layout: Layout, offset: Int, upstream: Boolean): Int {
            if (offset <= 0) {
                return 0
            }
            if (offset >= layout.text.length) {
                return layout.lineCount - 1
            }
            var line = layout.getLineForOffset(offset)
            val lineStart = layout.getLineStart(line)
            val lineEnd = layout.getLineEnd(line)
            if (lineStart == offset || lineEnd == offset) {
                if (lineStart == offset) {
                    if (upstream) {
                        line--
                        return line
                    }
                } else if (!upstream) {
                    line++
                    return line
                }
            }
            return line
        }

        // Adds every given tag, nulls included, to tag list b, then campaign and the literal
        // "Android", so the given tags come first. i and c are set to campaign and h to "Android".
        @JvmStatic
        fun buildLinkProperties(campaign: String, vararg tags: String?): LinkProperties {
            val properties = LinkProperties()
            val iterator = ArrayHelpers.asList(tags).iterator()
            val tagList = properties.b
            while (iterator.hasNext()) {
                tagList.add(iterator.next() as String?)
            }
            tagList.add(campaign)
            tagList.add("Android")
            properties.i = campaign
            properties.h = "Android"
            properties.c = campaign
            return properties
        }

        // Reads a named parameter that must be a String or absent; a missing key or null value
        // returns null. Any other value fails the cast and raises JoseException whose message
        // names the parameter and the kind found: Number, Boolean, Array for lists, Object for
        // maps, otherwise unknown.
        @JvmStatic
        fun getStringParam(name: String, map: Map<*, *>): String? {
            val value = map[name]
            try {
                return value as String?
            } catch (e: ClassCastException) {
                val builder = SharedHelpers.startBuilder("'", name, "' parameter was ")
                val message = StringJoins.finishWith(
                    if (value !is Number)
                        if (value !is Boolean)
                            if (value !is List<*>)
                                if (value !is Map<*, *>) if (value is String) "String" else "unknown" else "Object"
                            else "Array"
                        else "Boolean"
                    else "Number", " type but is required to be a String.", builder
                )
                throw JoseException(message)
            }
        }

        // Converts the color to HSV, halves saturation and keeps 90 percent of value, then
        // converts back; hue is untouched. Example: saturation 0.8 and value 1.0 come back as 0.4
        // and 0.9.
        @JvmStatic
        fun darkenColor(color: Long): Long {
            val hsv = FloatArray(3)
            Color.colorToHSV(GraphicsUtils.toArgb(color), hsv)
            hsv[1] *= 0.5F
            hsv[2] *= 0.9F
            return GraphicsUtils.colorFromArgb(Color.HSVToColor(hsv))
        }

        // Looks up key in a table whose hashes array is sorted for binary search. Since several
        // keys may share a hash, a hit is checked against the key, then equal hashes are scanned
        // forward and then backward. A negative search result is returned as is; if the hash
        // exists but the key does not, the result is the bitwise inverse of the slot after the
        // last equal hash, a negative insertion point. Example: hashes 3,5,5,7 with an absent key
        // of hash 5 stops next at 3 and returns -4. An empty table returns -1, the inverse of 0.
        @JvmStatic
        fun findIndexOfValue(table: HashedArray, key: Any?, hash: Int): Int {
            val size = table.size
            if (size == 0) {
                return -1
            }
            var index: Int
            try {
                index = BinarySearch.search(size, hash, table.hashes)
            } catch (e: IndexOutOfBoundsException) {
                ConcurrentModification.raise()
                return 0
            }
            if (index < 0 || key == table.keys[index]) {
                return index
            }
            var next = index + 1
            while (next < size && table.hashes[next] == hash) {
                if (key == table.keys[next]) {
                    return next
                }
                next++
            }
            index--
            while (index >= 0 && table.hashes[index] == hash) {
                if (key == table.keys[index]) {
                    return index
                }
                index--
            }
            return next.inv()
        }

        // An inputType of 0 means the field has no input type set.
        @JvmStatic
        fun hasInputType(text: EditText): Boolean = text.inputType != 0

        // Maps the node's layout state ordinal to a yes or no: ordinals 1 and 3 give true, 0 and 2
        // give false, and 4 asks the parent recursively, calling failState when there is no
        // parent. Any other ordinal reports a missing branch and returns false. getNodeTexts uses
        // the answer to choose lookahead values.
        @JvmStatic
        fun isSemanticallyVisible(node: LayoutNodeRef): Boolean {
            val ordinal = node.layoutDelegate.state.ordinal
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal == 2) {
                        return false
                    }
                    if (ordinal != 3) {
                        if (ordinal == 4) {
                            val parent = node.parent()
                            if (parent != null) {
                                return isSemanticallyVisible(parent)
                            }
                            Failures.SHARED.failState("no parent for idle node")
                            return false
                        }
                        Errors.noWhenBranchMatched()
                        return false
                    }
                }
                return true
            }
            return false
        }

        // Writes a warning under the SearchV3DtoMapper tag; runCatching keeps a logging failure
        // from propagating into the mapping functions below that call it.
        @JvmStatic
        fun logSearchError(message: String) {
            runCatching {
                Logs.warn("SearchV3DtoMapper", message)
            }
        }

        // Keeps entries whose FieldState is neither hidden nor disabled, then returns the keys for
        // which predicate returns true. The LinkedHashMap keeps the source map's iteration order,
        // so the result follows that order; keys are cast to String before the predicate sees
        // them.
        @JvmStatic
        fun filterActiveKeys(map: Map<*, *>, predicate: Function1<String, Boolean>): ArrayList<Any?> {
            val active = LinkedHashMap<Any?, Any?>()
            for (entry in map.entries) {
                val value = entry.value as FieldState?
                val hidden: Boolean? = if (value != null) value.hidden else null
                if (!hidden!! && !value!!.disabled) {
                    active[entry.key] = entry.value
                }
            }
            val list = ArrayList<Any?>()
            for (key in active.keys) {
                if (predicate.invoke(key as String)) {
                    list.add(key)
                }
            }
            return list
        }

        // Runs block while the owner's snapshot observer records which states it reads, with
        // ReadObserver.ON_CHANGE as the callback for later changes to those states. The
        // ReadObserver is created on first use and cached on the node, so repeated calls reuse it.
        // requireOwner needs the node to be attached.
        @JvmStatic
        fun observeReads(node: ObservingNode, block: Function0<Unit>) {
            var observer = node.readObserver
            if (observer == null) {
                observer = ReadObserver(node as ObserverOwner)
                node.readObserver = observer
            }
            val snapshotObserver = (Nodes.requireOwner(node) as OwnerView).snapshotObserver
            val onChange = ReadObserver.ON_CHANGE
            snapshotObserver.observer.observeReads(observer, onChange, block)
        }

        // Derives the state flags from counts and items: reachedTotal when loaded equals total,
        // pageFilled when the list size equals loaded, and allKeysPresent unless some item has a
        // null or blank key; an empty list counts as all present. Example: total 40, loaded 20 and
        // 20 items with one blank key give false, true and false.
        @JvmStatic
        fun createSearchResultState(total: Int, loaded: Int, list: ArrayList<*>, hasMore: Boolean): SearchResultState {
            val reachedTotal = loaded == total
            val pageFilled = list.size == loaded
            var allKeysPresent = true
            if (!list.isEmpty()) {
                for (item in list) {
                    val key = (item as ResultItem).key()
                    if (key == null || key.isBlank()) {
                        allKeysPresent = false
                        break
                    }
                }
            }
            return SearchResultState(total, reachedTotal, pageFilled, allKeysPresent, hasMore)
        }

        // Brings the card background in line with the card's elevation and its two padding flags,
        // updating bounds and invalidating only when one of the three differs. It then sets shadow
        // padding: zero without compat padding, otherwise horizontal and vertical values from
        // CardPadding rounded up with ceil, so 3.2 becomes 4.
        @JvmStatic
        fun updateCardPadding(delegate: CardDelegate, elevation: Float) {
            val background = delegate.background as CardBackground
            val card = delegate.cardView as CardView
            val useCompatPadding = card.useCompatPadding
            val preventCornerOverlap = card.preventCornerOverlap
            if (elevation != background.elevation || background.useCompatPadding != useCompatPadding ||
                background.preventCornerOverlap != preventCornerOverlap
            ) {
                background.elevation = elevation
                background.useCompatPadding = useCompatPadding
                background.preventCornerOverlap = preventCornerOverlap
                background.updateBounds(null)
                background.invalidateSelf()
            }
            if (!card.useCompatPadding) {
                delegate.setShadowPadding(0, 0, 0, 0)
                return
            }
            // The background is read again after the update so the padding uses the elevation just
            // stored and the current corner radius.
            val current = delegate.background as CardBackground
            val currentElevation = current.elevation
            val radius = current.cornerRadius
            val horizontal = Math.ceil(
                CardPadding.horizontalPadding(currentElevation, radius, card.preventCornerOverlap).toDouble()
            ).toInt()
            val vertical = Math.ceil(
                CardPadding.verticalPadding(currentElevation, radius, card.preventCornerOverlap).toDouble()
            ).toInt()
            delegate.setShadowPadding(horizontal, vertical, horizontal, vertical)
        }

        // Shows a snackbar with message, enlarges its text to 16 when the text view is found, sets
        // duration to 10000 and adds an OK action built from SnackbarDismisser. With an anchor,
        // any tracker from earlier is detached first so only the new one follows the snackbar; the
        // new tracker listens for global layout only if the anchor is already attached, and for
        // attach state changes in every case.
        @JvmStatic
        fun showSnackbar(message: String, view: View, anchor: FrameLayout?) {
            val snackbar = AppSnackbar.make(view, message, Snackbar.LENGTH_INDEFINITE)
            val textView = snackbar.snackbar.view.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView?
            if (textView != null) {
                textView.textSize = 16.0F
            }
            snackbar.duration = 10000
            val dismiss = SnackbarDismisser(snackbar, 8)
            snackbar.setAction(snackbar.context.getText(android.R.string.ok), dismiss)
            if (anchor != null) {
                val previous = snackbar.anchorTracker
                if (previous != null) {
                    previous.detach()
                }
                val tracker = AnchorTracker(snackbar, anchor)
                if (anchor.isAttachedToWindow) {
                    anchor.viewTreeObserver.addOnGlobalLayoutListener(tracker)
                }
                anchor.addOnAttachStateChangeListener(tracker)
                snackbar.anchorTracker = tracker
            }
            snackbar.show()
        }

        @JvmStatic
        fun isNullOrEmpty(s: String?): Boolean = s == null || s.isEmpty()

        // Chains shadow, background and clip in that order, each with the same shape, so the
        // shadow sits outermost and the clip is applied last.
        @JvmStatic
        fun surfaceModifier(modifier: Modifier, shape: SurfaceShape, color: Long, elevation: Float): Modifier {
            return ClipModifiers.clip(
                DrawHelpers.background(
                    ShadowModifiers.shadow(modifier, elevation, shape, 24).then(ModifierRoot.INSTANCE), color, shape
                ), shape
            )
        }

        // Applies the elevation overlay only when color equals the theme's surface color and an
        // overlay is given; otherwise color is returned unchanged. Each branch opens its own
        // replace group with a distinct key, so switching between the two replaces that group
        // instead of reusing its slots.
        @JvmStatic
        fun resolveSurfaceColor(color: Long, overlay: ElevationOverlay?, elevation: Float, comp: AppComposer): Long {
            val surface = (comp.consume(ColorSchemes.LOCAL_COLORS) as AppColors).surface()
            if (ColorCompare.same(color, surface) && overlay != null) {
                comp.startReplaceGroup(1082171732)
                val result = ElevationOverlay.apply(color, elevation, comp, 0)
                comp.endGroup(false)
                return result
            }
            comp.startReplaceGroup(1082239839)
            comp.endGroup(false)
            return color
        }

        // Converts a search item into an entity only when its type key is known and its title is
        // not blank; otherwise it logs with source and returns null. Blank id, subtitle and
        // highlight become null and a negative item count becomes 0. Example: itemCount -3 with
        // subtitle of spaces gives count 0 and subtitle null.
        @JvmStatic
        fun toSearchEntity(dto: SearchV3ItemDto, source: String): SearchEntity? {
            val type = SearchEntityType.fromKey(dto.type)
            var title = dto.title
            if (title == null || title.isBlank()) {
                title = null
            }
            if (type != null && title != null) {
                val id = dto.id
                val idValue = if (id != null && !id.isBlank()) id else null
                val subtitle = dto.subtitle
                val subtitleValue = if (subtitle != null && !subtitle.isBlank()) subtitle else null
                val itemCount = dto.itemCount
                val count = if (itemCount < 0) 0 else itemCount
                val highlight = dto.highlight
                val highlightValue = if (highlight != null && !highlight.isBlank()) highlight else null
                return SearchEntity(type, idValue, subtitleValue, title, count, type.label, highlightValue, dto.textId)
            }
            logSearchError("Skipping unknown or malformed search entity in " + source)
            return null
        }

        // Wraps value in an AnimatableValue using the float converter and the two fixed constants
        // shown.
        @JvmStatic
        fun createFloatAnimationSpec(value: Float): AnimatableValue {
            return AnimatableValue(value, Converters.FLOAT, 0.01F, 8)
        }

        // Builds a story only for items of type "story" that have a non-blank id and a cover with
        // a non-blank image URL; everything else is logged with source and dropped. A cover
        // without objectId gets a copy carrying the item id. The description falls back to the
        // cover caption when missing or blank, a negative rank becomes 0 while a null rank stays
        // null, and a blank highlight becomes null.
        @JvmStatic
        fun toSearchStory(dto: SearchV3ItemDto, source: String): SearchStory? {
            var id = dto.id
            val missing: String? = null
            if (id == null || id.isBlank()) {
                id = null
            }
            var cover: Cover? = dto.cover
            val imageUrl = cover?.imageUrl
            if (cover == null || imageUrl == null || imageUrl.isBlank()) {
                cover = null
            }
            if (dto.type == "story" && id != null && cover != null) {
                val objectId = cover.objectId
                val resolvedCover = if (objectId != null && !objectId.isBlank()) cover else cover.copy(objectId = id)
                val subtitle = cover.subtitle
                var description = dto.description
                if (description != null) {
                    if (description.isBlank()) {
                        description = null
                    }
                    if (description == null) {
                        description = cover.caption
                    }
                } else {
                    description = cover.caption
                }
                val badge = cover.badge()
                val rank = dto.rank
                val clampedRank: Int? = if (rank != null) {
                    val rankValue: Int = rank
                    if (rankValue < 0) 0 else rankValue
                } else {
                    null
                }
                val meta = StoryMeta(subtitle, description, badge, clampedRank)
                val highlight = dto.highlight
                val highlightValue = if (highlight != null && !highlight.isBlank()) highlight else missing
                return SearchStory(id, resolvedCover, meta, highlightValue)
            }
            logSearchError("Skipping malformed search story in " + source)
            return null
        }

        // Masks an address by keeping TextPrefix.firstChars(2, local) of the local part, then
        // "***@" and the domain. Splitting stops after the first '@', so "a@b@c" has local "a" and
        // domain "b@c". Input without '@', or with a blank local part or domain, is returned
        // unchanged.
        @JvmStatic
        fun maskEmailAddress(s: String): String {
            val parts = s.split("@", limit = 2)
            var local = parts.getOrNull(0)
            var domain = ""
            if (local == null) {
                local = ""
            }
            val domainPart = parts.getOrNull(1)
            if (domainPart != null) {
                domain = domainPart
            }
            return if (!local.isBlank() && !domain.isBlank()) {
                StringJoins.join3(TextPrefix.firstChars(2, local), "***@", domain)
            } else {
                s
            }
        }

        // Trims input; a blank result sets errorState to emptyMessage and returns null without
        // calling AuthApi. Otherwise it returns the recovery result, or on failure stores a
        // message and returns null. Cancellation is rethrown so a cancelled coroutine stops
        // instead of showing an error.
        @JvmStatic
        suspend fun submitAuthInput(
            errorState: StateHolder, emptyMessage: String, userNotFound: String, emailNotFound: String,
            rateLimited: String, blocked: String, fallback: String, input: String
        ): RecoveryResult? {
            val trimmed = input.trim()
            if (trimmed.isBlank()) {
                errorState.value = emptyMessage
                return null
            }
            val failure: Exception
            try {
                return AuthApi.requestRecovery(trimmed) as RecoveryResult
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                failure = e
            }
            // ParseException codes 101, 205, 429 and 403 map to userNotFound, emailNotFound,
            // rateLimited and blocked. Any other failure, including one that is not a
            // ParseException, shows its localized message, then its message, then fallback.
            val parseError = failure as? ParseException
            val code: Int? = parseError?.code
            val message: String? = if (code == null || code != 101) {
                if (code == null || code != 205) {
                    if (code == null || code != 429) {
                        if (code == null || code != 403) {
                            failure.localizedMessage ?: failure.message ?: fallback
                        } else {
                            blocked
                        }
                    } else {
                        rateLimited
                    }
                } else {
                    emailNotFound
                }
            } else {
                userNotFound
            }
            errorState.value = message
            return null
        }

        // Ignores the call while loadingState holds true, so a repeated tap does not start a
        // second job; otherwise it launches a SubmitJob in scope with both state holders, the
        // action and the two strings.
        @JvmStatic
        fun launchIfNotDone(
            loadingState: StateHolder, scope: ScopeHandle, errorState: StateHolder, s: String, s1: String,
            action: Function1<Any?, Any?>
        ) {
            if (loadingState.value as Boolean) {
                return
            }
            Launcher.launch(scope, null, null, SubmitJob(loadingState, errorState, action, s, s1, null, 6), 3)
        }

        // Replaces both arrays with fresh ones of the given capacity; existing entries are not
        // copied and size is left as it was, so callers must refill or reset it themselves.
        @JvmStatic
        fun allocateSparseArrays(table: HashedArray, capacity: Int) {
            table.hashes = IntArray(capacity)
            table.keys = arrayOfNulls<Any?>(capacity)
        }

        // Returns modifier itself at alpha 1, so fully opaque content gets no extra graphics
        // layer.
        @JvmStatic
        fun alphaModifier(modifier: Modifier, alpha: Float): Modifier {
            if (alpha == 1.0F) {
                return modifier
            }
            return LayerModifiers.graphicsLayer(modifier, alpha, 0.0F, null, 520187)
        }

        @JvmStatic
        fun boxInt(value: Int): Int? = value

        // ── Reusable composables ──────────────────────────────────────────────
        // Each composable tracks which arguments changed in a "dirty" bit mask.

        @JvmStatic
        fun AuthButton(
            loading: Boolean, text: String?, enabled: Boolean, onClick: Function0<Unit>, composer: Composer,
            changed: Int, defaults: Int
        ) {
            // Renders a full-width primary button. While loading it shows the loading string
            // instead of text and ignores clicks. Fields in dirty: loading 0xe, text 0x70, enabled
            // 0x380, onClick 0x1c00; a field gets 4 in its lowest position when the composer
            // reports a change and 2 when not, unless the caller already filled it through
            // changed. Bit 4 of defaults marks enabled as omitted, which sets its field to 0x180
            // and makes it true.
            var isEnabled = enabled
            val comp = composer as AppComposer
            comp.startRestartGroup(-771629275)
            var dirty = if ((changed and 6) == 0) (if (comp.changedBoolean(loading)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (comp.changed(text)) 32 else 16
            }
            val enabledDefault = defaults and 4
            if (enabledDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or if (comp.changedBoolean(enabled)) 256 else 128
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or if (comp.changedInstance(onClick)) 2048 else 1024
            }
            // The body runs unless every field reads unchanged: 0x493 keeps bit 0 and the low bit
            // of each field, and 1170 is 2 in all four fields. Example: a changed text puts 32 in
            // its field, bit 16 is clear, the masked value differs from 1170 and the body runs.
            if (comp.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
                if (enabledDefault != 0) {
                    isEnabled = true
                }
                val fill = SizeModifiers.FILL_MAX_WIDTH
                val label: String?
                if (loading) {
                    comp.startReplaceGroup(1493615855)
                    label = ResourceReader.string(comp, R.string.auth_flow_loading)
                    comp.endGroup(false)
                } else {
                    comp.startReplaceGroup(1493617353)
                    comp.endGroup(false)
                    label = text
                }
                // Clicks need both enabled and not loading, which prevents a second submit while a
                // request runs.
                val clickable = isEnabled && !loading
                // The remembered click wrapper is rebuilt only when onClick's field reads 4, which
                // is 2048 after the shift, or when nothing has been stored yet.
                val clickChanged = (dirty and 0x1c00) == 2048
                var action = comp.rememberedValue()
                if (clickChanged || action === ComposerSentinel.EMPTY) {
                    action = ActionLambda(12, onClick)
                    comp.updateRememberedValue(action)
                }
                @Suppress("UNCHECKED_CAST")
                TextBlock.primaryButton(fill, label, clickable, action as Function0<Unit>, comp, 6)
            } else {
                comp.skipToGroupEnd()
            }
            // The returned scope gets a restart block built from the same arguments, with
            // isEnabled after default handling, so this button can be recomposed by itself.
            val scope = comp.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = AuthButtonRestart(loading, text, isEnabled, onClick, changed, defaults)
            }
        }

        // ── Auth content (step dispatch) ──────────────────────────────────────

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun AuthFlowContent(
            insets: ComposeTypography,
            step: ItemSource,
            titles: TitleModel,
            errorText: String?,
            loading: Boolean,
            onLogin: Function1<Any?, Unit>,
            onEmail: Function1<Any?, Unit>,
            onPasswordSubmit: Function2<Any?, Any?, Unit>,
            onForgotPassword: Function1<Any?, Unit>,
            onEmailSubmit: Function2<Any?, Any?, Unit>,
            onCodeConfirm: ComposeRenderer,
            onCodeRequest: Function2<Any?, Any?, Unit>,
            onCreatePassword: ComposeRenderer,
            onGooglePassword: Function2<Any?, Any?, Unit>,
            onNewPassword: ComposeRenderer,
            onChangePassword: ComposeRenderer,
            onUsernameSave: Function1<Any?, Unit>,
            composer: Composer,
            changed: Int
        ) {
            // Lays out the current step: a column padded 16 at the sides with insets top and
            // bottom, an optional screen title, an optional error line, then one form chosen from
            // step. With seventeen arguments, dirty holds insets through onEmailSubmit in ten
            // fields, and dirtyExtra holds the other seven callbacks, always checked against the
            // composer because changed has no bits for them.
            val comp = composer as AppComposer
            comp.startRestartGroup(-62871841)
            var dirtyFirst = if ((changed and 6) == 0) changed or (if (comp.changed(insets)) 4 else 2) else changed
            if ((changed and 0x30) == 0) {
                // For step, bit 0x40 of changed selects an instance comparison; without it the
                // composer compares step by equality.
                dirtyFirst = dirtyFirst or
                    if (if ((changed and 0x40) == 0) comp.changed(step) else comp.changedInstance(step)) 32 else 16
            }
            if ((changed and 0x180) == 0) {
                dirtyFirst = dirtyFirst or if (comp.changed(titles)) 256 else 128
            }
            if ((changed and 0xc00) == 0) {
                dirtyFirst = dirtyFirst or if (comp.changed(errorText)) 2048 else 1024
            }
            if ((changed and 0x6000) == 0) {
                dirtyFirst = dirtyFirst or if (comp.changedBoolean(loading)) 16384 else 8192
            }
            if ((0x30000 and changed) == 0) {
                dirtyFirst = dirtyFirst or if (comp.changedInstance(onLogin)) 131072 else 65536
            }
            if ((0x180000 and changed) == 0) {
                dirtyFirst = dirtyFirst or if (comp.changedInstance(onEmail)) 1048576 else 524288
            }
            if ((changed and 0xc00000) == 0) {
                dirtyFirst = dirtyFirst or if (comp.changedInstance(onPasswordSubmit)) 8388608 else 4194304
            }
            if ((changed and 0x6000000) == 0) {
                dirtyFirst = dirtyFirst or if (comp.changedInstance(onForgotPassword)) 67108864 else 33554432
            }
            val dirty = if ((changed and 0x30000000) == 0) {
                dirtyFirst or (if (comp.changedInstance(onEmailSubmit)) 536870912 else 268435456)
            } else {
                dirtyFirst
            }
            val dirtyExtra = (if (comp.changedInstance(onCodeConfirm)) 4 else 2) or
                (if (comp.changedInstance(onCodeRequest)) 32 else 16) or
                (if (comp.changedInstance(onCreatePassword)) 256 else 128) or
                (if (comp.changedInstance(onGooglePassword)) 2048 else 1024) or
                (if (comp.changedInstance(onNewPassword)) 16384 else 8192) or
                (if (comp.changedInstance(onChangePassword)) 131072 else 65536) or
                (if (comp.changedInstance(onUsernameSave)) 1048576 else 524288)
            // The body is skipped only when both masks read all unchanged: 306783378 is
            // 0x12492492, value 2 in all ten fields of dirty, and 599186 is 0x92492, value 2 in
            // all seven fields of dirtyExtra.
            if (comp.shouldExecute(dirty and 1, (dirty and 0x12492493) != 306783378 || (0x92493 and dirtyExtra) != 599186)) {
                // The top padding adds 16 to the top inset; a 24 inset gives 40, while the bottom
                // uses the inset alone.
                val top = insets.topInset() + 16.0F
                val bottom = insets.bottomInset()
                val modifier = PaddingModifiers.padding(ModifierRoot.INSTANCE, 16.0F, top, 16.0F, bottom)
                val policy = ColumnPolicies.columnPolicy(Arrangements.TOP, Alignments.START, comp, 0)
                val keyHash = comp.compoundKeyHash.hashCode()
                val locals = comp.currentLocals()
                val materialized = ComposedModifiers.materialize(comp, modifier)
                val factory = NodeOps.NODE_FACTORY
                // On first composition the composer creates a node from the factory; later passes
                // reuse it. The setters then apply measure policy, locals, key hash, init and
                // modifier to that node, and endGroup(true) closes it. Every layout node in this
                // file is opened this way.
                comp.startReusableNode()
                if (comp.inserting) {
                    comp.createNode(factory)
                } else {
                    comp.useNode()
                }
                NodeUpdates.set(comp, policy, NodeOps.SET_MEASURE_POLICY)
                NodeUpdates.set(comp, locals, NodeOps.SET_LOCALS)
                NodeUpdates.set(comp, keyHash, NodeOps.SET_KEY_HASH)
                NodeUpdates.init(comp, NodeOps.ON_NODE_INIT)
                NodeUpdates.set(comp, materialized, NodeOps.SET_MODIFIER)
                // The screen title is drawn only when it differs from the top bar title, so
                // identical text is not shown twice.
                if (titles.screenTitle != titles.topBarTitle) {
                    comp.startReplaceGroup(422524633)
                    val titleModifier = PaddingModifiers.paddingWithMask(SizeModifiers.FILL_MAX_WIDTH, 0.0F, 0.0F, 0.0F, 20.0F, 7)
                    val title = titles.screenTitle
                    val titleColor = ColorReader.color(comp, R.color.toolbar_content_color)
                    val headline = TextStyles.HEADLINE
                    TextComposables.text(
                        title, titleModifier, titleColor, 0L, null, null, null, 0L, TextAlignValue(3), 0L, 0, false, 0, 0,
                        headline, comp, 48, 12582912, 130040
                    )
                } else {
                    comp.startReplaceGroup(398943181)
                }
                comp.endGroup(false)
                // Each branch opens a group with its own key, so showing or hiding the error
                // replaces that group rather than reusing its slots.
                if (errorText == null) {
                    comp.startReplaceGroup(422892695)
                    comp.endGroup(false)
                } else {
                    comp.startReplaceGroup(422892696)
                    val errorModifier = PaddingModifiers.paddingWithMask(SizeModifiers.FILL_MAX_WIDTH, 0.0F, 0.0F, 0.0F, 12.0F, 7)
                    val errorColor = ColorReader.color(comp, R.color.red)
                    val caption = TextStyles.CAPTION
                    TextComposables.text(
                        errorText, errorModifier, errorColor, 0L, null, null, null, 0L, TextAlignValue(3), 0L, 0, false, 0, 0,
                        caption, comp, 48, 12582912, 130040
                    )
                    comp.endGroup(false)
                }
                // Steps are checked in a fixed order, singleton steps by equality and data steps
                // by type. Fields for children are shifted out of dirty: (dirty shr 12) and 0x7e
                // moves loading from 0xe000 to 0xe and onLogin from 0x70000 to 0x70, matching
                // LoginSection's first two parameters.
                if (step == LoginStep) {
                    comp.startReplaceGroup(-1926008225)
                    LoginSection(loading, onLogin, comp, (dirty shr 12) and 0x7e)
                    comp.endGroup(false)
                } else if (step == EmailStep) {
                    comp.startReplaceGroup(-1926003035)
                    // 0x38e forwards loading and onEmail as EmailEntryForm's first and third
                    // fields; defaults 2 marks initial as omitted, so the form starts with an
                    // empty email.
                    EmailEntryForm(loading, null, onEmail, comp, (dirty shr 12) and 0x38e, 2)
                    comp.endGroup(false)
                } else {
                    // Both wrappers bind step to their callback. Each is rebuilt when its callback
                    // field reads changed, when step's field reads 32, or, with bit 0x40 set, when
                    // step is a different instance. Forgot checks onForgotPassword's field at
                    // 0xe000000 against 67108864; submit checks onPasswordSubmit's at 0x1c00000
                    // against 8388608.
                    val isPasswordStep = step is PasswordStep
                    val empty = ComposerSentinel.EMPTY
                    if (isPasswordStep) {
                        comp.startReplaceGroup(-1925997633)
                        val loginText = ResourceReader.string(comp, R.string.auth_flow_password_login_button)
                        val forgotText = ResourceReader.string(comp, R.string.auth_flow_forgot_password_button)
                        val stepBits = dirty and 0x70
                        val forgotChanged = ((dirty and 0xe000000) == 67108864) or
                            !(stepBits != 32 && ((dirty and 0x40) == 0 || !comp.changedInstance(step)))
                        var forgot = comp.rememberedValue()
                        if (forgotChanged || forgot === empty) {
                            forgot = BindLambda(19, onForgotPassword, step)
                            comp.updateRememberedValue(forgot)
                        }
                        val onForgot = forgot as Function0<Unit>
                        val submitFlag = (dirty and 0x1c00000) == 8388608
                        val submitChanged = !(stepBits != 32 && ((dirty and 0x40) == 0 || !comp.changedInstance(step))) or submitFlag
                        var submit = comp.rememberedValue()
                        if (submitChanged || submit === empty) {
                            submit = BindLambda2(19, onPasswordSubmit, step)
                            comp.updateRememberedValue(submit)
                        }
                        PasswordWithRecovery(
                            loading, loginText, forgotText, onForgot, submit as Function1<Any?, Unit>, comp,
                            (dirty shr 12) and 0xe
                        )
                        comp.endGroup(false)
                    } else if (step is CodeStep) {
                        comp.startReplaceGroup(-1925983811)
                        // onCodeRequest's field moves from 0x70 of dirtyExtra to 0x1c00 and
                        // onCodeConfirm's from 0xe to 0xe000, matching the form's fourth and fifth
                        // parameters; identifier and mode fields are left 0, so the form checks
                        // those itself.
                        CodeEntryForm(
                            loading, step.identifier, step.mode, onCodeRequest, onCodeConfirm, comp,
                            ((dirty shr 12) and 0xe) or ((dirtyExtra shl 6) and 0x1c00) or (0xe000 and (dirtyExtra shl 12))
                        )
                        comp.endGroup(false)
                    } else if (step is CreatePasswordStep) {
                        comp.startReplaceGroup(-1925974730)
                        val createText = ResourceReader.string(comp, R.string.auth_flow_password_create_button)
                        // onCreatePassword's field at 0x380 of dirtyExtra reads 256 when changed;
                        // together with the step check this decides whether the step-bound wrapper
                        // is rebuilt. StepLambda gets 0 here and 1 in the new-password branch.
                        val handlerChanged = (dirtyExtra and 0x380) == 256
                        val rebuild = !((dirty and 0x70) != 32 && ((dirty and 0x40) == 0 || !comp.changedInstance(step))) or handlerChanged
                        var create = comp.rememberedValue()
                        if (rebuild || create === empty) {
                            create = StepLambda(onCreatePassword, step, 0)
                            comp.updateRememberedValue(create)
                        }
                        PasswordCreateForm(loading, createText, create as Function2<Any?, Any?, Unit>, comp, (dirty shr 12) and 0xe, 0)
                        comp.endGroup(false)
                    } else if (step is NewPasswordStep) {
                        comp.startReplaceGroup(-1925963011)
                        val handlerChanged = (dirtyExtra and 0xe000) == 16384
                        val rebuild = !((dirty and 0x70) != 32 && ((dirty and 0x40) == 0 || !comp.changedInstance(step))) or handlerChanged
                        var create = comp.rememberedValue()
                        if (rebuild || create === empty) {
                            create = StepLambda(onNewPassword, step, 1)
                            comp.updateRememberedValue(create)
                        }
                        // A null text with defaults 2 makes PasswordCreateForm use its default
                        // label, the save button string.
                        PasswordCreateForm(loading, null, create as Function2<Any?, Any?, Unit>, comp, (dirty shr 12) and 0xe, 2)
                        comp.endGroup(false)
                    } else {
                        val isGoogleEmail = step == GoogleEmailStep
                        val blank = ""
                        if (isGoogleEmail) {
                            comp.startReplaceGroup(-1925953822)
                            // The field is prefilled with the pending session email, or an empty
                            // string when there is none; the wrapper is rebuilt when
                            // onEmailSubmit's field at 0x70000000 reads 536870912.
                            var email = UserSession.pendingEmail()
                            if (email == null) {
                                email = ""
                            }
                            val handlerChanged = (dirty and 0x70000000) == 536870912
                            var submit = comp.rememberedValue()
                            if (handlerChanged || submit === empty) {
                                submit = WrapLambda(4, onEmailSubmit)
                                comp.updateRememberedValue(submit)
                            }
                            EmailEntryForm(loading, email, submit as Function1<Any?, Unit>, comp, (dirty shr 12) and 0xe, 0)
                            comp.endGroup(false)
                        } else if (step is GooglePasswordStep) {
                            comp.startReplaceGroup(-1925945270)
                            // onGooglePassword's field moves from 0x1c00 of dirtyExtra to 0x380 by
                            // shr 3, the onSubmit position of PasswordCreateForm.
                            PasswordCreateForm(
                                loading, ResourceReader.string(comp, R.string.auth_flow_password_save_button), onGooglePassword, comp,
                                ((dirty shr 12) and 0xe) or ((dirtyExtra shr 3) and 0x380), 0
                            )
                            comp.endGroup(false)
                        } else {
                            val isChangeEmail = step == ChangeEmailStep
                            var current: String? = null
                            if (isChangeEmail) {
                                comp.startReplaceGroup(-1925937075)
                                // The field is prefilled with the current profile's email, or
                                // empty when there is no profile or email; WrapLambda gets 5 here
                                // and 4 in the Google email branch.
                                val profile = UserSession.currentProfile()
                                if (profile != null) {
                                    current = profile.email
                                }
                                val email = current ?: ""
                                val handlerChanged = (dirty and 0x70000000) == 536870912
                                var submit = comp.rememberedValue()
                                if (handlerChanged || submit === empty) {
                                    submit = WrapLambda(5, onEmailSubmit)
                                    comp.updateRememberedValue(submit)
                                }
                                EmailEntryForm(loading, email, submit as Function1<Any?, Unit>, comp, (dirty shr 12) and 0xe, 0)
                                comp.endGroup(false)
                            } else if (step == ChangePasswordStep) {
                                comp.startReplaceGroup(-1925928783)
                                // onChangePassword's field moves from 0x70000 of dirtyExtra to
                                // 0x70 by shr 12, the onSubmit position of PasswordChangeForm.
                                PasswordChangeForm(loading, onChangePassword, comp, ((dirty shr 12) and 0xe) or ((dirtyExtra shr 12) and 0x70))
                                comp.endGroup(false)
                            } else {
                                // Any step outside the known set ends composition by throwing the
                                // result of e.p.
                                if (step != ChangeUsernameStep) {
                                    throw com.appsflyer.internal.e.p(-1926007164, comp, false)
                                }
                                comp.startReplaceGroup(-1925923288)
                                // The username comes from the session user when it has one,
                                // otherwise from ParseUser.getCurrentUser(), otherwise an empty
                                // string; onUsernameSave's field moves from 0x380000 of dirtyExtra
                                // to 0x380.
                                val user = UserSession.currentUser()
                                val username = user?.username
                                if (user != null && username != null) {
                                    current = username
                                } else {
                                    val currentUser = ParseUser.getCurrentUser()
                                    if (currentUser != null) {
                                        current = currentUser.username
                                    }
                                }
                                UsernameForm(
                                    loading, current ?: blank, onUsernameSave, comp,
                                    ((dirty shr 12) and 0xe) or ((dirtyExtra shr 12) and 0x380)
                                )
                                comp.endGroup(false)
                            }
                        }
                    }
                }
                comp.endGroup(true)
            } else {
                comp.skipToGroupEnd()
            }
            val scope = comp.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = AuthFlowContentRestart(
                    insets, step, titles, errorText, loading, onLogin, onEmail, onPasswordSubmit, onForgotPassword,
                    onEmailSubmit, onCodeConfirm, onCodeRequest, onCreatePassword, onGooglePassword, onNewPassword,
                    onChangePassword, onUsernameSave, changed
                )
            }
        }

        // ── Personal account ──────────────────────────────────────────────────

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun PersonalAccountPhotoPicker(modifier: Modifier, background: StateHolder, composer: Composer, changed: Int) {
            // Shows an icon button that opens a two-item dropdown built from menuOpen and
            // selectedOption. The chosen index is acted on during composition: 0 launches the
            // image picker, 1 clears the background and deletes its file. A picked URI lands in
            // pickedUri through StateSetter, and a launched effect keyed on it runs
            // BackgroundLoadEffect with the URI, background and context.
            val comp = composer as AppComposer
            comp.startRestartGroup(1863116380)
            // The modifier check runs regardless of changed, while background's field comes only
            // from the caller. PersonalAccountAvatar passes 0x30, which has bit 16 set, so with
            // 0x13 against 18 only a modifier change or bit 0 makes this run.
            val dirty = changed or (if (comp.changed(modifier)) 4 else 2)
            if (comp.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
                val context = comp.consume(AndroidCompositionLocals_androidKt.b) as Context
                var cached = comp.rememberedValue()
                val empty = ComposerSentinel.EMPTY
                if (cached === empty) {
                    cached = androidx.compose.runtime.mutableStateOf(null)
                    comp.updateRememberedValue(cached)
                }
                val pickedUri = cached as StateHolder
                val contract = PickerContract(1)
                var onResult = comp.rememberedValue()
                if (onResult === empty) {
                    onResult = StateSetter(pickedUri, 16)
                    comp.updateRememberedValue(onResult)
                }
                val launcher = GraphicsUtils.rememberLauncher(contract, onResult as Function1<Any?, Unit>, comp, 48)
                val uri = pickedUri.value as Uri?
                val keysChanged = comp.changedInstance(uri) or comp.changedInstance(context)
                var effect = comp.rememberedValue()
                if (keysChanged || effect === empty) {
                    val loadEffect = BackgroundLoadEffect(uri, background, context, pickedUri, null, 23)
                    comp.updateRememberedValue(loadEffect)
                    effect = loadEffect
                }
                ComposeUtils.launchEffect(comp, uri, effect as Function2<Any?, Any?, Any?>)
                var menuCached = comp.rememberedValue()
                if (menuCached === empty) {
                    menuCached = androidx.compose.runtime.mutableStateOf(java.lang.Boolean.FALSE)
                    comp.updateRememberedValue(menuCached)
                }
                val menuOpen = menuCached as StateHolder
                var optionCached = comp.rememberedValue()
                if (optionCached === empty) {
                    optionCached = androidx.compose.runtime.mutableStateOf(null)
                    comp.updateRememberedValue(optionCached)
                }
                val selectedOption = optionCached as StateHolder
                val option = selectedOption.value as Int?
                if (option == null || option != 0) {
                    if (option != null && option == 1) {
                        background.value = null
                        File(context.filesDir, "bg_personal_account_pic.jpg").delete()
                    }
                } else {
                    launcher.launch("image/*")
                    selectedOption.value = null
                }
                val boxAlignment = Alignments.BOX_ALIGNMENT
                val boxPolicy = BoxPolicies.boxPolicy(boxAlignment, false)
                val keyHash = comp.compoundKeyHash.hashCode()
                val locals = comp.currentLocals()
                val root = ModifierRoot.INSTANCE
                val materialized = ComposedModifiers.materialize(comp, root)
                val factory = NodeOps.NODE_FACTORY
                comp.startReusableNode()
                if (comp.inserting) {
                    comp.createNode(factory)
                } else {
                    comp.useNode()
                }
                val setMeasurePolicy = NodeOps.SET_MEASURE_POLICY
                NodeUpdates.set(comp, boxPolicy, setMeasurePolicy)
                val setLocals = NodeOps.SET_LOCALS
                NodeUpdates.set(comp, locals, setLocals)
                val setKeyHash = NodeOps.SET_KEY_HASH
                NodeUpdates.set(comp, keyHash, setKeyHash)
                val onNodeInit = NodeOps.ON_NODE_INIT
                NodeUpdates.init(comp, onNodeInit)
                val setModifier = NodeOps.SET_MODIFIER
                NodeUpdates.set(comp, materialized, setModifier)
                val boxScope = BoxScopeImpl.INSTANCE
                val buttonModifier = PaddingModifiers.paddingWithMask(
                    boxScope.align(SizeModifiers.fillMaxWidth(modifier, 1.0F), boxAlignment), 2.0F, 0.0F, 0.0F, 0.0F, 14
                )
                // Remembered once and passed as the icon button's click handler, writing menuOpen.
                var openMenu = comp.rememberedValue()
                if (openMenu === empty) {
                    openMenu = FlagSetter(menuOpen, 16)
                    comp.updateRememberedValue(openMenu)
                }
                ButtonComposables.iconButton(
                    openMenu as Function0<Unit>, buttonModifier, false, null, null, ComposeUtils.BUTTON_CONTENT, comp,
                    1572870, 60
                )
                // MenuItems receives these two labels in this order, together with menuOpen and
                // selectedOption.
                val options = Lists.of(
                    arrayOf<Int>(
                        R.string.account_top_gallery_background,
                        R.string.account_top_default_background
                    )
                )
                val menuAnchor = boxScope.align(PaddingModifiers.paddingWithMask(root, 28.0F, 22.0F, 0.0F, 0.0F, 12), boxAlignment)
                val columnPolicy = ColumnPolicies.columnPolicy(Arrangements.TOP, Alignments.START, comp, 0)
                val columnKeyHash = comp.compoundKeyHash.hashCode()
                val columnLocals = comp.currentLocals()
                val columnModifier = ComposedModifiers.materialize(comp, menuAnchor)
                comp.startReusableNode()
                if (comp.inserting) {
                    comp.createNode(factory)
                } else {
                    comp.useNode()
                }
                NodeUpdates.set(comp, columnPolicy, setMeasurePolicy)
                NodeUpdates.set(comp, columnLocals, setLocals)
                NodeKeyHelper.applyKeyHash(columnKeyHash, comp, setKeyHash, comp, onNodeInit)
                NodeUpdates.set(comp, columnModifier, setModifier)
                val menuColor = ColorReader.color(comp, R.color.dropdown_background_color)
                val rectangle = Shapes.RECTANGLE
                val menuBackground = DrawHelpers.background(root, menuColor, rectangle)
                val borderColor = ColorReader.color(comp, R.color.dropdown_background_color)
                val brush = SolidColorBrush(borderColor)
                val menuModifier = menuBackground.then(BorderElement(1.0F, brush, rectangle))
                val expanded = menuOpen.value as Boolean
                // The dismiss handler is remembered once and also writes menuOpen; expanded is
                // read fresh each pass, so the dropdown follows the state.
                var dismiss = comp.rememberedValue()
                if (dismiss === empty) {
                    dismiss = FlagSetter(menuOpen, 17)
                    comp.updateRememberedValue(dismiss)
                }
                Menus.dropdown(
                    expanded, dismiss as Function0<Unit>, menuModifier, 0L, null, null, null, 0L, 0.0F,
                    ShapeOutline.composableLambda(-80043557, MenuItems(options, menuOpen, selectedOption, 2), comp), comp, 48
                )
                // The column node closes first and then the box node, in reverse order of opening.
                comp.endGroup(true)
                comp.endGroup(true)
            } else {
                comp.skipToGroupEnd()
            }
            val scope = comp.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = PhotoPickerRestart(modifier, background, changed, 7)
            }
        }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun PersonalAccountBackground(background: StateHolder, composer: Composer, changed: Int) {
            // Draws the header background: the default drawable cropped to full width when
            // background holds null, otherwise the stored bitmap blurred by 2. Both branches draw
            // a GradientDrawer built from gradient_bottom_color behind the image, rebuilt only
            // when that color changes; each branch has its own replace group.
            val comp = composer as AppComposer
            comp.startRestartGroup(-1333520994)
            // With background as the only parameter, (changed and 3) != 2 treats the caller's
            // value as the change signal; PersonalAccountAvatar passes 6, giving 2, which means no
            // change is reported.
            if (comp.shouldExecute(changed and 1, (changed and 3) != 2)) {
                val gradientColor = ColorReader.color(comp, R.color.gradient_bottom_color)
                val current = background.value
                val empty = ComposerSentinel.EMPTY
                if (current == null) {
                    comp.startReplaceGroup(-1613414901)
                    val painter: Painter = ResourceReader.painter(R.drawable.ic_default_bg_personal_account, comp, 0)
                    val fill = SizeModifiers.FILL_MAX_WIDTH
                    val colorChanged = comp.changedLong(gradientColor)
                    var draw = comp.rememberedValue()
                    if (colorChanged || draw === empty) {
                        draw = GradientDrawer(gradientColor, 7)
                        comp.updateRememberedValue(draw)
                    }
                    Images.image(
                        painter, "", GraphicsUtils.drawBehind(fill, draw as Function1<Any?, Unit>), null, ContentScales.CROP,
                        0.0F, null, comp, 24632, 104
                    )
                    comp.endGroup(false)
                } else {
                    comp.startReplaceGroup(1524474681)
                    val blurred = BlurModifiers.blur(SizeModifiers.FILL_MAX_WIDTH, 2.0F)
                    val colorChanged = comp.changedLong(gradientColor)
                    var draw = comp.rememberedValue()
                    if (colorChanged || draw === empty) {
                        draw = GradientDrawer(gradientColor, 8)
                        comp.updateRememberedValue(draw)
                    }
                    val imageModifier = GraphicsUtils.drawBehind(blurred, draw as Function1<Any?, Unit>)
                    // background.value is read again and cast; this branch is reached only when
                    // the first read was non-null.
                    val bitmap = background.value as Bitmap
                    Images.bitmapImage(BitmapImageWrapper(bitmap), "bg", imageModifier, comp)
                    comp.endGroup(false)
                }
            } else {
                comp.skipToGroupEnd()
            }
            val scope = comp.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = StateComposableRestart(background, changed, 14)
            }
        }

        // ── Auth forms ────────────────────────────────────────────────────────

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun PasswordChangeForm(loading: Boolean, onSubmit: ComposeRenderer, composer: Composer, changed: Int) {
            // Three password fields, each backed by its own remembered state starting at null. The
            // save button is enabled only when all three are non-blank, and SubmitLambda hands the
            // three states to onSubmit. Remembered values are read in call order, so these three
            // blocks must keep their order.
            val comp = composer as AppComposer
            comp.startRestartGroup(-785334536)
            val dirtyFirst = if ((changed and 6) == 0) (if (comp.changedBoolean(loading)) 4 else 2) or changed else changed
            val dirty = if ((changed and 0x30) == 0) dirtyFirst or (if (comp.changedInstance(onSubmit)) 32 else 16) else dirtyFirst
            if (comp.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
                var oldCached = comp.rememberedValue()
                val empty = ComposerSentinel.EMPTY
                if (oldCached === empty) {
                    oldCached = androidx.compose.runtime.mutableStateOf(null)
                    comp.updateRememberedValue(oldCached)
                }
                val oldPassword = oldCached as StateHolder
                var newCached = comp.rememberedValue()
                if (newCached === empty) {
                    newCached = androidx.compose.runtime.mutableStateOf(null)
                    comp.updateRememberedValue(newCached)
                }
                val newPassword = newCached as StateHolder
                var confirmCached = comp.rememberedValue()
                if (confirmCached === empty) {
                    confirmCached = androidx.compose.runtime.mutableStateOf(null)
                    comp.updateRememberedValue(confirmCached)
                }
                val confirmPassword = confirmCached as StateHolder
                val policy = ColumnPolicies.columnPolicy(Arrangements.TOP, Alignments.START, comp, 0)
                val keyHash = comp.compoundKeyHash.hashCode()
                val locals = comp.currentLocals()
                val materialized = ComposedModifiers.materialize(comp, ModifierRoot.INSTANCE)
                val factory = NodeOps.NODE_FACTORY
                comp.startReusableNode()
                if (comp.inserting) {
                    comp.createNode(factory)
                } else {
                    comp.useNode()
                }
                NodeUpdates.set(comp, policy, NodeOps.SET_MEASURE_POLICY)
                NodeUpdates.set(comp, locals, NodeOps.SET_LOCALS)
                NodeUpdates.set(comp, keyHash, NodeOps.SET_KEY_HASH)
                NodeUpdates.init(comp, NodeOps.ON_NODE_INIT)
                NodeUpdates.set(comp, materialized, NodeOps.SET_MODIFIER)
                AuthFields.passwordField(null, R.string.auth_flow_old_password_label, oldPassword, 12, 0, null, comp, 3456, 49)
                AuthFields.passwordField(null, R.string.auth_flow_new_password_label, newPassword, 12, 0, null, comp, 3456, 49)
                AuthFields.passwordField(null, R.string.auth_flow_confirm_password_label, confirmPassword, 0, 0, null, comp, 384, 57)
                val saveText = ResourceReader.string(comp, R.string.auth_flow_password_save_button)
                val oldValue = oldPassword.value as String?
                val blank = ""
                val enabled: Boolean
                // The check stops early: new password is read only when old is filled, and
                // confirmation only when both are. Example: old "a", new "", confirm "b" gives
                // disabled.
                if (!(oldValue ?: "").isBlank()) {
                    val newValue = newPassword.value as String?
                    if (!(newValue ?: "").isBlank()) {
                        val confirmValue = confirmPassword.value as String?
                        enabled = !(confirmValue ?: blank).isBlank()
                    } else {
                        enabled = false
                    }
                } else {
                    enabled = false
                }
                // onSubmit's field reads 32 when changed; the three holders are the same
                // remembered objects each pass, so they need no check.
                val handlerChanged = (dirty and 0x70) == 32
                var submit = comp.rememberedValue()
                if (handlerChanged || submit === empty) {
                    submit = SubmitLambda(onSubmit, oldPassword, newPassword, confirmPassword, 4)
                    comp.updateRememberedValue(submit)
                }
                AuthButton(loading, saveText, enabled, submit as Function0<Unit>, comp, dirty and 0xe, 0)
                comp.endGroup(true)
            } else {
                comp.skipToGroupEnd()
            }
            val scope = comp.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = FormRestart(loading, onSubmit, changed, 1)
            }
        }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun CodeEntryForm(
            loading: Boolean, identifier: String?, mode: CodeMode, onRequest: Function2<Any?, Any?, Unit>,
            onConfirm: ComposeRenderer, composer: Composer, changed: Int
        ) {
            // One code input above two buttons: confirm passes identifier, the entered code and
            // mode through SubmitLambda to onConfirm, and request builds a ResendLambda from
            // loading, onRequest, identifier and mode. The code state starts as an empty string.
            // The outer column is spaced by 20, the button column by 16.
            val comp = composer as AppComposer
            comp.startRestartGroup(242131814)
            var dirty = if ((changed and 6) == 0) (if (comp.changedBoolean(loading)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (comp.changed(identifier)) 32 else 16
            }
            if ((changed and 0x180) == 0) {
                // mode is compared by ordinal, so two equal enum values count as unchanged.
                dirty = dirty or if (comp.changedInt(mode.ordinal)) 256 else 128
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or if (comp.changedInstance(onRequest)) 2048 else 1024
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or if (comp.changedInstance(onConfirm)) 16384 else 8192
            }
            if (comp.shouldExecute(dirty and 1, (dirty and 0x2493) != 9362)) {
                var cached = comp.rememberedValue()
                val empty = ComposerSentinel.EMPTY
                if (cached === empty) {
                    cached = androidx.compose.runtime.mutableStateOf("")
                    comp.updateRememberedValue(cached)
                }
                val code = cached as StateHolder
                val root = ModifierRoot.INSTANCE
                val modifier = SizeModifiers.wrapContentHeight(PaddingModifiers.paddingWithMask(root, 24.0F, 4.0F, 24.0F, 0.0F, 8))
                val spacing = SpacedArrangement(20.0F, SpacingAlignment())
                val start = Alignments.START
                val policy = ColumnPolicies.columnPolicy(spacing, start, comp, 6)
                val keyHash = comp.compoundKeyHash.hashCode()
                val locals = comp.currentLocals()
                val materialized = ComposedModifiers.materialize(comp, modifier)
                val factory = NodeOps.NODE_FACTORY
                comp.startReusableNode()
                if (comp.inserting) {
                    comp.createNode(factory)
                } else {
                    comp.useNode()
                }
                val setMeasurePolicy = NodeOps.SET_MEASURE_POLICY
                NodeUpdates.set(comp, policy, setMeasurePolicy)
                val setLocals = NodeOps.SET_LOCALS
                NodeUpdates.set(comp, locals, setLocals)
                val setKeyHash = NodeOps.SET_KEY_HASH
                NodeUpdates.set(comp, keyHash, setKeyHash)
                val onNodeInit = NodeOps.ON_NODE_INIT
                NodeUpdates.init(comp, onNodeInit)
                val setModifier = NodeOps.SET_MODIFIER
                NodeUpdates.set(comp, materialized, setModifier)
                val boxPolicy = BoxPolicies.boxPolicy(Alignments.BOX_ALIGNMENT, false)
                val boxKeyHash = comp.compoundKeyHash.hashCode()
                val boxLocals = comp.currentLocals()
                val boxModifier = ComposedModifiers.materialize(comp, root)
                comp.startReusableNode()
                if (comp.inserting) {
                    comp.createNode(factory)
                } else {
                    comp.useNode()
                }
                NodeUpdates.set(comp, boxPolicy, setMeasurePolicy)
                NodeUpdates.set(comp, boxLocals, setLocals)
                NodeKeyHelper.applyKeyHash(boxKeyHash, comp, setKeyHash, comp, onNodeInit)
                NodeUpdates.set(comp, boxModifier, setModifier)
                // The code input is AccountUsernameText bound to the code state; 6 masked with 3
                // gives 2, which reports no change.
                AccountUsernameText(code, comp, 6)
                comp.endGroup(true)
                val buttonsPolicy = ColumnPolicies.columnPolicy(SpacedArrangement(16.0F, SpacingAlignment()), start, comp, 6)
                val buttonsKeyHash = comp.compoundKeyHash.hashCode()
                val buttonsLocals = comp.currentLocals()
                val buttonsModifier = ComposedModifiers.materialize(comp, root)
                comp.startReusableNode()
                if (comp.inserting) {
                    comp.createNode(factory)
                } else {
                    comp.useNode()
                }
                NodeUpdates.set(comp, buttonsPolicy, setMeasurePolicy)
                NodeUpdates.set(comp, buttonsLocals, setLocals)
                NodeKeyHelper.applyKeyHash(buttonsKeyHash, comp, setKeyHash, comp, onNodeInit)
                NodeUpdates.set(comp, buttonsModifier, setModifier)
                val confirmText = ResourceReader.string(comp, R.string.auth_flow_code_screen_button_confirm)
                val identifierBits = dirty and 0x70
                val modeBits = dirty and 0x380
                // The confirm wrapper is rebuilt when identifier, mode or onConfirm changes; code
                // needs no check because it is the same remembered holder.
                val confirmChanged = (identifierBits == 32) or ((0xe000 and dirty) == 16384) or (modeBits == 256)
                var confirm = comp.rememberedValue()
                if (confirmChanged || confirm === empty) {
                    confirm = SubmitLambda(onConfirm, identifier, code, mode)
                    comp.updateRememberedValue(confirm)
                }
                val onConfirmClick = confirm as Function0<Unit>
                val loadingBits = dirty and 0xe
                // enabled false is passed with defaults 4, which marks enabled as omitted, so
                // AuthButton sets it to true and only loading disables this button.
                AuthButton(loading, confirmText, false, onConfirmClick, comp, loadingBits, 4)
                val fill = SizeModifiers.FILL_MAX_WIDTH
                val requestText: String
                if (loading) {
                    comp.startReplaceGroup(-875990690)
                    requestText = ResourceReader.string(comp, R.string.auth_flow_loading)
                    comp.endGroup(false)
                } else {
                    comp.startReplaceGroup(-875902805)
                    requestText = ResourceReader.string(comp, R.string.auth_flow_code_screen_button_request)
                    comp.endGroup(false)
                }
                // The request wrapper also captures loading, so it is rebuilt when loading's field
                // reads 4, keeping the value it holds current.
                val requestChanged = ((dirty and 0x1c00) == 2048) or (loadingBits == 4) or (identifierBits == 32) or (modeBits == 256)
                var request = comp.rememberedValue()
                if (requestChanged || request === empty) {
                    request = ResendLambda(loading, onRequest, identifier, mode)
                    comp.updateRememberedValue(request)
                }
                ButtonComposables.textButton(6, comp, fill, requestText, request as Function0<Unit>)
                comp.endGroup(true)
                comp.endGroup(true)
            } else {
                comp.skipToGroupEnd()
            }
            val scope = comp.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = FiveFieldRestart(loading, identifier, mode, onRequest, onConfirm, changed, 0)
            }
        }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun PasswordCreateForm(
            loading: Boolean, text: String?, onSubmit: Function2<Any?, Any?, Unit>, composer: Composer, changed: Int,
            defaults: Int
        ) {
            // Two password fields and a submit button; PairSubmitLambda gives the password and
            // confirmation states to onSubmit. Bit 2 of defaults means text was omitted: its field
            // is set to 16, and in the defaults phase label becomes the save button string and the
            // 0x70 bits are cleared, so AuthButton compares the label itself instead of trusting
            // bits that describe text.
            val comp = composer as AppComposer
            comp.startRestartGroup(-284872134)
            var dirty = if ((changed and 6) == 0) (if (comp.changedBoolean(loading)) 4 else 2) or changed else changed
            var label: String?
            if ((changed and 0x30) == 0) {
                val textBits: Int
                if ((defaults and 2) == 0) {
                    label = text
                    textBits = if (comp.changed(text)) 32 else 16
                } else {
                    label = text
                    textBits = 16
                }
                dirty = dirty or textBits
            } else {
                label = text
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (comp.changedInstance(onSubmit)) 256 else 128
            }
            if (comp.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                comp.startDefaults()
                // On a restart (bit 0) with defaults still valid, the defaults phase is skipped;
                // the restart block at the end captures the resolved label, so a replay passes it
                // back as text.
                if ((changed and 1) != 0 && !comp.defaultsInvalid()) {
                    comp.skipToGroupEnd()
                    if ((defaults and 2) != 0) {
                        dirty = dirty and 0x70.inv()
                    }
                } else if ((defaults and 2) != 0) {
                    label = ResourceReader.string(comp, R.string.auth_flow_password_save_button)
                    dirty = dirty and 0x70.inv()
                }
                comp.endDefaults()
                var passwordCached = comp.rememberedValue()
                val empty = ComposerSentinel.EMPTY
                if (passwordCached === empty) {
                    passwordCached = androidx.compose.runtime.mutableStateOf(null)
                    comp.updateRememberedValue(passwordCached)
                }
                val password = passwordCached as StateHolder
                var confirmCached = comp.rememberedValue()
                if (confirmCached === empty) {
                    confirmCached = androidx.compose.runtime.mutableStateOf(null)
                    comp.updateRememberedValue(confirmCached)
                }
                val confirm = confirmCached as StateHolder
                val policy = ColumnPolicies.columnPolicy(Arrangements.TOP, Alignments.START, comp, 0)
                val keyHash = comp.compoundKeyHash.hashCode()
                val locals = comp.currentLocals()
                val materialized = ComposedModifiers.materialize(comp, ModifierRoot.INSTANCE)
                val factory = NodeOps.NODE_FACTORY
                comp.startReusableNode()
                if (comp.inserting) {
                    comp.createNode(factory)
                } else {
                    comp.useNode()
                }
                NodeUpdates.set(comp, policy, NodeOps.SET_MEASURE_POLICY)
                NodeUpdates.set(comp, locals, NodeOps.SET_LOCALS)
                NodeUpdates.set(comp, keyHash, NodeOps.SET_KEY_HASH)
                NodeUpdates.init(comp, NodeOps.ON_NODE_INIT)
                NodeUpdates.set(comp, materialized, NodeOps.SET_MODIFIER)
                AuthFields.passwordField(null, R.string.auth_flow_password_label, password, 12, 0, null, comp, 3456, 49)
                AuthFields.passwordField(null, R.string.auth_flow_confirm_password_label, confirm, 0, 0, null, comp, 384, 57)
                val handlerChanged = (dirty and 0x380) == 256
                var submit = comp.rememberedValue()
                if (handlerChanged || submit === empty) {
                    submit = PairSubmitLambda(onSubmit, password, confirm, 12)
                    comp.updateRememberedValue(submit)
                }
                // enabled false with defaults 4 makes AuthButton use true, so the button is
                // clickable with empty fields unless loading.
                AuthButton(loading, label, false, submit as Function0<Unit>, comp, dirty and 0x7e, 4)
                comp.endGroup(true)
            } else {
                comp.skipToGroupEnd()
            }
            val scope = comp.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = TextFormRestart(loading, label, onSubmit, changed, defaults, 0)
            }
        }

        @JvmStatic
        fun AuthMessageText(text: String, modifier: Modifier, type: TextType, composer: Composer, changed: Int) {
            // Renders text through ComposeUtils.titleText. The fourth field is filled by checking
            // the constant false. Fields for text, modifier and type pass through at 0xe, 0x70 and
            // 0x380, the fourth moves from 0x1c00 to 0x70000 by shl 6, and 0x6000 is always set.
            val comp = composer as AppComposer
            comp.startRestartGroup(1499262910)
            var dirty = if ((changed and 6) == 0) (if (comp.changed(text)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (comp.changed(modifier)) 32 else 16
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (comp.changed(type)) 256 else 128
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or if (comp.changedBoolean(false)) 2048 else 1024
            }
            // Skips only when all four fields read unchanged and the composer reports it is
            // skipping.
            if ((dirty and 0x493) == 1170 && comp.isSkipping()) {
                comp.skipToGroupEnd()
            } else {
                ComposeUtils.titleText(
                    text, modifier, type, null, true, comp,
                    (dirty and 0xe) or 0x6000 or (dirty and 0x70) or (dirty and 0x380) or ((dirty shl 6) and 0x70000), 8
                )
            }
            val scope = comp.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = TextRestart(text, modifier, type, changed, 15)
            }
        }

        // ── Top bar scaffold ──────────────────────────────────────────────────

        @JvmStatic
        fun AuthTopBarScaffold(
            entry: AuthEntry, onAuthorized: Function0<Unit>, onClose: Function0<Unit>, composer: Composer,
            changed: Int
        ) {
            // Owns the auth flow state and screen. It remembers the current step seeded from
            // entry, an error message, a loading flag and a coroutine scope, reads every message
            // string, picks titles for the current step, and passes all of it to ScreenScaffold as
            // a top bar lambda and a body lambda.
            val comp = composer as AppComposer
            comp.startRestartGroup(-1337492004)
            // All three fields are checked against the composer every time, ignoring what changed
            // holds for them.
            val dirty = changed or (if (comp.changedInt(entry.ordinal)) 4 else 2) or
                (if (comp.changedInstance(onAuthorized)) 32 else 16) or (if (comp.changedInstance(onClose)) 256 else 128)
            if (comp.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                // The step state is recreated when entry's field reads 4, so a new entry restarts
                // the flow at its first step; otherwise it survives recomposition. Ordinals 0 to 5
                // map to login, email, Google email, change email, change password and change
                // username.
                val entryChanged = (dirty and 0xe) == 4
                var stepCached = comp.rememberedValue()
                val empty = ComposerSentinel.EMPTY
                if (entryChanged || stepCached === empty) {
                    val initialStep: Any = when (entry.ordinal) {
                        0 -> LoginStep
                        1 -> EmailStep
                        2 -> GoogleEmailStep
                        3 -> ChangeEmailStep
                        4 -> ChangePasswordStep
                        5 -> ChangeUsernameStep
                        else -> {
                            Errors.noWhenBranchMatched()
                            return
                        }
                    }
                    stepCached = androidx.compose.runtime.mutableStateOf(initialStep)
                    comp.updateRememberedValue(stepCached)
                }
                val stepState = stepCached as StateHolder
                var errorCached = comp.rememberedValue()
                if (errorCached === empty) {
                    errorCached = androidx.compose.runtime.mutableStateOf(null)
                    comp.updateRememberedValue(errorCached)
                }
                val errorState = errorCached as StateHolder
                var loadingCached = comp.rememberedValue()
                if (loadingCached === empty) {
                    loadingCached = androidx.compose.runtime.mutableStateOf(java.lang.Boolean.FALSE)
                    comp.updateRememberedValue(loadingCached)
                }
                val loadingState = loadingCached as StateHolder
                var scopeCached = comp.rememberedValue()
                if (scopeCached === empty) {
                    // The scope is created once and reused on later passes, so the same scope is
                    // handed to the body each time.
                    scopeCached = ComposeUtils.createScope(EmptyCoroutineContext, comp)
                    comp.updateRememberedValue(scopeCached)
                }
                val scope = scopeCached as ScopeHandle
                // Strings are read during composition and passed on as plain values, so the body's
                // handlers can use them without reading resources themselves.
                val somethingWrong = ResourceReader.string(comp, R.string.error_something_went_wrong)
                val invalidEmail = ResourceReader.string(comp, R.string.auth_flow_invalid_email)
                val emailUsed = ResourceReader.string(comp, R.string.auth_email_already_used)
                val emailRequired = ResourceReader.string(comp, R.string.auth_user_not_found_email_required)
                val invalidCode = ResourceReader.string(comp, R.string.auth_flow_invalid_code)
                val otpFailed = ResourceReader.string(comp, R.string.auth_flow_otp_verification_failed)
                val passwordRequirements = ResourceReader.string(comp, R.string.auth_password_requirements)
                val passwordsMismatch = ResourceReader.string(comp, R.string.auth_passwords_do_not_match)
                val oldPasswordTitle = ResourceReader.string(comp, R.string.auth_flow_old_password_title)
                val recoveryUserNotFound = ResourceReader.string(comp, R.string.auth_recovery_user_not_found)
                val recoveryEmailNotFound = ResourceReader.string(comp, R.string.auth_recovery_email_not_found)
                val recoveryRateLimit = ResourceReader.string(comp, R.string.auth_recovery_rate_limit)
                val recoveryBlocked = ResourceReader.string(comp, R.string.auth_recovery_blocked)
                val usernameRequirements = ResourceReader.string(comp, R.string.auth_username_requirements)
                val usernameTaken = ResourceReader.string(comp, R.string.auth_username_taken)
                val invalidCredentials = ResourceReader.string(comp, R.string.auth_invalid_username_or_password)
                // Each TitleModel gets the top bar string first and the screen string second;
                // AuthFlowContent hides the screen title when both are equal.
                val step = stepState.value as ItemSource
                val titles: TitleModel
                if (step == LoginStep) {
                    comp.startReplaceGroup(-767497695)
                    titles = TitleModel(
                        ResourceReader.string(comp, R.string.auth_flow_login_top_bar_title),
                        ResourceReader.string(comp, R.string.auth_flow_login_screen_title)
                    )
                    comp.endGroup(false)
                } else if (step == EmailStep) {
                    comp.startReplaceGroup(-767491135)
                    titles = TitleModel(
                        ResourceReader.string(comp, R.string.auth_flow_email_top_bar_title),
                        ResourceReader.string(comp, R.string.auth_flow_email_screen_title)
                    )
                    comp.endGroup(false)
                } else if (step is PasswordStep) {
                    comp.startReplaceGroup(-767484825)
                    titles = TitleModel(
                        ResourceReader.string(comp, R.string.auth_flow_password_top_bar_title),
                        ResourceReader.string(comp, R.string.auth_flow_password_screen_title)
                    )
                    comp.endGroup(false)
                } else if (step is CodeStep) {
                    comp.startReplaceGroup(-767478472)
                    // The code step's screen title formats the step's displayAddress into the
                    // auth_flow_code_screen_code string.
                    titles = TitleModel(
                        ResourceReader.string(comp, R.string.auth_flow_code_top_bar_title),
                        String.format(ResourceReader.string(comp, R.string.auth_flow_code_screen_code), step.displayAddress)
                    )
                    comp.endGroup(false)
                } else if (step is CreatePasswordStep) {
                    comp.startReplaceGroup(-767471410)
                    titles = TitleModel(
                        ResourceReader.string(comp, R.string.auth_flow_create_password_top_bar_title),
                        ResourceReader.string(comp, R.string.auth_flow_create_password_title)
                    )
                    comp.endGroup(false)
                } else if (step is NewPasswordStep) {
                    comp.startReplaceGroup(-767464696)
                    titles = TitleModel(
                        ResourceReader.string(comp, R.string.auth_flow_new_password_top_bar_title),
                        ResourceReader.string(comp, R.string.auth_flow_new_password_title)
                    )
                    comp.endGroup(false)
                } else if (step == GoogleEmailStep) {
                    comp.startReplaceGroup(-767457912)
                    titles = TitleModel(
                        ResourceReader.string(comp, R.string.auth_flow_email_top_bar_title),
                        ResourceReader.string(comp, R.string.auth_flow_google_email_screen_title)
                    )
                    comp.endGroup(false)
                } else if (step is GooglePasswordStep) {
                    comp.startReplaceGroup(-767450923)
                    titles = TitleModel(
                        ResourceReader.string(comp, R.string.auth_flow_create_password_top_bar_title),
                        ResourceReader.string(comp, R.string.auth_flow_google_password_screen_title)
                    )
                    comp.endGroup(false)
                } else if (step == ChangeEmailStep) {
                    comp.startReplaceGroup(-767444152)
                    titles = TitleModel(
                        ResourceReader.string(comp, R.string.auth_flow_change_email_top_bar_title),
                        ResourceReader.string(comp, R.string.auth_flow_change_email_title)
                    )
                    comp.endGroup(false)
                } else if (step == ChangePasswordStep) {
                    comp.startReplaceGroup(-767437690)
                    titles = TitleModel(
                        ResourceReader.string(comp, R.string.auth_flow_change_password_top_bar_title),
                        ResourceReader.string(comp, R.string.account_change_password)
                    )
                    comp.endGroup(false)
                } else {
                    // A step outside the known set ends composition by throwing the result of e.p.
                    if (step != ChangeUsernameStep) {
                        throw com.appsflyer.internal.e.p(-767497031, comp, false)
                    }
                    comp.startReplaceGroup(-767431282)
                    titles = TitleModel(
                        ResourceReader.string(comp, R.string.auth_flow_change_username_top_bar_title),
                        ResourceReader.string(comp, R.string.auth_flow_change_username_title)
                    )
                    comp.endGroup(false)
                }
                // The top bar and body are each wrapped in a composableLambda with a fixed key;
                // the body gets every state holder and message string.
                ScreenScaffold.scaffold(
                    null, ShapeOutline.composableLambda(-1472976992, TopBarContent(titles, entry, onClose, 1), comp), null, null, null, 0,
                    ColorReader.color(comp, R.color.toolbar_color), 0L, null,
                    ShapeOutline.composableLambda(
                        561581099,
                        AuthScreenBody(
                            stepState, titles, errorState, loadingState, scope, invalidCredentials, somethingWrong,
                            emailRequired, invalidEmail, onAuthorized, recoveryUserNotFound, recoveryEmailNotFound,
                            recoveryRateLimit, recoveryBlocked, emailUsed, invalidCode, otpFailed, passwordRequirements,
                            passwordsMismatch, oldPasswordTitle, usernameRequirements, usernameTaken
                        ), comp
                    ), comp, 805306416, 445
                )
            } else {
                comp.skipToGroupEnd()
            }
            val scope = comp.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = ScreenRestart(entry, onAuthorized, onClose, changed, 7)
            }
        }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun EmailEntryForm(
            loading: Boolean, initial: String?, onSubmit: Function1<Any?, Unit>, composer: Composer, changed: Int,
            defaults: Int
        ) {
            // An email field and a continue button enabled once the field is not blank. Bit 2 of
            // defaults means initial was omitted: its field is set to 0x30 and the value becomes
            // an empty string. The email state is recreated whenever initial's field reads 32, so
            // a new initial value replaces what was typed.
            val comp = composer as AppComposer
            comp.startRestartGroup(-1213609284)
            var dirty = if ((changed and 6) == 0) (if (comp.changedBoolean(loading)) 4 else 2) or changed else changed
            val initialDefault = defaults and 2
            var email: String?
            if (initialDefault != 0) {
                dirty = dirty or 0x30
                email = initial
            } else if ((changed and 0x30) == 0) {
                email = initial
                dirty = dirty or if (comp.changed(initial)) 32 else 16
            } else {
                email = initial
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (comp.changedInstance(onSubmit)) 256 else 128
            }
            if (comp.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                val blank = ""
                if (initialDefault != 0) {
                    email = ""
                }
                val emailChanged = (dirty and 0x70) == 32
                var cached = comp.rememberedValue()
                val empty = ComposerSentinel.EMPTY
                if (emailChanged || cached === empty) {
                    cached = androidx.compose.runtime.mutableStateOf(email)
                    comp.updateRememberedValue(cached)
                }
                val emailState = cached as StateHolder
                val policy = ColumnPolicies.columnPolicy(Arrangements.TOP, Alignments.START, comp, 0)
                val keyHash = comp.compoundKeyHash.hashCode()
                val locals = comp.currentLocals()
                val materialized = ComposedModifiers.materialize(comp, ModifierRoot.INSTANCE)
                val factory = NodeOps.NODE_FACTORY
                comp.startReusableNode()
                if (comp.inserting) {
                    comp.createNode(factory)
                } else {
                    comp.useNode()
                }
                NodeUpdates.set(comp, policy, NodeOps.SET_MEASURE_POLICY)
                NodeUpdates.set(comp, locals, NodeOps.SET_LOCALS)
                NodeUpdates.set(comp, keyHash, NodeOps.SET_KEY_HASH)
                NodeUpdates.init(comp, NodeOps.ON_NODE_INIT)
                NodeUpdates.set(comp, materialized, NodeOps.SET_MODIFIER)
                AuthFields.emailField(null, emailState, "E-mail", 0, null, comp, 3072)
                val continueText = ResourceReader.string(comp, R.string.common_continue)
                val current = emailState.value as String?
                val enabled = !(current ?: blank).isBlank()
                // The wrapper is rebuilt when onSubmit's field reads 256 or when comp.changed
                // reports a different emailState holder, which follows a recreation above.
                val rebuild = ((dirty and 0x380) == 256) or comp.changed(emailState)
                var submit = comp.rememberedValue()
                if (rebuild || submit === empty) {
                    submit = FieldSubmitLambda(onSubmit, emailState, 2)
                    comp.updateRememberedValue(submit)
                }
                AuthButton(loading, continueText, enabled, submit as Function0<Unit>, comp, dirty and 0xe, 0)
                comp.endGroup(true)
            } else {
                comp.skipToGroupEnd()
            }
            val scope = comp.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = TextFormRestart(loading, email, onSubmit, changed, defaults, 1)
            }
        }

        @JvmStatic
        fun LabeledTextField(
            title: String, body: String, modifier: Modifier, type: TextType, composer: Composer, changed: Int
        ) {
            // Draws a title above a body text in a column spaced by 2, with modifier on the column
            // and type applied to the title. Five fields are tracked, the last one checked against
            // the constant false.
            val comp = composer as AppComposer
            comp.startRestartGroup(-2143374399)
            var dirty = if ((changed and 6) == 0) (if (comp.changed(title)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (comp.changed(body)) 32 else 16
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (comp.changed(modifier)) 256 else 128
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or if (comp.changed(type)) 2048 else 1024
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or if (comp.changedBoolean(false)) 16384 else 8192
            }
            if ((dirty and 0x2493) == 9362 && comp.isSkipping()) {
                comp.skipToGroupEnd()
            } else {
                comp.startReplaceGroup(-943981937)
                val spacing = comp.consume(Locals.LOCAL_SPACING) as SpacingValues
                comp.endGroup(false)
                val policy = ColumnPolicies.columnPolicy(SpacedArrangement(2.0F, SpacingAlignment()), Alignments.START, comp, 0)
                val keyHash = KeyHashes.current(comp)
                val locals = comp.currentLocals()
                val materialized = ComposedModifiers.materialize(comp, modifier)
                val factory = NodeOps.NODE_FACTORY
                comp.startReusableNode()
                if (comp.inserting) {
                    comp.createNode(factory)
                } else {
                    comp.useNode()
                }
                NodeUpdates.set(comp, policy, NodeOps.SET_MEASURE_POLICY)
                NodeUpdates.set(comp, locals, NodeOps.SET_LOCALS)
                val setKeyHash = NodeOps.SET_KEY_HASH
                // The key hash setter runs only on insert or when the stored value differs from
                // keyHash, so an unchanged hash causes no node update.
                if (comp.inserting || comp.rememberedValue() != keyHash) {
                    SharedHelpers.updateKeyHash(keyHash, comp, keyHash, setKeyHash)
                }
                NodeUpdates.set(comp, materialized, NodeOps.SET_MODIFIER)
                // Fields are reshaped for the children: title stays at 0xe, type moves from 0x1c00
                // to 0x380 and body from 0x70 to 0xe by shr 3, and the fifth field moves from
                // 0xe000 to 0x70000 by shl 3.
                val shifted = dirty shr 3
                val flagBits = (dirty shl 3) and 0x70000
                ComposeUtils.titleText(title, null, type, null, true, comp, (dirty and 0xe) or 0x6000 or (shifted and 0x380) or flagBits, 10)
                ComposeUtils.bodyText(body, null, null, null, true, comp, (shifted and 0xe) or 0x6000 or flagBits, 14)
                comp.endGroup(true)
            }
            val scope = comp.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = LabeledTextRestart(title, body, modifier, type, changed)
            }
        }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun LoginSection(loading: Boolean, onSubmit: Function1<Any?, Unit>, composer: Composer, changed: Int) {
            // A login text field and continue button; the login state starts null and
            // FieldSubmitLambda hands it to onSubmit. FilterLambda 4 is passed to the field.
            // enabled false with defaults 4 becomes true in AuthButton, so the button is clickable
            // with an empty field and only loading blocks it.
            val comp = composer as AppComposer
            comp.startRestartGroup(-38552552)
            var dirty = if ((changed and 6) == 0) (if (comp.changedBoolean(loading)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (comp.changedInstance(onSubmit)) 32 else 16
            }
            if (comp.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
                var cached = comp.rememberedValue()
                val empty = ComposerSentinel.EMPTY
                if (cached === empty) {
                    cached = androidx.compose.runtime.mutableStateOf(null)
                    comp.updateRememberedValue(cached)
                }
                val login = cached as StateHolder
                val policy = ColumnPolicies.columnPolicy(Arrangements.TOP, Alignments.START, comp, 0)
                val keyHash = comp.compoundKeyHash.hashCode()
                val locals = comp.currentLocals()
                val materialized = ComposedModifiers.materialize(comp, ModifierRoot.INSTANCE)
                val factory = NodeOps.NODE_FACTORY
                comp.startReusableNode()
                if (comp.inserting) {
                    comp.createNode(factory)
                } else {
                    comp.useNode()
                }
                NodeUpdates.set(comp, policy, NodeOps.SET_MEASURE_POLICY)
                NodeUpdates.set(comp, locals, NodeOps.SET_LOCALS)
                NodeUpdates.set(comp, keyHash, NodeOps.SET_KEY_HASH)
                NodeUpdates.init(comp, NodeOps.ON_NODE_INIT)
                NodeUpdates.set(comp, materialized, NodeOps.SET_MODIFIER)
                val label: Int? = R.string.auth_flow_login_label
                var filter = comp.rememberedValue()
                if (filter === empty) {
                    filter = FilterLambda(4)
                    comp.updateRememberedValue(filter)
                }
                AuthFields.textField(
                    null, label, null, login, 0, 0, 20, false, false, true, 0, null, null, null, null,
                    filter as Function1<Any?, Any?>, null, comp, 806882304, 12582912, 392629
                )
                val continueText = ResourceReader.string(comp, R.string.common_continue)
                val handlerChanged = (dirty and 0x70) == 32
                var submit = comp.rememberedValue()
                if (handlerChanged || submit === empty) {
                    submit = FieldSubmitLambda(onSubmit, login, 0)
                    comp.updateRememberedValue(submit)
                }
                AuthButton(loading, continueText, false, submit as Function0<Unit>, comp, dirty and 0xe, 4)
                comp.endGroup(true)
            } else {
                comp.skipToGroupEnd()
            }
            val scope = comp.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = FormRestart(loading, onSubmit, changed, 0)
            }
        }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun AccountUsernameText(code: StateHolder, composer: Composer, changed: Int) {
            // Binds a basic input to code: StateSetter writes typed text back into the state, and
            // the decoration lambda gets the same state and the account_section_body_icon_color
            // color.
            val comp = composer as AppComposer
            comp.startRestartGroup(-382066007)
            if (comp.shouldExecute(changed and 1, (changed and 3) != 2)) {
                val iconColor = ColorReader.color(comp, R.color.account_section_body_icon_color)
                val value = code.value as String?
                var onChange = comp.rememberedValue()
                if (onChange === ComposerSentinel.EMPTY) {
                    onChange = StateSetter(code, 7)
                    comp.updateRememberedValue(onChange)
                }
                CodeFields.basicField(
                    value, onChange as Function1<Any?, Unit>, null, false, false, null, null, null, false, 0, 0, null, null,
                    null, null, ShapeOutline.composableLambda(-1957704884, CodeFieldDecoration(code, iconColor), comp), comp,
                    0, 196608, 32764
                )
            } else {
                comp.skipToGroupEnd()
            }
            val scope = comp.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = StateComposableRestart(code, changed, 9)
            }
        }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun PasswordWithRecovery(
            loading: Boolean, text: String, recoveryText: String?, onRecovery: Function0<Unit>?,
            onSubmit: Function1<Any?, Unit>, composer: Composer, changed: Int
        ) {
            // A password field, a submit button and, when both recoveryText and onRecovery are
            // given, a recovery text button that shows the loading label while loading.
            // FieldSubmitLambda gives the password state to onSubmit. AuthButton gets loading and
            // text fields through 0x7e, and its enabled false becomes true through defaults 4.
            val comp = composer as AppComposer
            comp.startRestartGroup(381984670)
            var dirty = if ((changed and 6) == 0) (if (comp.changedBoolean(loading)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (comp.changed(text)) 32 else 16
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (comp.changed(recoveryText)) 256 else 128
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or if (comp.changedInstance(onRecovery)) 2048 else 1024
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or if (comp.changedInstance(onSubmit)) 16384 else 8192
            }
            if (comp.shouldExecute(dirty and 1, (dirty and 0x2493) != 9362)) {
                var cached = comp.rememberedValue()
                val empty = ComposerSentinel.EMPTY
                if (cached === empty) {
                    cached = androidx.compose.runtime.mutableStateOf(null)
                    comp.updateRememberedValue(cached)
                }
                val password = cached as StateHolder
                val policy = ColumnPolicies.columnPolicy(Arrangements.TOP, Alignments.START, comp, 0)
                val keyHash = comp.compoundKeyHash.hashCode()
                val locals = comp.currentLocals()
                val materialized = ComposedModifiers.materialize(comp, ModifierRoot.INSTANCE)
                val factory = NodeOps.NODE_FACTORY
                comp.startReusableNode()
                if (comp.inserting) {
                    comp.createNode(factory)
                } else {
                    comp.useNode()
                }
                NodeUpdates.set(comp, policy, NodeOps.SET_MEASURE_POLICY)
                NodeUpdates.set(comp, locals, NodeOps.SET_LOCALS)
                NodeUpdates.set(comp, keyHash, NodeOps.SET_KEY_HASH)
                NodeUpdates.init(comp, NodeOps.ON_NODE_INIT)
                NodeUpdates.set(comp, materialized, NodeOps.SET_MODIFIER)
                AuthFields.passwordField(null, R.string.auth_flow_password_label, password, 0, 0, null, comp, 384, 57)
                val handlerChanged = (0xe000 and dirty) == 16384
                var submit = comp.rememberedValue()
                if (handlerChanged || submit === empty) {
                    submit = FieldSubmitLambda(onSubmit, password, 3)
                    comp.updateRememberedValue(submit)
                }
                val onSubmitClick = submit as Function0<Unit>
                val loadingBits = dirty and 0xe
                AuthButton(loading, text, false, onSubmitClick, comp, dirty and 0x7e, 4)
                // The optional button sits in a replace group whose key differs from the absent
                // case, so showing or hiding it replaces that group.
                if (recoveryText != null && onRecovery != null) {
                    comp.startReplaceGroup(16659490)
                    val recoveryModifier = PaddingModifiers.paddingWithMask(SizeModifiers.FILL_MAX_WIDTH, 0.0F, 12.0F, 0.0F, 0.0F, 13)
                    val label: String
                    if (loading) {
                        comp.startReplaceGroup(16837244)
                        label = ResourceReader.string(comp, R.string.auth_flow_loading)
                        comp.endGroup(false)
                    } else {
                        comp.startReplaceGroup(16923827)
                        comp.endGroup(false)
                        label = recoveryText
                    }
                    // GuardedLambda captures loading, so it is rebuilt when loading's field reads
                    // 4 or onRecovery's reads 2048.
                    val recoveryChanged = (loadingBits == 4) or ((dirty and 0x1c00) == 2048)
                    var recovery = comp.rememberedValue()
                    if (recoveryChanged || recovery === empty) {
                        recovery = GuardedLambda(loading, onRecovery, 1)
                        comp.updateRememberedValue(recovery)
                    }
                    ButtonComposables.textButton(6, comp, recoveryModifier, label, recovery as Function0<Unit>)
                } else {
                    comp.startReplaceGroup(-12315218)
                }
                comp.endGroup(false)
                comp.endGroup(true)
            } else {
                comp.skipToGroupEnd()
            }
            val scope = comp.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = FiveFieldRestart(loading, text, recoveryText, onRecovery, onSubmit, changed, 1)
            }
        }

        @JvmStatic
        fun GradientShimmerBox(
            modifier: Modifier, shape: SurfaceShape?, color: Long, contentColor: Long, elevation: Float,
            content: ComposableLambda, composer: Composer, changed: Int, defaults: Int
        ) {
            // Provides a content color and an accumulated elevation, then draws SurfaceContent.
            // The absolute elevation is the ambient LOCAL_ELEVATION plus this one, so nesting adds
            // up: a box at 2 inside one at 4 provides 6. An omitted shape (defaults bit 2) becomes
            // RECTANGLE, and an omitted elevation (bit 0x20) becomes 0.
            var currentElevation = elevation
            val comp = composer as AppComposer
            comp.startRestartGroup(1412203386)
            var dirty = if ((changed and 6) == 0) (if (comp.changed(modifier)) 4 else 2) or changed else changed
            val shapeDefault = defaults and 2
            var currentShape: SurfaceShape?
            if (shapeDefault != 0) {
                dirty = dirty or 0x30
                currentShape = shape
            } else if ((changed and 0x30) == 0) {
                currentShape = shape
                dirty = dirty or if (comp.changed(shape)) 32 else 16
            } else {
                currentShape = shape
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (comp.changedLong(color)) 256 else 128
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or if (comp.changedLong(contentColor)) 2048 else 1024
            }
            var withElevation = dirty or 0x6000
            val elevationDefault = defaults and 0x20
            if (elevationDefault != 0) {
                withElevation = 0x36000 or dirty
            } else if ((0x30000 and changed) == 0) {
                withElevation = withElevation or if (comp.changedFloat(elevation)) 131072 else 65536
            }
            // Skips only when every checked field reads unchanged (599186 is 0x92492) and the
            // composer is skipping.
            if (((if ((0x180000 and changed) == 0) withElevation or (if (comp.changedInstance(content)) 1048576 else 524288) else withElevation) and 0x92493) == 599186 &&
                comp.isSkipping()
            ) {
                comp.skipToGroupEnd()
            } else {
                comp.startDefaults()
                // On a restart with valid defaults the defaults phase is skipped; the restart
                // block stores the resolved shape and elevation, so a replay passes them back as
                // if given.
                if ((changed and 1) != 0 && !comp.defaultsInvalid()) {
                    comp.skipToGroupEnd()
                } else {
                    currentShape = if (shapeDefault != 0) Shapes.RECTANGLE else currentShape
                    currentElevation = if (elevationDefault != 0) 0.0F else currentElevation
                }
                comp.endDefaults()
                val provided = arrayOfNulls<ProvidedValue>(2)
                val elevationKey = ElevationLocals.LOCAL_ELEVATION
                val absoluteElevation = (comp.consume(elevationKey) as Elevation).value + currentElevation
                provided[0] = ContentColors.LOCAL_CONTENT_COLOR.provides(ColorValue(contentColor))
                provided[1] = elevationKey.provides(Elevation(absoluteElevation))
                CompositionProviders.provide(
                    provided,
                    ShapeOutline.composableLambda(
                        -1822160838,
                        SurfaceContent(modifier, currentShape, color, absoluteElevation, currentElevation, content), comp
                    ), comp, 56
                )
            }
            val scope = comp.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = SurfaceRestart(modifier, currentShape, color, contentColor, currentElevation, content, changed, defaults)
            }
        }

        @JvmStatic
        fun ShimmerOverlay(
            onClick: Function0<Unit>, modifier: Modifier, enabled: Boolean, shape: SurfaceShape, color: Long,
            contentColor: Long, elevation: Float, interaction: InteractionState, content: ComposableLambda,
            composer: Composer, changed: Int
        ) {
            // Clickable counterpart of GradientShimmerBox: the same content color and summed
            // elevation are provided, and ClickableSurfaceContent receives onClick, enabled and
            // interaction. It has no omitted-argument defaults, so the defaults phase only skips
            // on restart.
            val comp = composer as AppComposer
            comp.startRestartGroup(1560876237)
            var dirty = if ((changed and 6) == 0) (if (comp.changedInstance(onClick)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (comp.changed(modifier)) 32 else 16
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (comp.changedBoolean(enabled)) 256 else 128
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or if (comp.changed(shape)) 2048 else 1024
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or if (comp.changedLong(color)) 16384 else 8192
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or if (comp.changedLong(contentColor)) 131072 else 65536
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or if (comp.changed(null)) 1048576 else 524288
            }
            if ((0xc00000 and changed) == 0) {
                dirty = dirty or if (comp.changedFloat(elevation)) 8388608 else 4194304
            }
            if ((0x6000000 and changed) == 0) {
                dirty = dirty or if (comp.changed(interaction)) 67108864 else 33554432
            }
            if (((if ((0x30000000 and changed) == 0) dirty or (if (comp.changedInstance(content)) 536870912 else 268435456) else dirty) and 0x12492493) == 306783378 &&
                comp.isSkipping()
            ) {
                comp.skipToGroupEnd()
            } else {
                comp.startDefaults()
                if ((changed and 1) != 0 && !comp.defaultsInvalid()) {
                    comp.skipToGroupEnd()
                }
                comp.endDefaults()
                val provided = arrayOfNulls<ProvidedValue>(2)
                val elevationKey = ElevationLocals.LOCAL_ELEVATION
                val absoluteElevation = (comp.consume(elevationKey) as Elevation).value + elevation
                provided[0] = ContentColors.LOCAL_CONTENT_COLOR.provides(ColorValue(contentColor))
                provided[1] = elevationKey.provides(Elevation(absoluteElevation))
                CompositionProviders.provide(
                    provided,
                    ShapeOutline.composableLambda(
                        2031491085,
                        ClickableSurfaceContent(modifier, shape, color, absoluteElevation, elevation, interaction, enabled, onClick, content),
                        comp
                    ), comp, 56
                )
            }
            val scope = comp.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = ClickableSurfaceRestart(
                    onClick, modifier, enabled, shape, color, contentColor, elevation, interaction, content, changed
                )
            }
        }

        @JvmStatic
        fun PersonalAccountAvatar(modifier: Modifier, composer: Composer, changed: Int) {
            // Loads the saved background file once into remembered state, then draws the
            // background and the photo picker sharing that state, so picking or resetting an image
            // redraws the background. When the state holds null, the background shows the default
            // drawable.
            val comp = composer as AppComposer
            comp.startRestartGroup(304558238)
            val dirty = (if (comp.changed(modifier)) 4 else 2) or changed
            if (comp.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
                val context = comp.consume(AndroidCompositionLocals_androidKt.b) as Context
                var cached = comp.rememberedValue()
                if (cached === ComposerSentinel.EMPTY) {
                    cached = androidx.compose.runtime.mutableStateOf(BitmapFiles.load(context, "bg_personal_account_pic.jpg"))
                    comp.updateRememberedValue(cached)
                }
                val background = cached as StateHolder
                PersonalAccountBackground(background, comp, 6)
                // Only the modifier field is forwarded; 0x30 fills the background field so the
                // picker does not check it again.
                PersonalAccountPhotoPicker(modifier, background, comp, (dirty and 0xe) or 0x30)
            } else {
                comp.skipToGroupEnd()
            }
            val scope = comp.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = ModifierRestart(modifier, changed, 3)
            }
        }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun UsernameForm(loading: Boolean, username: String, onSave: Function1<Any?, Unit>, composer: Composer, changed: Int) {
            // A username field prefilled from username, with a save button. The state is recreated
            // when username's field reads 32, so a new username replaces edits. The wrapper is
            // rebuilt when onSave changes or comp.changed reports a new holder; enabled false with
            // defaults 4 becomes true in AuthButton.
            val comp = composer as AppComposer
            comp.startRestartGroup(-1436980590)
            var dirty = if ((changed and 6) == 0) (if (comp.changedBoolean(loading)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (comp.changed(username)) 32 else 16
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (comp.changedInstance(onSave)) 256 else 128
            }
            if (comp.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                val usernameChanged = (dirty and 0x70) == 32
                var cached = comp.rememberedValue()
                val empty = ComposerSentinel.EMPTY
                if (usernameChanged || cached === empty) {
                    cached = androidx.compose.runtime.mutableStateOf(username)
                    comp.updateRememberedValue(cached)
                }
                val usernameState = cached as StateHolder
                val policy = ColumnPolicies.columnPolicy(Arrangements.TOP, Alignments.START, comp, 0)
                val keyHash = comp.compoundKeyHash.hashCode()
                val locals = comp.currentLocals()
                val materialized = ComposedModifiers.materialize(comp, ModifierRoot.INSTANCE)
                val factory = NodeOps.NODE_FACTORY
                comp.startReusableNode()
                if (comp.inserting) {
                    comp.createNode(factory)
                } else {
                    comp.useNode()
                }
                NodeUpdates.set(comp, policy, NodeOps.SET_MEASURE_POLICY)
                NodeUpdates.set(comp, locals, NodeOps.SET_LOCALS)
                NodeUpdates.set(comp, keyHash, NodeOps.SET_KEY_HASH)
                NodeUpdates.init(comp, NodeOps.ON_NODE_INIT)
                NodeUpdates.set(comp, materialized, NodeOps.SET_MODIFIER)
                val label: Int? = R.string.auth_flow_username_label
                var filter = comp.rememberedValue()
                if (filter === empty) {
                    filter = FilterLambda(5)
                    comp.updateRememberedValue(filter)
                }
                AuthFields.textField(
                    null, label, null, usernameState, 0, 0, 20, false, false, true, 0, null, null, null, null,
                    filter as Function1<Any?, Any?>, null, comp, 806879232, 12582912, 392629
                )
                val saveText = ResourceReader.string(comp, R.string.auth_flow_password_save_button)
                val handlerChanged = (dirty and 0x380) == 256
                val rebuild = comp.changed(usernameState) or handlerChanged
                var submit = comp.rememberedValue()
                if (rebuild || submit === empty) {
                    submit = FieldSubmitLambda(onSave, usernameState, 1)
                    comp.updateRememberedValue(submit)
                }
                AuthButton(loading, saveText, false, submit as Function0<Unit>, comp, dirty and 0xe, 4)
                comp.endGroup(true)
            } else {
                comp.skipToGroupEnd()
            }
            val scope = comp.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = FlagTextRestart(loading, username, onSave, changed, 2)
            }
        }

        // ── Screen router ─────────────────────────────────────────────────────

        @JvmStatic
        fun AuthScreenRouter(block: TextBlock, modifier: Modifier, composer: Composer, changed: Int) {
            // Chooses how to render a text block: a SingleTextBlock goes to AuthMessageText, a
            // TitledTextBlock to LabeledTextField, and any other block throws the result of e.p.
            // modifier's field at 0x70 is forwarded unchanged to AuthMessageText and shifted by 3
            // to 0x380 for LabeledTextField, matching where each child takes its modifier.
            val comp = composer as AppComposer
            comp.startRestartGroup(58180576)
            var dirty = if ((changed and 6) == 0) (if (comp.changed(block)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (comp.changed(modifier)) 32 else 16
            }
            // Skips only when block and modifier fields read unchanged with bit 0 clear and the
            // composer is skipping.
            if ((dirty and 0x13) == 18 && comp.isSkipping()) {
                comp.skipToGroupEnd()
            } else if (block is SingleTextBlock) {
                comp.startReplaceGroup(-1324269198)
                AuthMessageText(block.text, modifier, block.type, comp, dirty and 0x70)
                comp.endGroup(false)
            } else {
                if (block !is TitledTextBlock) {
                    throw com.appsflyer.internal.e.p(-1324270540, comp, false)
                }
                comp.startReplaceGroup(-1324262703)
                LabeledTextField(block.title, block.body, modifier, block.type, comp, (dirty shl 3) and 0x380)
                comp.endGroup(false)
            }
            val scope = comp.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = RouterRestart(block, modifier, changed, 11)
            }
        }
    }
}
