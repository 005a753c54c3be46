/*
 * Calls InitializationSupport.ensureInitialized when this class is initialized; the class declares
 * no members of its own.
 */
package unnamed;

public final class LibraryInitializer implements Component {
  static {
      InitializationSupport.ensureInitialized();
  }
}
