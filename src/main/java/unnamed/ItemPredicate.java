/*
 * A FlowSubscriber that can also test an item, returning a boolean from check.
 */
package unnamed;

public interface ItemPredicate extends FlowSubscriber {
    boolean check(Object item);
}
