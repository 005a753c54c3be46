/*
 * Interface for types that hand out a DelegateHandle through getDelegate.
 */
package unnamed;

public interface DelegateProvider {
    DelegateHandle getDelegate();
}
