/*
 * Shows the stories saved for offline reading as a list and reloads them from local storage each
 * time the fragment resumes. onCreateView builds the binding, and onViewCreated sizes the covers
 * from the window width and wires up the adapter. A collector keeps the adapter's premium flag in
 * step with the premium status while the view is started. loadCovers reads every stored manifest
 * off the main thread and turns each into a Cover. It then either shows the empty text or submits
 * the list, and it returns early once onDestroyView has cleared the binding or the adapter.
 */
package unnamed

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import org.kodein.di.instance
import unnamed.flows.isPremium
import fenbenor.me.R
import fenbenor.me.entities.Cover
import fenbenor.me.offline.DownloadedStoryStorage

class DownloadedStoriesFragment : BaseFragmentParent() {

    val storage: DownloadedStoryStorage by instance()
    private val router: Router by instance()
    private val premiumStatus: PremiumStatus by instance()
    private val sharedData: SharedData by instance()

    var binding: DownloadedStoriesBinding? = null
    private var adapter: DownloadedStoriesAdapter? = null

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_downloaded_stories, container, false)
        // id of the last looked up view, reported when that view is missing
        var missingId = R.id.downloaded_list
        val downloadedList = ViewLookup.findChildViewById(missingId, view) as RecyclerView?
        if (downloadedList != null) {
            missingId = R.id.empty_text
            val emptyText = ViewLookup.findChildViewById(missingId, view) as TextView?
            if (emptyText != null) {
                // Both views were found, so the root is cast to FrameLayout and the binding is
                // stored for the later lifecycle callbacks.
                val root = view as FrameLayout
                binding = DownloadedStoriesBinding(0, emptyText, root, downloadedList)
                return root
            }
        }
        // Reached only when a lookup returned null; the message gives the resource name of the ID
        // that was missing.
        Errors.throwNullPointer("Missing required view with ID: " + view.resources.getResourceName(missingId))
        return null
    }

    override fun onDestroyView() {
        // Clearing both references makes loadCovers and the premium collector's safe call do
        // nothing once the view is gone.
        adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        if (binding == null) return
        // The list is rebuilt on every resume, so it matches storage as it is at that moment; the
        // view lifecycle scope cancels the load if the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { loadCovers() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Card width is the window width without the system bar insets, minus the margins, split
        // into columns: two columns with three margins on regular screens, three with four on
        // large ones. Example: a width of 1080 px, a 16 px margin and a regular screen give (1080
        // - 48) / 2 = 516.
        val windowWidth = if (!requireContext().isLargeScreen()) run {
            val bounds = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                    val metrics = requireActivity().windowManager.currentWindowMetrics
                    val innerInsets = metrics.windowInsets.getInsets(WindowInsets.Type.systemBars())
                    metrics.bounds.width() - innerInsets.left - innerInsets.right
                }
                else -> {
                    val decorView = requireActivity().window.decorView
                    // rootWindowInsets is null while the decor view is detached, and then the full
                    // display width is used.
                    decorView.rootWindowInsets?.let { insets ->
                        val innerInsets = WindowInsetsHolder.toWindowStateBarsInsetsCompat(decorView, insets).impl.getInsets(519)
                        requireContext().resources.displayMetrics.widthPixels - innerInsets.left - innerInsets.right
                    } ?: requireContext().resources.displayMetrics.widthPixels
                }
            }
            (bounds - requireContext().resources.getDimensionPixelSize(R.dimen.margin_grid_card) * 3) / 2
        } else run {
            val bounds = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                    val metrics = requireActivity().windowManager.currentWindowMetrics
                    val innerInsets = metrics.windowInsets.getInsets(WindowInsets.Type.systemBars())
                    metrics.bounds.width() - innerInsets.left - innerInsets.right
                }
                else -> {
                    val decorView = requireActivity().window.decorView
                    decorView.rootWindowInsets?.let { insets ->
                        val innerInsets = WindowInsetsHolder.toWindowStateBarsInsetsCompat(decorView, insets).impl.getInsets(519)
                        requireContext().resources.displayMetrics.widthPixels - innerInsets.left - innerInsets.right
                    } ?: requireContext().resources.displayMetrics.widthPixels
                }
            }
            (bounds - requireContext().resources.getDimensionPixelSize(R.dimen.margin_grid_card) * 4) / 3
        }
        // Height keeps a 1 to 1.43 ratio with the width: 516 gives 737.88, which is truncated to
        // 737.
        val coverHeight = (windowWidth * 1.43).toInt()

        adapter = DownloadedStoriesAdapter(
                coverHeight,
                sharedData,
                { cover ->
                    router.openStoryDetails(sourceAnalytics = "section_downloads_offline", cover = cover)
                }
        )

        // Non-null here because onCreateView either stored the binding or failed.
        with(binding!!) {
            downloadedList.layoutManager = LinearLayoutManager(requireContext())
            downloadedList.adapter = adapter
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view falls below STARTED and restarts on each start; the
            // adapter may already be null, hence the safe call.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                premiumStatus.isPremium.collect { adapter?.setHasPremium(it) }
            }
        }
    }

    suspend fun loadCovers() {
        val adapter = adapter ?: return
        val binding = binding ?: return
        // The loading state is turned on through the flag and through the loading holder that is
        // currently bound, if there is one.
        adapter.isLoading = true
        adapter.loadingHolder?.bind(true)
        // Manifests are read on the IO dispatcher; the mapping and the view updates continue on
        // the launching scope's dispatcher.
        val manifests = withContext(Dispatchers.IO) { storage.loadAllManifests() }
        val covers = manifests.map { manifest ->
            val data = runCatching { JSONObject(manifest.rawParseJson) }.getOrDefault(JSONObject())
            // A locally stored cover file comes first, then the remote coverImage value, then null
            // when that value is empty or absent. Example: "c.jpg" becomes the absolute path of
            // c.jpg inside the story's directory.
            val imagePath = manifest.localCoverImagePath?.let { fileName ->
                File(storage.getStoryDirectory(manifest.textId), fileName).absolutePath
            } ?: data.optString("coverImage").takeIf { it.isNotEmpty() }
            // Empty strings become null, a missing or zero ageRating becomes null, other numbers
            // default to zero, and isReadLater is always false.
            Cover(
                    storyId = manifest.storyObjectId,
                    textId = manifest.textId,
                    title = data.optString("title").takeIf { it.isNotEmpty() },
                    author = data.optString("shortAuthor").takeIf { it.isNotEmpty() },
                    coverImage = imagePath,
                    internalContentType = data.optString("contentType").takeIf { it.isNotEmpty() },
                    rating = data.optDouble("rating", 0.0).toFloat(),
                    likes = data.optInt("likes", 0),
                    ageRating = data.optInt("ageRating", 0).takeIf { it != 0 },
                    episodesCount = data.optInt("episodesCount", 0),
                    isReadLater = false,
            )
        }
        // With no manifests, the RecyclerView is hidden and the empty text is shown; nothing is
        // submitted to the adapter.
        if (covers.isEmpty()) {
            binding.emptyText.visibility = View.VISIBLE
            binding.downloadedList.visibility = View.GONE
        } else {
            binding.emptyText.visibility = View.GONE
            binding.downloadedList.visibility = View.VISIBLE
            // The new covers go to the adapter's differ, and then the loading state is switched
            // off.
            adapter.differ.submitList(covers)
            adapter.isLoading = false
            adapter.loadingHolder?.bind(false)
        }
    }
}
