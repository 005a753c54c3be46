/*
 * Menu item value holding a key, a text classification and an index, with a readable toString.
 */
package unnamed;

import android.view.textclassifier.TextClassification;

public final class TextContextMenuItem extends ValueHolder4 {
    public final TextClassification textClassification;

    public final int index;

    public TextContextMenuItem(Object key, TextClassification textClassification, int index) {
        super(key);
        this.textClassification = textClassification;
        this.index = index;
    }

    @Override
    public final String toString() {
        // The key is the value stored by the superclass, so key k and index 2 give text ending
        // "key=k, textClassification=..., index=2)".
        StringBuilder builder = new StringBuilder("TextContextMenuRemoteActionItem(key=").append(value);
        builder.append(", textClassification=");
        builder.append(this.textClassification);
        builder.append(", index=");
        return ToStringHelpers.appendAndClose(builder, this.index, ')');
    }
}
