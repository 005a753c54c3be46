// Another name the screens give ScrollFunctions (a remembered scroll state and the vertical scroll modifier).
package unnamed

typealias ScrollModifiers = ScrollFunctions
