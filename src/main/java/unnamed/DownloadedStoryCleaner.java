/*
 * Coroutine body that prunes a downloaded story's directory on disk. invoke builds a fresh copy
 * bound to the given continuation and runs invokeSuspend, which has no suspension point. If the
 * directory is missing it returns at once. If the manifest cannot be read it deletes the whole
 * directory. Otherwise it deletes the metadata files the manifest no longer names, then every file
 * in the tree that PredicateLambda(10) accepts.
 */
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.io.FileWalkDirection;
import kotlin.jvm.functions.Function1;
import kotlin.text.CharsKt;

import fenbenor.me.offline.DownloadedStoryManifest;

public final class DownloadedStoryCleaner extends SuspendLambdaBase implements Function1<Object, Object> {
    public final OfflineStoryRepository owner;
    public final String storyKey;
    public final long storyId;

    public DownloadedStoryCleaner(OfflineStoryRepository owner, String storyKey, long storyId, Continuation continuation) {
        super(1, continuation);
        this.owner = owner;
        this.storyKey = storyKey;
        this.storyId = storyId;
    }

    /**
     * Copies the captured repository, key and id, so each run starts from a new instance.
     */
    @Override
    public final Continuation create(Continuation continuation) {
        OfflineStoryRepository owner;
        owner = this.owner;
        return new DownloadedStoryCleaner(owner, this.storyKey, this.storyId, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        // Runs to completion within this call and returns Unit.INSTANCE.
        return ((DownloadedStoryCleaner) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons;

        coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CommonUtils.throwIfFailed(obj);

        fenbenor.me.offline.DownloadedStoryStorage downloadedStoryStorage = this.owner.storage;
        String storyKey = this.storyKey;
        File storyDirectory = downloadedStoryStorage.storyDir(storyKey);
        if (!storyDirectory.exists()) {
            return Unit.INSTANCE;
        }
        // A null manifest removes everything under the story directory, including files that would
        // otherwise have been kept.
        DownloadedStoryDirectory readManifest = downloadedStoryStorage.readManifest(storyKey);
        if (readManifest == null) {
            kotlin.io.FilesKt.deleteRecursively(storyDirectory);
            return Unit.INSTANCE;
        }

        // Collect every path the manifest still references
        DownloadedStoryManifest manifest = readManifest.getManifest();
        // Paths go in exactly as the manifest stores them. Duplicates collapse, and manifest.json
        // is always kept.
        kotlin.collections.builders.SetBuilder retainedPaths = new kotlin.collections.builders.SetBuilder();
        retainedPaths.add("manifest.json");
        if (manifest.getStoryMetadataPath() != null) {
            retainedPaths.add(manifest.getStoryMetadataPath());
        }
        if (manifest.getEpisodesMetadataPath() != null) {
            retainedPaths.add(manifest.getEpisodesMetadataPath());
        }
        if (manifest.getCharactersMetadataPath() != null) {
            retainedPaths.add(manifest.getCharactersMetadataPath());
        }
        if (manifest.getCategoriesMetadataPath() != null) {
            retainedPaths.add(manifest.getCategoriesMetadataPath());
        }
        if (manifest.getLocalCoverImagePath() != null) {
            retainedPaths.add(manifest.getLocalCoverImagePath());
        }
        Iterator audioIterator = manifest.getAudioFiles().values().iterator();
        while (audioIterator.hasNext()) {
            String audioPath = (String) audioIterator.next();

            retainedPaths.add(audioPath);
        }
        Iterator voiceIterator = manifest.getVoiceActingFiles().values().iterator();
        while (voiceIterator.hasNext()) {
            String voicePath = (String) voiceIterator.next();

            retainedPaths.add(voicePath);
        }
        List assetFiles = manifest.getAssetFiles();
        // A null asset list falls back to StoryFilter.EMPTY instead of failing.
        Iterator iterator = ((Iterable) (assetFiles == null ? StoryFilter.EMPTY : assetFiles)).iterator();
        while (iterator.hasNext()) {
            String assetPath = (String) iterator.next();

            retainedPaths.add(assetPath);
        }
        java.util.Set retainedPaths2 = retainedPaths.build();

        // Story id in base 36, as used in the metadata file names
        String[] elements = new String[4];
        // For id 100 the text is "2s", which gives names such as story_2s.json. checkRadix accepts
        // 36 because it lies in the supported range.
        String storyIdText = Long.toString(this.storyId, CharsKt.checkRadix(36));
        elements[0] = "story_" + storyIdText + ".json";
        elements[1] = "episodes_" + storyIdText + ".json";
        elements[2] = "characters_" + storyIdText + ".json";
        elements[3] = "categories_" + storyIdText + ".json";

        // Metadata files that the manifest no longer lists are removed
        Iterable iterable = (Iterable) ListUtils.asList(elements);
        ArrayList arrayList = new ArrayList();
        Iterator candidates = iterable.iterator();
        while (candidates.hasNext()) {
            Object candidate = candidates.next();
            String fileName = (String) candidate;

            // Matching is by exact string, so a candidate is kept only if the manifest lists that
            // same bare file name.
            if (!retainedPaths2.contains(fileName)) {
                arrayList.add(candidate);
            }
        }
        Iterator staleFiles = arrayList.iterator();
        while (staleFiles.hasNext()) {
            // The result of delete is not checked, so a file that cannot be removed stays in place
            // and no error is raised.
            new File(storyDirectory, (String) staleFiles.next()).delete();
        }
        // The walk starts after the metadata deletions, so it sees only what survived them.
        // PredicateLambda(10) alone decides which of those files are deleted.
        kotlin.sequences.Sequence filteredFiles = kotlin.sequences.SequencesKt.filter(kotlin.io.FilesKt.walk(storyDirectory, FileWalkDirection.TOP_DOWN), new PredicateLambda(10));
        Iterator fileIterator = filteredFiles.iterator();
        while (fileIterator.hasNext()) {
            ((File) fileIterator.next()).delete();
        }
        return Unit.INSTANCE;
    }
}
