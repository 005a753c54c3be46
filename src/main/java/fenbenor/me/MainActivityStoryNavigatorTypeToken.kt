/*
 * Declares an empty class fixing AbstractTask's type argument to StoryNavigator.
 */
package fenbenor.me

import unnamed.AbstractTask
import unnamed.StoryNavigator

class MainActivityStoryNavigatorTypeToken : AbstractTask<StoryNavigator>()
