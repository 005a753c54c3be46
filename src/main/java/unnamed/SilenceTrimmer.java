/*
 * Audio processor that drops a set number of frames from the start of the stream and holds back a
 * set number from its end. It accepts input encodings 2 and 4. onConfigure marks a new
 * configuration, and the next onFlush sizes the end buffer and the start skip from the two frame
 * counts. queueInput skips start bytes, then outputs all but the newest endBuffer.length bytes,
 * which it keeps in endBuffer. At end of stream the held bytes are counted as trimmed while the
 * configuration is still active; otherwise getOutput emits them once the base processor has ended.
 */
package unnamed;

import androidx.media3.common.audio.AudioProcessor;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class SilenceTrimmer extends AudioProcessorBase {

    /**
     * Set by onConfigure and cleared by the next onFlush, so the trim sizes are recomputed once
     * per configuration.
     */
    public boolean active;

    /**
     * Running count of frames dropped so far, including the held frames discarded at end of
     * stream.
     */
    public long trimmedFrames;

    public int trimStartFrames;

    public int trimEndFrames;

    /**
     * The valid bytes are endBuffer[0, bufferedBytes). Its length is the number of bytes to hold
     * back.
     */
    public byte[] endBuffer;

    public int bufferedBytes;

    /**
     * Counts down to zero as input arrives. Later flushes that follow no configure leave it as it
     * is.
     */
    public int remainingSkipBytes;

    @Override
    public final AudioFormat onConfigure(AudioFormat inputAudioFormat) throws AudioProcessor.UnhandledAudioFormatException {
        int encoding = inputAudioFormat.encoding;
        if (encoding == 2 || encoding == 4) {
            this.active = true;
            if (this.trimStartFrames != 0 || this.trimEndFrames != 0) {
                return inputAudioFormat;
            }

            // With nothing to trim, NOT_SET is returned instead of the input format.
            return AudioFormat.NOT_SET;
        }

        throw new AudioProcessor.UnhandledAudioFormatException(inputAudioFormat);
    }

    @Override
    public final void onFlush() {
        if (this.active) {
            this.active = false;
            // Example: 2 end frames at 4 bytes per frame give an 8-byte end buffer. Both sizes use
            // the input format of the configuration just applied.
            this.endBuffer = new byte[this.trimEndFrames * inputAudioFormat.bytesPerFrame];
            this.remainingSkipBytes = this.trimStartFrames * inputAudioFormat.bytesPerFrame;
        }

        // Discards any held bytes on every flush, active or not.
        this.bufferedBytes = 0;
    }

    @Override
    public final void onQueueEndOfStream() {
        // Held bytes are only counted as trimmed here while the configuration is still active.
        // Otherwise bufferedBytes stays set and getOutput emits them.
        if (active) {
            int bufferBytesFromInput = bufferedBytes;
            if(bufferBytesFromInput > 0){
                trimmedFrames += bufferBytesFromInput/ inputAudioFormat.bytesPerFrame;
            }

            bufferedBytes = 0;
        }
    }

    @Override
    public final void onReset() {
        this.endBuffer = AudioUtil.EMPTY_BYTE_ARRAY;
    }

    @Override
    public final boolean isEnded() {
        // Not ended while held bytes are still waiting to be emitted by getOutput.
        return super.isEnded() && this.bufferedBytes == 0;
    }

    @Override
    public final ByteBuffer getOutput() {
        // Held bytes are released only after the base processor has ended, and in a single output
        // buffer.
        if (super.isEnded()) {
            int pendingBytes = this.bufferedBytes;
            if (pendingBytes > 0) {
                ((Buffer) this.replaceOutputBuffer(pendingBytes).put(this.endBuffer, 0, this.bufferedBytes)).flip();
                this.bufferedBytes = 0;
            }
        }

        return super.getOutput();
    }

    @Override
    public final void queueInput(ByteBuffer buffer) {
        int position = buffer.position();
        int limit = buffer.limit();
        int inputRemaining = limit - position;
        if (inputRemaining == 0)
            return;

        // Drop the bytes still to be skipped at the start of the stream.
        int skippedBytes = Math.min(inputRemaining, remainingSkipBytes);
        trimmedFrames += skippedBytes / inputAudioFormat.bytesPerFrame;
        remainingSkipBytes -= skippedBytes;
        ((Buffer) buffer).position(position + skippedBytes);

        // Nothing is output until the whole start skip has been consumed.
        if (remainingSkipBytes > 0)
            return;

        // Output everything except the last endBuffer.length bytes, which are held back in endBuffer.
        int inputBytesLeft = inputRemaining - skippedBytes;
        // Example: 4-byte frames with an 8-byte end buffer, 8 bytes held and 12 new bytes give
        // outputSize 12. That is 8 bytes from the end buffer, then 4 from the input, and the last
        // 8 input bytes become the new held bytes.
        int outputSize = this.bufferedBytes + inputBytesLeft - this.endBuffer.length;
        ByteBuffer outBuff = this.replaceOutputBuffer(outputSize);
        int fromEndBuffer = AudioUtil.constrainValue(outputSize, 0, this.bufferedBytes);
        outBuff.put(this.endBuffer, 0, fromEndBuffer);
        int fromInput = AudioUtil.constrainValue(outputSize - fromEndBuffer, 0, inputBytesLeft);
        ((Buffer) buffer).limit(buffer.position() + fromInput);
        outBuff.put(buffer);
        ((Buffer) buffer).limit(limit);

        int toEndBuffer = inputBytesLeft - fromInput;
        this.bufferedBytes -= fromEndBuffer;
        byte[] endBytes = this.endBuffer;
        // Moves the held bytes that were not output to the front of endBuffer before the new input
        // is appended behind them.
        System.arraycopy(endBytes, fromEndBuffer, endBytes, 0, this.bufferedBytes);
        buffer.get(this.endBuffer, this.bufferedBytes, toEndBuffer);
        this.bufferedBytes += toEndBuffer;
        ((Buffer) outBuff).flip();
    }
}
