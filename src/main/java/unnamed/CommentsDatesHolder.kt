package unnamed

/** Another version's comments screen part that reads when each story's comments were last seen (ScreenActionThunk case 0); nothing implements it. */
interface CommentsDatesHolder {
    val datesStore: SharedDataAccess
}
