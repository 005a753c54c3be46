package unnamed;

import androidx.media3.common.audio.BaseAudioProcessor;

/** media3's BaseAudioProcessor under the name the merged audio processors give it (SilenceTrimmer). */
public abstract class AudioProcessorBase extends BaseAudioProcessor {
}
