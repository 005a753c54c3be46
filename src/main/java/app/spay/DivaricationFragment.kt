/*
 * Shows a choice screen with login, change-user and close actions, backed by
 * DivaricationViewModel. Dependencies come from SdkComponentHolder. The layout is inflated and its
 * views are checked one by one into a SpayLayoutDivaricationBinding. Each button gets an
 * OptionClickListener with its own mode. View-model events are collected in a coroutine tied to
 * the view lifecycle.
 */
package app.spay

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import ru.evtatia.sdk.kassa.payments.R

import spay.sdk.view.SPayMaterialButton
import spay.sdk.view.SPayTextView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.viewbinding.ViewBindings
import unnamed.yka

class DivaricationFragment : BaseBindingFragment<DivaricationViewModel, SpayLayoutDivaricationBinding>() {

    override fun bindingClass(): Class<DivaricationViewModel> = DivaricationViewModel::class.java

    override fun injectDependencies() {
        // With no component held the method returns early, leaving viewModelFactory and router
        // unassigned.
        val viewModelDependencies = SdkComponentHolder.component ?: return

        val dependencies = viewModelDependencies.graph

        viewModelFactory = dependencies.viewModelProvider.get() as ViewModelFactory

        router = dependencies.sessionProvider.get() as PaymentSession
    }

    override fun createBinding(): SpayLayoutDivaricationBinding? {
        // Inflated without a parent, so the root gets no parent layout params and is not attached
        // here.
        val view = layoutInflater.inflate(R.layout.spay_layout_divarication, null, false)

        // Id of the view looked up last, reported when it is missing
        var missingId = R.id.spay_actv_subtitle
        // Views are looked up in a fixed order: subtitle, title, close button, change-user button,
        // login button, then the valid-data group. The first absent one stops the chain; for
        // example, a missing title leaves missingId at spay_actv_title for the error message.
        val subtitle = ViewBindings.findChildViewById(view, missingId) as SPayTextView?
        if (subtitle != null) {
            missingId = R.id.spay_actv_title
            val title = ViewBindings.findChildViewById(view, missingId) as SPayTextView?
            if (title != null) {
                missingId = R.id.spay_iv_close_btn
                val close = ViewBindings.findChildViewById(view, missingId) as AppCompatImageView?
                if (close != null) {
                    missingId = R.id.spay_mb_change_user
                    val changeUser = ViewBindings.findChildViewById(view, missingId) as SPayMaterialButton?
                    if (changeUser != null) {
                        missingId = R.id.spay_mb_login
                        val login = ViewBindings.findChildViewById(view, missingId) as SPayMaterialButton?
                        if (login != null) {
                            // The layout's root must be a ConstraintLayout, or this cast throws
                            // ClassCastException.
                            val root = view as ConstraintLayout
                            missingId = R.id.spay_valid_data_group
                            val validDataGroup = ViewBindings.findChildViewById(view, missingId) as Group?
                            if (validDataGroup != null) {
                                return SpayLayoutDivaricationBinding(
                                    root,
                                    subtitle,
                                    title,
                                    close,
                                    changeUser,
                                    login,
                                    validDataGroup,
                                )
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view was absent; the message names it by its resource name.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        return null
    }

    override fun observeState() {
        val updatesFlow = requireViewModel().events

        val minState = Lifecycle.State.DESTROYED

        // Events are collected in a coroutine tied to the fragment's view lifecycle.
        yka.J(viewLifecycleOwner.lifecycle.coroutineScope, null, null, DivaricationEventsJob(this, updatesFlow, null, this), 3)
    }

    override fun bindListeners() {
        // binding is re-read before each listener and a null raises
        // BindingNotInitializedException, so this must run after the binding exists.
        val loginBinding = binding ?: throw BindingNotInitializedException.INSTANCE

        // The three listeners differ only by the mode passed with this fragment: 0 for login, 1
        // for change user, 2 for close.
        loginBinding.spayMbLogin.setOnClickListener(OptionClickListener(this, 0))

        val changeUserBinding = binding ?: throw BindingNotInitializedException.INSTANCE

        changeUserBinding.spayMbChangeUser.setOnClickListener(OptionClickListener(this, 1))

        val closeBinding = binding ?: throw BindingNotInitializedException.INSTANCE

        closeBinding.spayIvCloseBtn.setOnClickListener(OptionClickListener(this, 2))
    }
}
