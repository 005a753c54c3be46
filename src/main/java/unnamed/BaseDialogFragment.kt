/*
 * Base dialog fragment that gets its DI container and Router through lazy delegates and sizes its
 * window from two flags that subclasses provide. The full-screen style is applied in onCreate,
 * before the dialog exists. The window layout is set in onStart, once the dialog window is
 * available.
 */
package unnamed

import android.os.Bundle
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import java.util.Objects

import fenbenor.me.R

open abstract class BaseDialogFragment : DialogFragment(), DIAware, LifecycleCallbacks {
    override val di: DI by DiLocator.closest(this)

    override val router: Router by DiInstances.instance(
        this,
        GenericTypeToken(Objects.requireNonNull(TypeTokens.of(RouterType(0).superType)), Router::class.java),
        null
    )

    abstract val isFullScreen: Boolean

    abstract val isWrapContent: Boolean

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFullScreen) {
            setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle)
        }
    }

    override fun onPause() {
        super<DialogFragment>.onPause()
        // Both supertypes implement onPause, so each is called explicitly; onResume follows the
        // same rule.
        super<LifecycleCallbacks>.onPause()
    }

    override fun onResume() {
        super<DialogFragment>.onResume()
        super<LifecycleCallbacks>.onResume()
    }

    override fun onStart() {
        super.onStart()
        if (isFullScreen) {
            dialog?.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        // When both flags are true, this later call wins and the dialog wraps its content.
        if (isWrapContent) {
            dialog?.window?.setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    // Captures the generic Router type for the DI lookup
    class RouterType() : AbstractTask<Router>() {
        constructor(variant: Int) : this()
    }
}
