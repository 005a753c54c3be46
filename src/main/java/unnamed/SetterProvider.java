/*
 * Combines a zero-argument readable property with a writable one and exposes its setter.
 */
package unnamed;

public interface SetterProvider extends ZeroArgProperty, WritableProperty {
    PropertySetter getSetter();
}
