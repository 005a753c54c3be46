// A string resource under the holder name some compiled callers read it by: in a composition (through the composer)
// and from a context.
package unnamed

import android.content.Context
import androidx.compose.runtime.Composer

object ResourceStrings {
    @JvmStatic
    fun stringResource(composer: Composer, id: Int): String = ResourceResolversKt.stringResource(composer, id)

    @JvmStatic
    fun getString(context: Context, id: Int): String = context.getString(id)
}
