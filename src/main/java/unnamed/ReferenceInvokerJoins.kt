package unnamed

import android.view.View
import android.view.contentcapture.ContentCaptureSession
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.contentcapture.ContentCaptureSessionCompat
import fenbenor.me.repository.search.PersistentRecentSearchStore
import fenbenor.me.repository.search.key
import fenbenor.me.repository.search.PersistentRecentSearchStore.RecentSearchRecord
import kotlinx.coroutines.flow.MutableStateFlow

/* ReferenceInvoker's names for library and app members. */

/** Marks the view important for content capture (API 30 and up), before its session is asked for. */
fun NetworkUtils.setContentCaptureEnabled(view: View) {
    view.importantForContentCapture = View.IMPORTANT_FOR_CONTENT_CAPTURE_YES
}

/** androidx.core's wrapper of a view's content capture session. */
fun ContentCaptureWrapper(session: ContentCaptureSession, view: View): ContentCaptureSessionCompat =
    ContentCaptureSessionCompat.toContentCaptureSessionCompat(session, view)

/** The insets object itself (the compat class's implementation answers for it). */
val WindowInsetsCompat.impl: WindowInsetsCompat get() = this

fun WindowInsetsCompat.insets(typeMask: Int): Insets = getInsets(typeMask)

/** The owner whose searches are kept. */
val PersistentRecentSearchStore.currentQuery: String? get() = ownerId

/** Drops the stored record of [ownerId]'s searches. */
fun PersistentRecentSearchStore.removeQuery(ownerId: String) {
    val preference = storage as SharedStringPreference
    preference.preferences.edit().remove(preference.key).apply()
}

fun PersistentRecentSearchStore.addRecord(record: RecentSearchRecord) = saveRecord(record)

/** The searches shown, newest first. */
val PersistentRecentSearchStore.results: MutableStateFlow<List<String>> get() = searchesFlow
