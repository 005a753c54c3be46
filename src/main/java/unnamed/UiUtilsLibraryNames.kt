@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.media3.common.Metadata
import androidx.media3.extractor.metadata.id3.Id3Decoder

/*
 * Names that the helper grab-bags (UiHelpers, AppUtils, MultiTask, DeferredAction, DeferredActionTask,
 * ResumableAction, ActionRunner) give to library types.
 */
typealias RuntimeComposer = Composer
typealias LoadStateHolder = androidx.compose.runtime.MutableState<Any?>
typealias ObservableState = androidx.compose.runtime.MutableState<Any?>
typealias MutableState2 = androidx.compose.runtime.MutableState<Any?>
typealias StateCell = androidx.compose.runtime.State<Any?>
typealias ReadableState = androidx.compose.runtime.State<Any?>
typealias IntStateHolder = MutableIntState
typealias SheetValue = androidx.compose.material3.SheetValue
typealias SheetExpansion = androidx.compose.material3.SheetValue

/** media3's bit and byte readers, the extractor's peekable input and the decoded metadata. */
typealias BitReader = androidx.media3.common.util.ParsableBitArray
typealias ByteScanner = androidx.media3.common.util.ParsableByteArray
typealias PeekableInput = androidx.media3.extractor.ExtractorInput
typealias MetadataList = Metadata
typealias SeekPoints = androidx.media3.extractor.FlacStreamMetadata.SeekTable

/** WorkManager's logger. */
typealias WorkLogger = androidx.work.Logger

/** Composer's defaultsInvalid as the decompiled code calls it. */
fun Composer.defaultsInvalid(): Boolean = defaultsInvalid
fun Composer.isDefaultsInvalid(): Boolean = defaultsInvalid

/** MutableIntState's setter as the decompiled code calls it. */
fun MutableIntState.setIntValue(value: Int) {
    intValue = value
}

/** The metadata's entries, in order. */
val Metadata.entries: List<Metadata.Entry>
    get() = List(length()) { get(it) }

/**
 * Decodes one ID3 tag (header included) with media3's Id3Decoder; the predicate picks the frames
 * that are kept (null keeps all).
 */
class Id3TagDecoder(private val framePredicate: Id3Decoder.FramePredicate?) {
    fun decode(size: Int, data: ByteArray): Metadata? = Id3Decoder(framePredicate).decode(data, size)

    companion object {
        /** Keeps no frame: the tag is only measured and skipped. */
        @JvmField
        val defaultFramePredicate: Id3Decoder.FramePredicate = Id3Decoder.NO_FRAMES_PREDICATE
    }
}

typealias MutableValueHolder = androidx.compose.runtime.MutableState<Any?>
typealias SuspendConsumer = Function2<Any?, Any?, Any?>

/** The lifecycle owners and fragments that the runners' cases cast to. */
typealias LifecycleHost = androidx.lifecycle.LifecycleOwner
typealias HostScope = androidx.lifecycle.LifecycleCoroutineScope
typealias LifecycleOwnerRef = androidx.lifecycle.LifecycleOwner
typealias LifecycleBoundComponent = androidx.lifecycle.LifecycleOwner
typealias FinishableFragment = androidx.fragment.app.Fragment
typealias FragmentStateHolder = androidx.fragment.app.Fragment
