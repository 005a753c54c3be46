/*
 * Subchannel picker that returns the same PickResult for every request; kind only changes how
 * toString formats it.
 */
package unnamed;

public final class FixedResultPicker extends SubchannelPicker2 {
    public final int kind;
    public final PickResult result;

    public FixedResultPicker(PickResult result, int kind) {
        this.kind = kind;
        // A null result is rejected here, so pickSubchannel never returns null.
        Checks.checkNotNull(result, "result");
        this.result = result;
    }

    @Override
    public final PickResult pickSubchannel(PickRequest args) {
        switch (kind) {
            case 0:
                return result;
            default:
                return result;
        }
    }

    @Override
    public final String toString() {
        int kind = this.kind;
        PickResult result = this.result;
        switch (kind) {
            case 0:
                // Kind 0 prints through a helper named after the class; other kinds print as
                // FixedResultPicker(result).
                MultiTypeHolder2 helper = new MultiTypeHolder2(FixedResultPicker.class.getSimpleName());
                helper.addRawPair(result, "result");
                return helper.toString();
            default:
                return "FixedResultPicker(" + result + ")";
        }
    }
}
