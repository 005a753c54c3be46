package unnamed

import androidx.activity.result.ActivityResultCallback

/** An activity result callback under its shrunk name, taking any result type (ActivityResultHandler). */
interface u8 : ActivityResultCallback<Any?>
