package unnamed

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.LazyDelegate
import org.kodein.di.android.closestDI
import org.kodein.type.TypeToken

/*
 * What the video screens (VideoActivity and its FullScreenVideoFragment) use under their own names.
 */

/** The video activity's base: the app's activity base. */
typealias HostActivity = BaseActivity

/** The fragment that VideoActivity shows for an episode, with the same arguments. */
typealias ContentFragment = FullScreenVideoFragment

/** The view binding look-up, typed for the caller. */
object ViewBindingUtils {
    @JvmStatic
    fun <T : View> findChildViewById(id: Int, root: View): T? = ViewBindings.findChildViewById(root, id)
}

/** Reads a parcelable argument of [clazz] under [key], on every API level. */
object BundleReader {
    @JvmStatic
    fun getParcelable(clazz: Class<*>, bundle: Bundle, key: String): Any? =
        BundleCompat.getParcelable(bundle, key, clazz)

    @JvmStatic
    fun read(clazz: Class<*>, bundle: Bundle, key: String): Any? = getParcelable(clazz, bundle, key)
}

/** The fragments' name for the parcelable argument reader. */
typealias ParcelableArgs = BundleReader

/** Lets the payment use case follow the activity's lifecycle, as PaymentReturnHandler does for MainActivity. */
object YookassaPaymentObserver {
    @JvmStatic
    fun observe(owner: androidx.lifecycle.LifecycleOwner, payment: YookassaCompletePaymentUseCase) =
        PaymentReturnHandler.register(owner, payment)
}

/** A fragment's container: the one closest to its activity, read on first use. */
fun Fragment.di(): Lazy<DI> = lazy { closestDI(this, requireActivity()) }

/** A dependency of [type] from this container, resolved on first read. */
fun <T : Any> DIAware.instanceOf(type: TypeToken<out T>, tag: Any?): LazyDelegate<T> =
    DiExtensions.instance(this, type, tag)

/** The episodes repository, as the full-screen video looks it up. */
typealias ChapterSource = Episodes


/** The series screen's switch to the next episode: the "next episode" event with its trigger and the place ("video"). */
typealias EpisodeOpenEvent = NextEpisodeEvent
