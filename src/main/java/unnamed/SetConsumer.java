/*
 * Callback that receives a Set through its single accept method.
 */
package unnamed;

import java.util.Set;

public interface SetConsumer {
    void accept(Set set);
}
