/*
 * Declares a task whose read may throw IOException and whose resources are given up through
 * release.
 */
package unnamed;

import java.io.IOException;

public interface ReadTask {

  void release();

  Object read() throws IOException;
}
