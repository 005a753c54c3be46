package unnamed;

/** The priority that a value gets. */
public interface PriorityResolver {
    int resolvePriority(Object value);
}
