/*
 * Lists three media kinds: text, audio and video.
 */
package unnamed;

public enum MediaType
{
    Text,
    Audio,
    Video;
}
