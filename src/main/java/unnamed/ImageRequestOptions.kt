package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.widget.ImageView
import androidx.core.content.ContextCompat
import coil.request.ImageRequest
import coil.size.Dimension
import coil.size.Precision
import coil.size.Size
import java.io.File

// The image request check of the merged request service, on coil's own request types.
typealias ImageRequestData = ImageRequest
typealias ImageErrorResult = coil.request.ErrorResult
typealias ImageLoaderHandle = coil.ImageLoader
typealias DecodeOptions = coil.request.Options
typealias TargetSize = Size
typealias ScaleMode = coil.size.Scale
typealias CachePolicySetting = coil.request.CachePolicy
typealias ViewRequestTarget = coil.target.ViewTarget<*>
typealias UndefinedDimension = Dimension.Undefined

val Dimension.Undefined.INSTANCE: Dimension
    get() = Dimension.Undefined

/** ImageRequest's public error drawable already includes its resource; no separate id is left. */
val ImageRequest.errorResId: Int?
    get() = null

/** ImageRequest's public fallback drawable already includes its resource; no separate id is left. */
val ImageRequest.fallbackResId: Int?
    get() = null

object RequestSupport {
    @JvmStatic
    fun resolveDrawable(request: ImageRequest, drawable: Drawable?, resId: Int?): Drawable? =
        drawable ?: resId?.let { ContextCompat.getDrawable(request.context, it) }

    /** An exact precision never allows a smaller decode; automatic allows it for an ImageView target. */
    @JvmStatic
    fun allowInexactSize(request: ImageRequest): Boolean =
        when (request.precision) {
            Precision.EXACT -> false
            Precision.INEXACT -> true
            Precision.AUTOMATIC -> (request.target as? coil.target.ViewTarget<*>)?.view is ImageView
        }
}

fun BitmapConfigs.isHardware(config: Bitmap.Config?): Boolean =
    Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.HARDWARE

object TransformationConfigs {
    @JvmField
    val VALID_CONFIGS: Set<Bitmap.Config?> =
        if (Build.VERSION.SDK_INT >= 26) setOf(Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16) else setOf(Bitmap.Config.ARGB_8888)
}

object HardwareBitmaps {
    /** Set where the device's hardware bitmaps are known to fail. */
    @JvmStatic
    var isBlocked: Boolean = false
}

interface HardwareBitmapService {
    fun allowHardwareMainThread(size: Size): Boolean

    fun allowHardwareWorkerThread(): Boolean
}

/** Always gives the same answer; the second argument is the unused default mask of its callers. */
class FixedHardwareBitmapService(private val allow: Boolean, mask: Int) : HardwareBitmapService {
    override fun allowHardwareMainThread(size: Size): Boolean = allow

    override fun allowHardwareWorkerThread(): Boolean = allow
}

/**
 * On API 26 and 27 each hardware bitmap holds a file descriptor: small images and a process near
 * its descriptor limit get software bitmaps.
 */
class LimitedFdHardwareBitmapService(private val checkEvery: Int) : HardwareBitmapService {
    private var decodesSinceCheck = 0
    private var belowLimit = true

    override fun allowHardwareMainThread(size: Size): Boolean {
        val width = size.width
        val height = size.height
        return (width !is Dimension.Pixels || width.px > MIN_SIZE) && (height !is Dimension.Pixels || height.px > MIN_SIZE)
    }

    @Synchronized
    override fun allowHardwareWorkerThread(): Boolean {
        if (decodesSinceCheck++ >= checkEvery) {
            decodesSinceCheck = 0
            belowLimit = (File("/proc/self/fd").list()?.size ?: 0) < FD_LIMIT
        }
        return belowLimit
    }

    private companion object {
        const val MIN_SIZE = 100
        const val FD_LIMIT = 800
    }
}

/** Whether the device is online, read from the connectivity service once it is first needed and kept current after. */
class SystemCallbacksState(private val context: Context) {
    private var registered = false

    @Volatile
    var isOnline: Boolean = true
        private set

    fun ensureRegistered() {
        if (registered) {
            return
        }
        registered = true
        val manager = context.getSystemService(ConnectivityManager::class.java) ?: return
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
        isOnline = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        val request = NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build()
        manager.registerNetworkCallback(request, object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = refresh(manager)

            override fun onLost(network: Network) = refresh(manager)
        })
    }

    private fun refresh(manager: ConnectivityManager) {
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
        isOnline = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }
}
