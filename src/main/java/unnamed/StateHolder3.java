/*
 * Holds one MutableState whose initial value is PackedOffsets.box(0L).
 */
package unnamed;
import androidx.compose.runtime.MutableState;

public final class StateHolder3 implements StateHolder {
   public final MutableState state = androidx.compose.runtime.e.e(PackedOffsets.box(0L));
}
