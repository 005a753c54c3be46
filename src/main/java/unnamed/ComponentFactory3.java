/*
 * Single-method factory that builds a component from an owner and its configuration.
 */
package unnamed;

public interface ComponentFactory3 {
    CreatedComponent create(ComponentOwner owner, ComponentConfiguration configuration);
}
