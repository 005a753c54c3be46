// Plain stand-in for Firebase In-App Messaging's model Text (a message's text and its colour).
package unnamed

class TextModel(@JvmField val text: String?, @JvmField val hexColor: String)
