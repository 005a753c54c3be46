/*
 * Holds one shared protobuf extension registry; it starts empty, and volatile makes a replacement
 * visible across threads.
 */
package unnamed;

import com.google.protobuf.ExtensionRegistryLite;

public abstract class ExtensionRegistryHolder {
  public static volatile ExtensionRegistryLite extensionRegistry = ExtensionRegistryLite.getEmptyRegistry();
}
