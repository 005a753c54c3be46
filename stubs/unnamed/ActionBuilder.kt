// Plain stand-in for Firebase In-App Messaging's model Action.Builder: the URL and button an action is built from.
package unnamed

class ActionBuilder {
    @JvmField var url: Any? = null
    @JvmField var button: Any? = null
}
