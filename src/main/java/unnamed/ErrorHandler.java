/*
 * A callback with one method that receives an ErrorEvent.
 */
package unnamed;

public interface ErrorHandler {
  void handleError(ErrorEvent error);
}
