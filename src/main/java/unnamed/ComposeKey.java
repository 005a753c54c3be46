package unnamed;

/** A class's delegated property as its delegatedProperties table holds it (a Kotlin property reference). */
public interface ComposeKey extends kotlin.reflect.KProperty {
}
