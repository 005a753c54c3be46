// The sign-in previews' notices channel (EmailTextState), made as the screens make theirs: Channel's default form.
package statefactory

import emailstate.EmailTextState
import kotlinx.coroutines.channels.Channel

fun createEmailTextState(): EmailTextState = Channel()
