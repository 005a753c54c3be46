package unnamed

import fenbenor.me.services.UserPreferences

/** The comment actions the container builds on the story comments and the user's preferences. */
class CommentActions(val comments: CommentSource, val preferences: UserPreferences)
