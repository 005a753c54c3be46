package statefactory

import emailstate.EmailTextState
import kotlinx.coroutines.channels.Channel

// The notices' channel factory under the name the finishing-failure preview imports from here: qm's StateFactory.

typealias StateFactory = qm.StateFactory

// The sign-in previews' notices channel (EmailTextState), made as the screens make theirs: Channel's default form.

fun createEmailTextState(): EmailTextState = Channel()
