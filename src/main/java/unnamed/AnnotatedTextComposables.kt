// material's Text under the name the support sheet's compiled content calls it by (Texts' forms).
package unnamed

typealias AnnotatedTextComposables = Texts
