package unnamed;

/**
 * The base of a crash report's file entries (a file name with its bytes), as FileBlob (the
 * AutoValue-style value class, "File{filename=..., contents=...}") extends it and compares against it.
 */
public abstract class NamedContent {
}
