package unnamed;

/**
 * The base of a crash report's files payload (its file entries and the organisation id), as
 * FilesPayload (the AutoValue-style value class, "FilesPayload{files=..., orgId=...}") extends it and compares against it.
 */
public abstract class AbstractFilesPayload {
}
