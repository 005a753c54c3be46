// Another name the screens give CompositionKeys (the current group's composite key hash).
package unnamed

typealias ComposeHashes = CompositionKeys
