// Stand-in for the SPay SDK's shrunk screen (f) whose action ClickDispatcher's code 28 posts: a class of the SDK's screens (fb); nothing makes one here.
package npi.spay

open class f : fb()
