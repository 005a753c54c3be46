/*
 * Callback that filters a text range using a shared FilterState and exposes a result.
 */
package unnamed;

public interface InputFilterCallback {
   boolean accept(CharSequence text, int start, int end, FilterState state);

   Object getResult();
}
