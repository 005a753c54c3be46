/*
 * Publishes a story's manifest.json into a working directory, but only after every file the
 * manifest refers to is present there. invoke builds a fresh copy through create and runs
 * invokeSuspend on it. invokeSuspend collects file names from the captured fields, checks each
 * one, writes the manifest bytes through AtomicFile and then reads the file back. The read-back
 * decides the outcome: the call returns Unit only when manifest.json holds exactly the captured
 * bytes, and otherwise throws ManifestCommitException with any write IOException as its cause.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import android.util.AtomicFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import fenbenor.me.offline.DownloadedStoryManifest;
import fenbenor.me.offline.ManifestCommitException;
import fenbenor.me.offline.StoryDownloadAttemptError;

/**
 * Everything one publish needs sits in final fields set by the constructor, so a copy made by
 * create behaves the same as the instance it came from.
 */
public final class AtomicManifestWriter extends SuspendLambdaBase implements Function2 {
    public final String $coverName;
    public final Map $extraFiles;
    public final String $locale;
    public final Map $managedFiles;
    public final byte[] $manifestBytes;
    public final DownloadedStoryManifest $manifestMeta;
    public final String $storyId;
    public final String $thumbName;
    public final List $uniqueOriginals;
    public final File $workingDir;

    public AtomicManifestWriter(File file, byte[] bArr, String str, String str2, String str3, String str4, DownloadedStoryManifest downloadedStoryManifest, Map map, Map map2, List list, Continuation continuation2) {
        super(2, continuation2);
        this.$workingDir = file;
        this.$manifestBytes = bArr;
        this.$storyId = str;
        this.$locale = str2;
        this.$coverName = str3;
        this.$thumbName = str4;
        this.$manifestMeta = downloadedStoryManifest;
        this.$managedFiles = map;
        this.$extraFiles = map2;
        this.$uniqueOriginals = list;
    }

    /**
     * The scope argument is ignored; the new instance gets the same captured values and the given
     * continuation, so each invoke runs on its own copy.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        File file = this.$workingDir;
        Map map = this.$extraFiles;
        List list = this.$uniqueOriginals;
        return new AtomicManifestWriter(file, this.$manifestBytes, this.$storyId, this.$locale, this.$coverName, this.$thumbName, this.$manifestMeta, this.$managedFiles, map, list, continuation2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((AtomicManifestWriter) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            ResultChecks.throwOnFailure(obj);
            // storyId and locale head the list and are checked as file names like the rest, while
            // cover, thumbnail and auxiliary file are added only when non-null.
            MutableListBuilder fileNames = kotlin.collections.a.b();
            fileNames.add(this.$storyId);
            fileNames.add(this.$locale);
            String coverName = this.$coverName;
            if (coverName != null) {
                fileNames.add(coverName);
            }
            String thumbName = this.$thumbName;
            if (thumbName != null) {
                fileNames.add(thumbName);
            }
            String auxiliaryFile = this.$manifestMeta.auxiliaryFile;
            if (auxiliaryFile != null) {
                fileNames.add(auxiliaryFile);
            }
            // Only the values of both maps are checked as file names here; their keys are not.
            for (String name : (Collection<String>) this.$managedFiles.values()) {
                fileNames.add(name);
            }
            for (String name : (Collection<String>) this.$extraFiles.values()) {
                fileNames.add(name);
            }
            for (String name : (List<String>) this.$uniqueOriginals) {
                fileNames.add(name);
            }
            // Every referenced file has to be present before the manifest is published.
            ListIterator iterator = kotlin.collections.a.a(fileNames).listIterator(0);
            File workingDir = this.$workingDir;
            while (iterator.hasNext()) {
                String name = (String) iterator.next();
                File file = new File(workingDir, name);
                // The first missing name stops the loop and fails the attempt at the
                // SNAPSHOT_WRITE stage, so manifest.json is never touched.
                if (!FileChecks.isAvailable(file)) {
                    throw new StoryDownloadAttemptError(new AttemptFailure(FailureStage.SNAPSHOT_WRITE,
                            StringConcat.of("unavailable ", file.getName()), 0, null, 28), null);
                }
            }
            File manifestFile = new File(workingDir, "manifest.json");
            byte[] bytes = this.$manifestBytes;
            // AtomicFile writes to a side file and only replaces manifest.json on finishWrite, so
            // a reader never sees a half-written manifest.
            AtomicFile atomicFile = new AtomicFile(manifestFile);
            FileOutputStream stream = null;
            FileOutputStream failedStream = null;
            IOException error = null;
            try {
                stream = atomicFile.startWrite();
                stream.write(bytes);
                stream.flush();
                // Syncing the descriptor before finishWrite makes the bytes reach storage before
                // the file is swapped in.
                stream.getFD().sync();
            } catch (IOException e) {
                error = e;
                // Keeping the stream lets failWrite discard the partial side file; if startWrite
                // itself threw, stream is still null and failWrite is skipped.
                failedStream = stream;
            }
            // finishWrite runs only when every write step succeeded.
            if (error == null) {
                atomicFile.finishWrite(stream);
            }
            if (failedStream != null) {
                // Best effort: a failure while discarding the partial write is ignored.
                try {
                    atomicFile.failWrite(failedStream);
                } catch (Throwable ignored) {
                }
            }
            // A write error is only logged here; whether the publish counts is decided by the
            // check below.
            if (error != null) {
                Logger3.warn("AtomicManifest", "manifest write reported failure for " + manifestFile.getPath(), error);
            }
            // Breaking out of this block means verification failed and falls through to the throw,
            // while reaching its end returns success. Example: the write threw, but manifest.json
            // already holds the same 512 bytes from an earlier publish, so length and content
            // match and the call still returns Unit.
            verified: {
                try {
                    // The length test rejects cheaply before the full read and byte comparison.
                    if (!manifestFile.exists() || manifestFile.length() != bytes.length) {
                        break verified;
                    }
                    if (!Arrays.equals(FileIo.readBytes(manifestFile), bytes)) {
                        break verified;
                    }
                } catch (IOException e) {
                    // A failed read-back counts as unverified instead of propagating its
                    // IOException.
                    Logger3.warn("AtomicManifest", "manifest verification read failed for " + manifestFile.getPath(), e);
                    break verified;
                }
                Object[] message = new Object[1];
                String path = manifestFile.getPath();
                message[0] = LogText.withCount(bytes.length, "manifest committed and verified: ", path, " (", " bytes)");
                Logger3.info("AtomicManifest", message);
                return Unit.INSTANCE;
            }
            // error is null here when the write reported no failure but the read-back did not
            // match.
            throw new ManifestCommitException(StringConcat.of("Manifest publish could not be verified for ", manifestFile.getPath()), error);
        } catch (Throwable thrown) {
            // Every throwable, including the two failures thrown above, leaves through sneakyThrow
            // unchanged and unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception escape a method that declares none; the
        // return type is never reached.
        throw (T) thrown;
    }
}
