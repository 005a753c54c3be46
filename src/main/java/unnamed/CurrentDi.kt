package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import org.kodein.di.DI
import org.kodein.di.android.closestDI

/** The container closest to the composition's context (its activity's, else the application's). */
@Composable
fun currentDi(): DI {
    val context = LocalContext.current
    return remember(context) { closestDI(null, context) }
}
