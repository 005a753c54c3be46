/*
 * Untyped five-argument function type extending Kotlin's Function marker interface.
 */
package unnamed;

public interface FiveArgFunction extends kotlin.Function {
    Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5);
}
