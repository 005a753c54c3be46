/*
 * Function-reference object, shared through INSTANCE, that inflates the single-helper list item
 * and builds its binding. invoke takes an inflater, an optional parent and an attach flag. It
 * inflates without attaching and attaches by hand when asked. It then checks four required
 * children in order and returns null after a null-pointer failure if any one is missing.
 */
package app.spay

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.jvm.internal.FunctionReferenceImpl
import ru.evtatia.sdk.kassa.payments.R
import spay.sdk.view.CardLogoCompositeView
import spay.sdk.view.SPayTextView
import unnamed.BindingInflater
import unnamed.Failures
import unnamed.ViewLookup

class SingleHelperItemInflater(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, owner, name, signature, flags), BindingInflater {

    override fun invoke(inflaterArg: Any?, parentArg: Any?, attachArg: Any?): Any? {
        val inflater = inflaterArg as LayoutInflater
        // The parent may be null, but then the attach flag must be false, or the !! below throws.
        val parent = parentArg as ViewGroup?
        val attachToParent = attachArg as Boolean
        // Inflating with attachToRoot false makes inflate return the item's root rather than the
        // parent, which is why attaching is done separately below.
        val root = inflater.inflate(R.layout.spay_rv_item_single_helper, parent, false)

        if (attachToParent) {
            parent!!.addView(root)
        }

        var id = R.id.spay_srish_aciv_helper_icon
        val spaySrishAcivHelperIcon = ViewLookup.findChildView(id, root) as AppCompatImageView?
        if (spaySrishAcivHelperIcon == null) {
            // Each failed check names the missing view's resource and stops before any later
            // lookup.
            Failures.nullPointer("Missing required view with ID: " + root.resources.getResourceName(id))
            return null
        }
        id = R.id.spay_srish_actv_helper_content
        val spaySrishActvHelperContent = ViewLookup.findChildView(id, root) as SPayTextView?
        if (spaySrishActvHelperContent == null) {
            Failures.nullPointer("Missing required view with ID: " + root.resources.getResourceName(id))
            return null
        }
        id = R.id.spay_srish_actv_helper_header
        val spaySrishActvHelperHeader = ViewLookup.findChildView(id, root) as SPayTextView?
        if (spaySrishActvHelperHeader == null) {
            Failures.nullPointer("Missing required view with ID: " + root.resources.getResourceName(id))
            return null
        }
        // The root is cast to ConstraintLayout and passed twice: as the binding's root and as its
        // final layout argument.
        val layout = root as ConstraintLayout
        id = R.id.spay_srish_clcv_helper_icon
        // The card logo view must exist, but it is not stored in the binding.
        if ((ViewLookup.findChildView(id, root) as CardLogoCompositeView?) == null) {
            Failures.nullPointer("Missing required view with ID: " + root.resources.getResourceName(id))
            return null
        }

        return SpayRvItemSingleHelperBinding(
            layout,
            spaySrishAcivHelperIcon,
            spaySrishActvHelperContent,
            spaySrishActvHelperHeader,
            layout
        )
    }

    companion object {
        /**
         * The arity of 3 and the signature string describe SpayRvItemSingleHelperBinding's inflate
         * method taking a LayoutInflater, a ViewGroup and a Boolean.
         */
        val INSTANCE = SingleHelperItemInflater(
            3,
            SpayRvItemSingleHelperBinding::class.java,
            "inflate",
            "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lspay/sdk/databinding/SpayRvItemSingleHelperBinding;",
            0
        )
    }
}
