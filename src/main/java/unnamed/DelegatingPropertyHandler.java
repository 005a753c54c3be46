/*
 * Base for PropertyHandler decorators that pass calls through to a wrapped delegate. The getters
 * and index accessors are final and forward unchanged, while set, setAndReturn and configure stay
 * overridable so a subclass can intercept writes or setup. Each with* method asks the delegate for
 * a changed copy. If the delegate hands back a different object, wrapDelegate rewraps it, so the
 * decorator survives the change. If the delegate returns itself, this same wrapper is returned.
 */
package unnamed;

public abstract class DelegatingPropertyHandler extends PropertyHandler {
    /**
     * The wrapped handler, also handed to the superclass constructor; every forwarded call reads
     * from it.
     */
    public final PropertyHandler delegate;

    public DelegatingPropertyHandler(PropertyHandler delegate) {
        super(delegate);
        this.delegate = delegate;
    }

    // Wraps a changed copy of the delegate in a new instance of this class.
    public abstract PropertyHandler wrapDelegate(PropertyHandler delegate);

    @Override // unnamed.PropertyHandler
    public final boolean isIgnorable() {
        return this.delegate.isIgnorable();
    }

    @Override // unnamed.PropertyHandler
    public void set(Object instance, Object value) {
        this.delegate.set(instance, value);
    }

    @Override // unnamed.PropertyHandler
    public Object setAndReturn(Object instance, Object value) {
        return this.delegate.setAndReturn(instance, value);
    }

    @Override // unnamed.PropertyHandler
    public final PropertyHandler withRename(PropertyRename rename) {
        PropertyHandler current = this.delegate;
        PropertyHandler updated = current.withRename(rename);
        // Identity check: an unchanged delegate means no new wrapper is allocated, so a caller can
        // detect a no-op by comparing the result with the original handler.
        return updated == current ? this : wrapDelegate(updated);
    }

    @Override // unnamed.PropertyHandler
    public final PropertyHandler withValueProvider(ValueProvider valueProvider) {
        PropertyHandler current = this.delegate;
        PropertyHandler updated = current.withValueProvider(valueProvider);
        return updated == current ? this : wrapDelegate(updated);
    }

    @Override // unnamed.PropertyHandler
    public final PropertyHandler withValueReader(ValueReader valueReader) {
        PropertyHandler current = this.delegate;
        PropertyHandler updated = current.withValueReader(valueReader);
        return updated == current ? this : wrapDelegate(updated);
    }

    @Override // unnamed.PropertyHandler
    public final AnnotatedMemberInfo getMember() {
        return this.delegate.getMember();
    }

    @Override // unnamed.PropertyHandler
    public final void setIndex(int index) {
        this.delegate.setIndex(index);
    }

    @Override // unnamed.PropertyHandler
    public void configure(ConfigContext context) {
        this.delegate.configure(context);
    }

    @Override // unnamed.PropertyHandler
    public final int getIndex() {
        return this.delegate.getIndex();
    }

    @Override // unnamed.PropertyHandler
    public final Object getValueId() {
        return this.delegate.getValueId();
    }

    @Override // unnamed.PropertyHandler
    public final String getName() {
        return this.delegate.getName();
    }

    @Override // unnamed.PropertyHandler
    public final PropertyInfo getInfo() {
        return this.delegate.getInfo();
    }

    @Override // unnamed.PropertyHandler
    public final ValueReader getValueReader() {
        return this.delegate.getValueReader();
    }

    @Override // unnamed.PropertyHandler
    public final TypeReader getTypeReader() {
        return this.delegate.getTypeReader();
    }

    @Override // unnamed.PropertyHandler
    public final boolean hasValueReader() {
        return this.delegate.hasValueReader();
    }

    @Override // unnamed.PropertyHandler
    public final boolean hasTypeReader() {
        return this.delegate.hasTypeReader();
    }

    @Override // unnamed.PropertyHandler
    public final boolean hasViews() {
        return this.delegate.hasViews();
    }
}
