/*
 * Abstract type that adds no members of its own and inherits everything from
 * ViewModelDelegateFactory.
 */
package unnamed;

public abstract class AbstractPlaybackBase extends ViewModelDelegateFactory {
}
