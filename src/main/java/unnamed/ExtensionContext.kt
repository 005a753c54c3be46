// The context that AppHelpers' abstract registerAll and countFor take (an extension point's host); nothing in the
// tree implements those members, so it has no members of its own yet.
package unnamed

interface ExtensionContext
