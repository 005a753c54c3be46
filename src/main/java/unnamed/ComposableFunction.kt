// The screens' composable lambdas with a receiver scope implement this: as the Compose compiler emits such a
// lambda, it takes (scope, composer, changed flags).
package unnamed

interface ComposableFunction : Function3<Any?, Any?, Any?, Any?>
