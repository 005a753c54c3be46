package unnamed;

import androidx.media3.extractor.SeekMap;

/** Takes the seek map that an extractor found. */
public interface SeekMapReceiver {
    void seekMap(SeekMap seekMap);
}
