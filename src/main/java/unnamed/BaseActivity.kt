package unnamed

import androidx.appcompat.app.AppCompatActivity

/**
 * The app's base for its activities: an AppCompatActivity (fragments, lifecycle, result launchers,
 * the support fragment manager) that MainActivity extends.
 */
open class BaseActivity : AppCompatActivity()
