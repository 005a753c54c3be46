// Where the support sheet's button reports that no browser can open the support form: the screen's notice channel.
package unnamed

typealias SupportNavigator = ItemSource
