/*
 * Single-method contract that returns a modifier derived from a given modifier, a float and a
 * flag.
 */
package unnamed;
import androidx.compose.ui.Modifier;

public interface Resizer {
   Modifier resize(Modifier modifier, float value, boolean flag);
}
