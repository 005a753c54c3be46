/*
 * A declaration element that also reports its Kotlin type through getType.
 */
package unnamed;

public interface TypedElement extends DeclarationElement {
    kotlin.reflect.jvm.internal.impl.types.KotlinType getType();
}
