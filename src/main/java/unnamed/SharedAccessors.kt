// What the compiler-output helpers reach under the name SharedAccessors: the theme with the composer in hand
// (dimens, typography and colours, as ThemeAccess gives them) and the coroutine context's key of its Job.
package unnamed

import kotlinx.coroutines.Job
import ru.evtatia.sdk.guiCompose.theme.ThemeAccess

object SharedAccessors : ThemeAccess() {
    @JvmField val jobKey: Job.Key = Job
}
