/*
 * Collects the characters of a markup comment into a buffer and renders them between comment
 * delimiters.
 */
package unnamed;

public final class CommentWriter extends MarkupToken {
    public final TypeDescriptor buffer;
    
    public CommentWriter() {
        // Token kind 4 is handed to MarkupToken.
        super(4);
        this.buffer = new TypeDescriptor(22, false);
    }
    
    @Override
    public final void reset() {
        // A position of -1 marks it as unset, so the reused token does not keep the previous
        // comment's span.
        this.startPosition = -1;
        this.endPosition = -1;
        this.buffer.clear();
    }
    
    public final void appendChar(final char c) {
        this.buffer.append(c);
    }
    
    @Override
    public final String toString() {
        // A buffer holding "x" gives "<!--x-->".
        return "<!--" + this.buffer.asString() + "-->";
    }
}
