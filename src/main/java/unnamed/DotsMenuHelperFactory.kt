package unnamed

import android.content.Context
import fenbenor.me.MainActivity
import kotlinx.coroutines.CoroutineScope

/** The dots menu of the covers shown in [context] (the main activity). */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun DotsMenuHelper(context: Context, scope: CoroutineScope, dotsMenuViewModel: DotsMenuViewModel): DotsMenuHelper =
    DotsMenuHelper(context as MainActivity)
