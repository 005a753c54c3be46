// Plain stand-in for Firebase In-App Messaging's model Action (an action URL and an optional button).
package unnamed

class ActionModel(@JvmField val actionUrl: String?, @JvmField val button: ButtonModel?)
