// Another name the screens give ContentHelpers (a node's content run with its flags, then the node ended).
package unnamed

typealias LayoutContent = ContentHelpers
