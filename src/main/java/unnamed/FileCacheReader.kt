/*
 * Reads a value from a file through a DataSerializer as a hand-written suspend state machine.
 * resolve hands off to readFromFile, which keeps its step, the open stream and the owning reader
 * in a FileReadContinuation, so a suspended readFrom resumes at the right point. A read that
 * starts after close logs and returns null. If FileNotFoundException escapes the first attempt,
 * the file is read again if it exists, and otherwise the serializer's default value is returned.
 * Every opened stream is closed through closeWithCause, either with the failure or with null.
 */
package unnamed

import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The file and serializer are shared by every read; the closed flag is checked only when a read
 * starts.
 */
open class FileCacheReader(val file: File, val serializer: DataSerializer) : ResultMapper2 {

    /**
     * close sets this flag and label 0 reads it; being atomic, a close on another thread is seen
     * by the next read.
     */
    val closed: AtomicBoolean

    companion object {

        // Reads the file with the serializer, resuming at the step stored in the continuation frame
        @JvmStatic
        fun readFromFile(reader: FileCacheReader, continuation: ContinuationBase): Any? {
            val frame: FileReadContinuation
            // A set sign bit on the label marks a resumed frame of this function. Clearing the bit
            // restores the step: for example, Int.MIN_VALUE + 1 becomes 1. Any other continuation
            // is wrapped in a new frame that starts at label 0.
            if (continuation is FileReadContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
                continuation.label -= Int.MIN_VALUE
                frame = continuation
            } else {
                frame = FileReadContinuation(reader, continuation)
            }
            var result = frame.result
            val suspended = k33.COROUTINE_SUSPENDED
            var owner = reader
            // Label 0 opens the file and starts reading. Label 1 finishes the first attempt after
            // a suspension, and label 2 finishes the fallback attempt.
            when (frame.label) {
                0 -> {
                    CommonUtils.throwIfFailed(result)
                    // A closed reader returns null without opening the file.
                    if (reader.closed.get()) {
                        LogHolder.instance.error("This scope has already been closed.")
                        return null
                    }
                    // A FileNotFoundException, whether from opening or rethrown from readFrom,
                    // exits the when and goes to the fallback below.
                    try {
                        val inputStream = FileInputStream(reader.file)
                        try {
                            // The reader, stream and next label are saved before readFrom, so that
                            // if it suspends, label 1 can find them when resumed.
                            frame.saved = reader
                            frame.stream = inputStream
                            frame.label = 1
                            result = reader.serializer.readFrom(inputStream, frame)
                            // Returning the marker leaves the stream open; the label 1 branch
                            // closes it once the read resumes.
                            if (result === suspended) {
                                return suspended
                            }
                        } catch (e: Throwable) {
                            // The stream is closed with the failure attached, and the failure is
                            // then rethrown to the outer handler.
                            CloseableUtils.closeWithCause(inputStream, e)
                            throw e
                        }
                        CloseableUtils.closeWithCause(inputStream, null)
                        return result
                    } catch (e: FileNotFoundException) {
                        // handled by the fallback below
                    }
                }
                1 -> {
                    val inputStream = frame.stream
                    // The reader saved in the frame becomes the owner, so a fallback after
                    // resuming reads the same file.
                    owner = frame.saved as FileCacheReader
                    try {
                        try {
                            // A failure that the serializer resumed with is rethrown here, after
                            // the stream is closed with it as the cause.
                            CommonUtils.throwIfFailed(result)
                        } catch (e: Throwable) {
                            CloseableUtils.closeWithCause(inputStream, e)
                            throw e
                        }
                        CloseableUtils.closeWithCause(inputStream, null)
                        return result
                    } catch (e: FileNotFoundException) {
                        // handled by the fallback below
                    }
                }
                2 -> {
                    // At label 2 the stream was stored in saved rather than stream, so it is
                    // recovered from there.
                    val inputStream2 = frame.saved as Closeable
                    try {
                        CommonUtils.throwIfFailed(result)
                    } catch (e: Throwable) {
                        CloseableUtils.closeWithCause(inputStream2, e)
                        throw e
                    }
                    CloseableUtils.closeWithCause(inputStream2, null)
                    return result
                }
                else -> {
                    // Any other label means the frame was resumed without a read in progress; it
                    // logs an error and yields null.
                    LogHolder.instance.error("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }

            /* The file was not found: read it if it exists now, otherwise use the default value */
            val a = owner.file
            val b1 = owner.serializer
            // If the file now exists it is opened again. If it is still missing, the default value
            // is returned and nothing is opened.
            if (a.exists()) {
                val inputStream2 = FileInputStream(owner.file)
                try {
                    // saved holds the stream and stream is cleared, which matches what the label 2
                    // branch reads on resume.
                    frame.saved = inputStream2
                    frame.stream = null
                    frame.label = 2
                    result = b1.readFrom(inputStream2, frame)
                } catch (e: Throwable) {
                    CloseableUtils.closeWithCause(inputStream2, e)
                    throw e
                }
                // As on the first attempt, a suspended read keeps the stream open until label 2
                // closes it.
                if (result === suspended) {
                    return suspended
                }
                CloseableUtils.closeWithCause(inputStream2, null)
                return result
            }
            return b1.getDefaultValue()
        }
    }

    final override fun resolve(ih: ContinuationImplBase): Any? {
        // Each call either starts a new frame or resumes the one passed in, depending on the
        // continuation's type and label.
        return readFromFile(this, ih)
    }

    final override fun close() {
        // Only later reads see this flag; a read already past its check runs to completion.
        this.closed.set(true)
    }

    init {
        // The flag starts false, so a new reader can read until close is called.
        this.closed = AtomicBoolean(false)
    }
}
