// Plain stand-in for Firebase In-App Messaging's model Button (a button's text and its colour).
package unnamed

class ButtonModel(@JvmField val text: TextModel, @JvmField val buttonHexColor: String)
