/*
 * Groups an audio track's format, stream info and renderer, and creates a TrueHdParser only when
 * the sample MIME type is audio/true-hd.
 */
package unnamed;

public final class AudioTrackHolder {
   /**
    * The only mutable field; the constructor leaves it at 0.
    */
   public int index;
   public final ImmutableFormat format;
   public final TrackStream trackInfo;
   public final Renderer renderer;
   public final TrueHdParser trueHdHelper;

   public AudioTrackHolder(ImmutableFormat format, TrackStream trackInfo, Renderer renderer) {
      this.format = format;
      this.trackInfo = trackInfo;
      this.renderer = renderer;
      String mimeType = format.format.sampleMimeType;
      Object parser;
      if ("audio/true-hd".equals(mimeType)) {
         parser = new TrueHdParser();
      } else {
         parser = null;
      }

      this.trueHdHelper = (TrueHdParser)parser;
   }
}
