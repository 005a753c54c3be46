/*
 * Runs one of four suspend actions chosen by kind, reading its inputs from the untyped first,
 * second and third slots and casting them per branch, so a wrong kind or slot type fails with
 * ClassCastException. Branches 1 and 2 bracket their work between mutex.o() and mutex.p(null) in a
 * finally block, so p runs even when the guarded calls throw.
 */
package ru.fp.sdk.corext

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat
import spay.internal.SpayService
import ru.evtatia.sdk.two_fa.R
import unnamed.c1
import unnamed.uef
import unnamed.x12
import unnamed.yb9
import unnamed.zb9

/**
 * Coroutine bodies selected by [kind]: 0 stores the loaded list in the state,
 * 1 subscribes the handler to intents, 2 registers under the controller's lock,
 * any other value opens the help link in a browser.
 */
class ActionCoroutine(
    val kind: Int,
    var first: Any?,
    var second: Any?,
    val third: Any?,
) {

    suspend fun run(input: Any?): Any? =
        when (kind) {
            0 -> {
                // The list is loaded before the state is touched, so a failure here leaves the
                // state unchanged.
                val list = (first as SpayService).runEmailChange(second as EmailChangeRequest)
                with(third as StateHolder) {
                    // retries compare-and-set until the new list is stored
                    while (true) {
                        // Each pass rereads the value so the copy is built from the newest state;
                        // the loop exits only when k returns true.
                        val current = state.value
                        if (state.k(current, (current as ScreenState).copy(pages = list))) break
                    }
                }
                Unit
            }

            1 -> with(third as IntentHandler) {
                val lock = mutex
                lock.o()
                try {
                    beforeSubscribe()
                    val job = IntentSubscriptions.subscribe((host as ActivityHost).activity, this::handleIntent)
                    subscription.m(null, job)
                    afterSubscribe()
                } finally {
                    lock.p(null)
                }
                // This runs after the finally block, so the three IntentTask launches, numbered 0,
                // 1 and 2, happen outside the guarded section.
                for (n in 0..2) {
                    launcher.launch(IntentTask(this, null, n))
                }
            }

            2 -> with(third as RegistrationController) {
                awaitReady()
                val lock = mutex
                lock.o()
                try {
                    Registrations.register(key, c1(this, 11))
                } finally {
                    lock.p(null)
                }
                Unit
            }

            else -> {
                // A null input calls uef.b() and yields null; any other input yields Unit, whether
                // or not a browser opened.
                if (input != null) {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(ru.evtatia.sdk.two_fa.confirmationHelp.presentation.ui.a.a)
                        ContextCompat.startActivity(second as Context, intent, null)
                    } catch (e: ActivityNotFoundException) {
                        (third as x12).u(zb9(yb9.ALERT, (second as Context).getString(R.string.two_fa_error_no_browser)))
                    }
                    Unit
                } else {
                    uef.b()
                    null
                }
            }
        }
}
