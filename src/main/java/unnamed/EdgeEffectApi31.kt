// EdgeEffect's stretch calls of API 31, and Context's op package name of API 29, that AppHelpers calls only
// after checking the SDK level.
package unnamed

import android.content.Context
import android.widget.EdgeEffect
import androidx.annotation.RequiresApi

@RequiresApi(31)
object EdgeEffectApi31 {
    @JvmStatic
    fun getDistance(effect: EdgeEffect): Float = effect.distance

    @JvmStatic
    fun onPullDistance(effect: EdgeEffect, deltaDistance: Float, displacement: Float): Float =
        effect.onPullDistance(deltaDistance, displacement)
}

object ContextHelpers {
    @RequiresApi(29)
    @JvmStatic
    fun opPackageName(context: Context): String = context.opPackageName
}

object PackageNameCheck {
    /** The package name a Context returns is never null; a null one fails here. */
    @JvmStatic
    fun verify(packageName: String?) {
        checkNotNull(packageName) { "getPackageName(...)" }
    }
}
