/*
 * Declares an extractor lifecycle of init, sniff, read, seek and release; read may throw
 * IOException, and getTracks defaults to the shared TrackDefaults.info list.
 */
package unnamed;

import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.PositionHolder;
import java.io.IOException;
import java.util.List;

public interface MediaExtractor2 {
   void init(MediaSource output);

   boolean sniff(ExtractorInput input);

   int read(ExtractorInput input, androidx.media3.extractor.PositionHolder position) throws IOException;

   void seek(long position, long timeUs);

   void release();

   default List getTracks() {
      return TrackDefaults.info;
   }
}
