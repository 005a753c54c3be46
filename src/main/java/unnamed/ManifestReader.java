/*
 * Reads one kind of optional metadata for a downloaded story, chosen by caseIndex: 0 decodes the
 * categories manifest, 1 the characters manifest and 2 the episode list. Each case resolves its
 * file through the DownloadedStoryDirectory, decodes it with the storage's JsonCodec and returns
 * the result. It returns null when the file is absent or cannot be read or parsed. Read and parse
 * failures are logged under DownloadedStoryStorage rather than thrown, so a caller sees missing
 * and broken metadata the same way, as null.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import java.io.File;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;

import fenbenor.me.offline.CorruptedSnapshotException;
import fenbenor.me.offline.DownloadedCategoriesManifest;
import fenbenor.me.offline.DownloadedCharactersManifest;
import fenbenor.me.offline.DownloadedEpisodeManifest;
import fenbenor.me.offline.DownloadedStoryManifest;
import fenbenor.me.offline.DownloadedStoryStorage;

public final class ManifestReader extends SuspendLambdaBase implements Function2 {
    /**
     * 0 selects categories, 1 characters and anything else episodes; create carries it into the
     * copy so the copy runs the same case.
     */
    public final int caseIndex;
    public final DownloadedStoryDirectory source;
    public final DownloadedStoryStorage storage;

    public ManifestReader(int i, Continuation continuation2, DownloadedStoryDirectory downloadedStoryDirectory, DownloadedStoryStorage downloadedStoryStorage) {
        super(2, continuation2);
        this.caseIndex = i;
        this.source = downloadedStoryDirectory;
        this.storage = downloadedStoryStorage;
    }

    /**
     * Each branch makes the same copy with the index fixed, so an index other than 0 or 1 becomes
     * 2; the scope argument is not used.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        switch (this.caseIndex) {
            case 0:
                return new ManifestReader(0, continuation2, this.source, this.storage);
            case 1:
                return new ManifestReader(1, continuation2, this.source, this.storage);
            default:
                return new ManifestReader(2, continuation2, this.source, this.storage);
        }
    }

    /**
     * Runs a fresh copy from create with Unit as the resume value, leaving this instance as it
     * was.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scopeHandle = (CoroutineScope) obj;
        Continuation continuation2 = (Continuation) obj2;
        switch (this.caseIndex) {
            case 0:
                return ((ManifestReader) create(scopeHandle, continuation2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((ManifestReader) create(scopeHandle, continuation2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((ManifestReader) create(scopeHandle, continuation2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object fromJson = null;
        Object episodes;
        switch (this.caseIndex) {
            case 0: {
                ResultChecks.throwOnFailure(obj);
                DownloadedStoryManifest manifest = this.source.manifest;
                // The file is chosen in three steps. A name given in the manifest is used as is.
                // With no metadata references at all, the fixed legacy name is tried and kept only
                // if it exists. Otherwise there is no file and null is returned.
                String categoriesFile = manifest.categoriesFile;
                File file;
                if (categoriesFile != null) {
                    file = this.source.fileFor(categoriesFile);
                } else if (!manifest.hasMetadataReferences()) {
                    // Older snapshots keep the metadata under a fixed file name.
                    file = this.source.fileFor("categories.json");
                    if (!file.exists()) {
                        file = null;
                    }
                } else {
                    file = null;
                }
                // A null file means there is no categories metadata, which is a normal result
                // rather than an error.
                if (file != null) {
                    try {
                        // A missing file is reported only when the manifest has metadata
                        // references; the CorruptedSnapshotException is handed to the log as the
                        // reason and is not thrown.
                        if (!file.exists()) {
                            if (manifest.hasMetadataReferences()) {
                                Logger3.warn("DownloadedStoryStorage",
                                        "Manifest-referenced categories metadata is missing for " + manifest.storyId,
                                        new CorruptedSnapshotException(file.getPath(), null));
                            }
                        } else {
                            JsonCodec jsonCodec = this.storage.json;
                            String text = FileIo.readText(file, Charsets.UTF_8);
                            jsonCodec.getClass();
                            fromJson = jsonCodec.decode(text, DownloadedCategoriesManifest.Companion.serializer());
                        }
                    } catch (Exception e) {
                        Logger3.warn("DownloadedStoryStorage", "Failed to parse categories manifest for " + manifest.storyId, e);
                    }
                }
                return fromJson;
            }
            case 1: {
                ResultChecks.throwOnFailure(obj);
                DownloadedStoryManifest downloadedStoryManifest = this.source.manifest;
                // Uses the same selection and error handling as the categories case, with
                // characters.json as the legacy name and the characters serializer.
                String charactersFile = downloadedStoryManifest.charactersFile;
                File file;
                if (charactersFile != null) {
                    file = this.source.fileFor(charactersFile);
                } else if (!downloadedStoryManifest.hasMetadataReferences()) {
                    // Older snapshots keep the metadata under a fixed file name.
                    file = this.source.fileFor("characters.json");
                    if (!file.exists()) {
                        file = null;
                    }
                } else {
                    file = null;
                }
                if (file != null) {
                    try {
                        if (!file.exists()) {
                            if (downloadedStoryManifest.hasMetadataReferences()) {
                                Logger3.warn("DownloadedStoryStorage",
                                        "Manifest-referenced characters metadata is missing for " + downloadedStoryManifest.storyId,
                                        new CorruptedSnapshotException(file.getPath(), null));
                            }
                        } else {
                            JsonCodec jsonCodec = this.storage.json;
                            String text = FileIo.readText(file, Charsets.UTF_8);
                            jsonCodec.getClass();
                            fromJson = jsonCodec.decode(text, DownloadedCharactersManifest.Companion.serializer());
                        }
                    } catch (Exception e) {
                        Logger3.warn("DownloadedStoryStorage", "Failed to parse characters manifest for " + downloadedStoryManifest.storyId, e);
                    }
                }
                return fromJson;
            }
            default:
                ResultChecks.throwOnFailure(obj);
                DownloadedStoryManifest manifest = this.source.manifest;
                DownloadedStoryDirectory downloadedStoryDirectory = this.source;
                // The episodes file name comes from metadataFileName with the manifest's
                // episodesFile and "episodes". Unlike the other two cases, a missing file returns
                // null with no warning.
                File fileFor = downloadedStoryDirectory.fileFor(downloadedStoryDirectory.metadataFileName(manifest.episodesFile, "episodes"));
                try {
                    if (!fileFor.exists()) {
                        return null;
                    }
                    String text = FileIo.readText(fileFor, Charsets.UTF_8);
                    try {
                        JsonCodec jsonCodec = this.storage.json;
                        jsonCodec.getClass();
                        // The current format is a JSON list of DownloadedEpisodeManifest; text
                        // that does not decode this way is handed to the legacy parser below.
                        episodes = (List) jsonCodec.decode(text, new ElementListSerializer(DownloadedEpisodeManifest.Companion.serializer(), 0));
                    } catch (Exception e) {
                        Logger3.warn("DownloadedStoryStorage", "Failed to parse new episodes format for " + manifest.storyId + ", trying legacy", e);
                        try {
                            // Null is returned only when both formats fail, after two warnings,
                            // one per attempt.
                            episodes = DownloadedStoryStorage.parseEpisodeManifests(text);
                        } catch (Exception e2) {
                            Logger3.warn("DownloadedStoryStorage", "Failed to parse legacy episodes format for " + manifest.storyId, e2);
                            return null;
                        }
                    }
                    return episodes;
                } catch (Exception e3) {
                    Logger3.warn("DownloadedStoryStorage", "Failed to read episodes metadata for " + manifest.storyId, e3);
                    return null;
                }
        }
    }
}
