// Another name the screens give NodeKeys (the key hash step of a Layout call).
package unnamed

typealias KeyHashApplier = NodeKeys
