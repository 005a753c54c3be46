/*
 * Declares an empty class fixing AbstractTask's type argument to Stories.
 */
package fenbenor.me

import unnamed.AbstractTask
import unnamed.Stories

class MainActivityStoriesTypeToken : AbstractTask<Stories>()
