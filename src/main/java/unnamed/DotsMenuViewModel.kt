package unnamed

import androidx.lifecycle.ViewModel

/**
 * The model behind a cover's "more" (three dots) menu that the cover and recommendation screens
 * take from the container. The screens only hold it; the menu's work is done by DotsMenuHelper.
 */
class DotsMenuViewModel : ViewModel()
