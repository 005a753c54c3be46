package fenbenor.me.services

/** Another version's notice that the user has signed in (MultiCallback.onResult); not in the tree. */
object AuthNotifier {
    @JvmStatic
    fun notifyAuthorized(): Unit = throw NotImplementedError("lost: another version's sign-in notice")
}
