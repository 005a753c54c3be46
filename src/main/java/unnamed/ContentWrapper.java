/*
 * Wraps a ContentData as a ContentState, keeping it in delegate.
 */
package unnamed;

public final class ContentWrapper extends ContentState {
    public final ContentData delegate;

    public ContentWrapper(ContentData delegate) {
        this.delegate = delegate;
    }
}
