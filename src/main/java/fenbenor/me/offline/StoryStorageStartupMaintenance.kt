package fenbenor.me.offline

import kotlinx.serialization.json.Json
import unnamed.AppLog
import unnamed.StoryLockRegistry
import java.io.File
import java.io.IOException
import java.nio.file.Path

/**
 * Startup maintenance passes over the story directories: crash cleanup of each story directory
 * and removal of files that the committed manifest no longer references.
 */
object StoryStorageStartupMaintenance {

    /**
     * For a story directory left over from a mid-write crash:
     *  - restore a missing `manifest.json` from its `.bak` snapshot;
     *  - delete leftover `.new` sidecars, `.bak` shadows and `.tmp` files;
     *  - drop the directory when no committed manifest remains;
     *  - delete every file that is not referenced by the manifest inventory.
     */
    fun cleanUpAbandonedTmpFiles(storyDir: File, textId: String) {
        val manifestFile = File(storyDir, "manifest.json")
        val backupFile = File(manifestFile.parentFile, "${manifestFile.name}.bak")
        val tempFile = File(manifestFile.parentFile, "${manifestFile.name}.new")

        if (!manifestFile.exists() && backupFile.exists()) {
            val renamed = backupFile.renameTo(manifestFile)
            AppLog.info("StoryStorageStartup", "Restored manifest from backup for ${storyDir.name} (ok=$renamed)")
        }
        // The `.new` sidecar is an uncommitted write. Once `manifest.json` is restored or present
        // it is the committed copy.
        if (tempFile.exists()) {
            tempFile.delete()
        }
        // The backup is deleted only when a manifest exists, so it is never lost while it is the
        // only copy.
        if (manifestFile.exists() && backupFile.exists()) {
            backupFile.delete()
        }

        storyDir.walkTopDown()
            .filter { it.name.endsWith(".tmp") }
            .forEach { it.delete() }

        // No manifest after restore means the story was never committed.
        if (!manifestFile.exists()) {
            val deleted = storyDir.deleteRecursively()
            AppLog.info("StoryStorageStartup", "Removed uncommitted story dir $textId (deleted=$deleted)")
            return
        }

        val manifestText = try {
            manifestFile.readText(Charsets.UTF_8)
        } catch (e: IOException) {
            AppLog.warn("StoryStorageStartup", "Failed to read manifest of $textId", e)
            null
        }
        val manifest = manifestText?.let { text ->
            try {
                // Fields that `DownloadedStoryManifest` does not declare do not make decoding
                // fail.
                Json { ignoreUnknownKeys = true }
                    .decodeFromString(DownloadedStoryManifest.serializer(), text)
            } catch (e: Exception) {
                null
            }
        }
        // Without a decoded manifest the inventory would be empty and the walk below would delete
        // every file, so GC is skipped instead.
        if (manifest == null) {
            AppLog.warn(
                "StoryStorageStartup",
                "Manifest of $textId is unreadable; skipping destructive GC for this story",
                IOException("unreadable manifest"),
            )
            return
        }

        // Legacy snapshots have no file inventory, so diff-GC is skipped for them.
        if (!manifest.isSchemaAtLeastV2) {
            AppLog.info("StoryStorageStartup", "Legacy snapshot without inventory; diff-GC skipped for $textId")
            return
        }

        // Root, inventory and walked paths are all absolute and normalized, so the equality checks
        // below compare like with like.
        val canonicalRoot = storyDir.toPath().toAbsolutePath().normalize()
        val referencedFiles = buildSet {
            // The manifest itself is always kept, even though it lists no path for itself.
            add(storyDir.toPath().resolve("manifest.json").toFile())
            resolveInsideRoot(storyDir, canonicalRoot, manifest.storyMetadataPath)?.let(::add)
            resolveInsideRoot(storyDir, canonicalRoot, manifest.episodesMetadataPath)?.let(::add)
            resolveInsideRoot(storyDir, canonicalRoot, manifest.charactersMetadataPath)?.let(::add)
            resolveInsideRoot(storyDir, canonicalRoot, manifest.categoriesMetadataPath)?.let(::add)
            resolveInsideRoot(storyDir, canonicalRoot, manifest.localCoverImagePath)?.let(::add)
            manifest.audioFiles.values.forEach { relativePath ->
                resolveInsideRoot(storyDir, canonicalRoot, relativePath)?.let(::add)
            }
            manifest.voiceActingFiles.values.forEach { relativePath ->
                resolveInsideRoot(storyDir, canonicalRoot, relativePath)?.let(::add)
            }
            // A null asset list counts as no assets.
            manifest.assetFiles.orEmpty().forEach { relativePath ->
                resolveInsideRoot(storyDir, canonicalRoot, relativePath)?.let(::add)
            }
        }
        val referencedPaths = referencedFiles.map { it.toPath().toAbsolutePath().normalize() }.toSet()

        var deletedCount = 0
        // `walkTopDown` yields the root first. The root is excluded here, so the story directory
        // itself survives.
        for (file in storyDir.walkTopDown()) {
            val path = file.toPath().toAbsolutePath().normalize()
            if (path != canonicalRoot && path !in referencedPaths && file.isFile && file.delete()) {
                deletedCount += 1
            }
        }
        // Deleting files can leave empty subdirectories behind.
        deleteEmptyDirs(storyDir)
        if (deletedCount > 0) {
            AppLog.info("StoryStorageStartup", "GC removed $deletedCount stale files for ${manifest.textId}")
        }
    }

    /**
     * Runs [cleanUpAbandonedTmpFiles] for every story directory under the lock of its text id.
     * A failure in one story is logged and does not stop the remaining ones.
     */
    suspend fun runStartupMaintenance(rootStoriesDir: File, storyLocks: StoryLockRegistry) {
        if (!rootStoriesDir.exists()) return
        // `listFiles` returns null on an I/O error, and then nothing is cleaned.
        val storyDirs = rootStoriesDir.listFiles()?.filter { it.isDirectory } ?: return
        for (storyDir in storyDirs) {
            val textId = storyDir.name
            // Each story is guarded separately, so one failing directory does not stop the rest.
            try {
                storyLocks.withStoryLock(textId) {
                    cleanUpAbandonedTmpFiles(storyDir, textId)
                }
            } catch (e: Exception) {
                AppLog.warn("StoryStorageStartup", "Startup maintenance failed for $textId", e)
            }
        }
    }

    /** Recursively deletes empty subdirectories of [dir]; [dir] itself is kept. */
    fun deleteEmptyDirs(dir: File) {
        dir.listFiles()?.filter { it.isDirectory }?.forEach { child ->
            deleteEmptyDirs(child)
            // Children are handled first, so a directory emptied by its own cleanup is removed in
            // the same pass.
            if (child.listFiles()?.isEmpty() == true) {
                child.delete()
            }
        }
    }

    /** Resolves [relativePath] against [dir], returning `null` when it escapes [canonicalRoot]. */
    fun resolveInsideRoot(dir: File, canonicalRoot: Path, relativePath: String?): File? {
        if (relativePath.isNullOrBlank()) return null
        // Any `..` substring is rejected, including names such as `a..b`.
        if (relativePath.contains("..")) return null
        val candidate = dir.toPath().resolve(relativePath).toAbsolutePath().normalize()
        // `Path.startsWith` compares whole name elements, so `/root2/x` is not inside `/root`.
        return if (candidate == canonicalRoot || candidate.startsWith(canonicalRoot)) {
            candidate.toFile()
        } else {
            null
        }
    }
}
