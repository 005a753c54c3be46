/*
 * Implements IncompleteState as a state that holds no list: getList returns null and isActive
 * reports the flag fixed at construction. toString gives Empty{Active} or Empty{New} from that
 * same flag.
 */
package unnamed;

public final class EmptyState2 implements IncompleteState {

    public final boolean active;

    public EmptyState2(boolean flag) {
        this.active = flag;
    }

    @Override
    public final kotlinx.coroutines.NodeList getList() {
        return null;
    }

    @Override
    public final boolean isActive() {
        return this.active;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder().append("Empty");
        String state;
        if (active) {
            state = "Active";
        }
        else {
            state = "New";
        }
        return builder.append('{').append(state).append('}').toString();
    }
}
