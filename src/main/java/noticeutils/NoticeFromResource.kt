// The sign-in controllers' error notice from a string resource, under the name they import from here (the second
// argument is the compiler's null-check message, unused).
package noticeutils

import android.content.Context
import ru.evtatia.sdk.guiCompose.views.notice.Notice

@Suppress("UNUSED_PARAMETER")
fun noticeFromResource(resId: Int, message: String, context: Context): Notice = Notice.error(context.getString(resId))
