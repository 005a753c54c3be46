/*
 * Builds the list of downloaded story manifests as a resumable coroutine state machine. On first
 * entry it awaits the startup maintenance of the stories directory, then lists its subdirectories
 * and asks the manifest loader to load each one by name with a fresh ManifestReadLambda. Before
 * each load, the storage, the result list and the iterator are saved in fields, so a call resumed
 * at label 2 can add the pending manifest and go on with the next directory. Null manifests are
 * skipped.
 */
package unnamed

import java.io.File
import fenbenor.me.offline.DownloadedStoryManifest
import fenbenor.me.offline.DownloadedStoryStorage
import fenbenor.me.offline.StoryStorageStartupMaintenance

/**
 * Suspend lambda that runs the startup maintenance on the stories directory and then
 * loads the manifest of every story subdirectory, skipping those that yield none.
 */
class ManifestScanLambda(
    val storage: DownloadedStoryStorage,
    completion: Continuation2?,
) : SuspendLambdaBase(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * These three fields keep the loop's storage, result list and iterator while a load is
     * suspended.
     */
    var savedStorage: DownloadedStoryStorage? = null
    var savedManifests: MutableCollection<Any?>? = null
    var savedIterator: Iterator<*>? = null
    var savedFilterFlag = 0
    var savedMapFlag = 0
    var savedLoopFlag = 0
    /**
     * 0 on first entry, 1 while awaiting maintenance, 2 while awaiting a manifest load; any other
     * value is an error.
     */
    var label = 0

    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<Any?>): Continuation2 {
        // The scope value is ignored, and the new instance shares only the storage.
        return ManifestScanLambda(storage, completion)
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope, completion as Continuation2?) as ManifestScanLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        val startLabel = label
        var owner = storage
        val manifests: MutableCollection<Any?>
        val directories: Iterator<*>
        val filterFlag: Int
        val mapFlag: Int
        val loopFlag: Int
        // Resuming at label 2 restores the loop, adds the manifest whose load suspended, then
        // falls through to the next directory.
        if (startLabel == 2) {
            loopFlag = savedLoopFlag
            mapFlag = savedMapFlag
            filterFlag = savedFilterFlag
            directories = savedIterator!!
            manifests = savedManifests!!
            owner = savedStorage!!
            throwIfFailed(result)
            val manifest = result as DownloadedStoryManifest?
            if (manifest != null) {
                manifests.add(manifest)
            }
        } else {
            if (startLabel == 0) {
                throwIfFailed(result)
                val directory = owner.getStoriesDirectory()
                val loader = owner.manifestLoader
                label = 1
                // Maintenance finishes before the directory is listed, so the listing sees
                // whatever maintenance left behind.
                if (StoryStorageStartupMaintenance.instance.forEachStoryDirSuspend(directory, loader, this) === suspended) {
                    return suspended
                }
            } else if (startLabel == 1) {
                throwIfFailed(result)
            } else {
                CoroutineErrors.INSTANCE.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            // listFiles returns null when the path is not a readable directory, and
            // StoryFilter.INSTANCE is then returned in place of a list.
            val files = owner.getStoriesDirectory().listFiles() ?: return StoryFilter.INSTANCE
            val storyDirectories = ArrayList<File>()
            for (file in files) {
                // Plain files are ignored, and only subdirectories are loaded, in listFiles order.
                if (file.isDirectory) {
                    storyDirectories.add(file)
                }
            }
            manifests = ArrayList()
            directories = storyDirectories.iterator()
            filterFlag = 0
            loopFlag = 0
            mapFlag = 0
        }
        while (directories.hasNext()) {
            val directory = directories.next() as File
            val loader = owner.manifestLoader
            val name = directory.name
            val reader = ManifestReadLambda(owner, directory, null, 0)
            // Loop state goes into fields before the load because a suspended load returns here
            // and later re-enters at label 2.
            savedStorage = owner
            savedManifests = manifests
            savedIterator = directories
            savedFilterFlag = filterFlag
            savedMapFlag = mapFlag
            savedLoopFlag = loopFlag
            label = 2
            val loaded = loader.load(name, reader, this)
            if (loaded === suspended) {
                return suspended
            }
            // A load that completes without suspending is handled here, the same way as the
            // resumed path above.
            val manifest = loaded as DownloadedStoryManifest?
            if (manifest != null) {
                manifests.add(manifest)
            }
        }
        return manifests
    }
}
