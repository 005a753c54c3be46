/*
 * Models one typed anchor of a ConstraintWidget that can be tied to an anchor on another widget
 * with a margin. Connecting records the target and adds this anchor to the target's dependents
 * set, so each anchor knows which anchors point at it, and reset undoes both sides. canConnect
 * decides which types may pair, getMargin chooses between the normal margin and the gone margin by
 * visibility, and a SolverVariable is made lazily for a solver.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class ConstraintAnchor {
    /**
     * Anchors whose target is this one; the set is created on first connection and set back to
     * null when the last one leaves, so null means none.
     */
    public HashSet dependents = null;
    public final int type;
    public final ConstraintWidget owner;
    public ConstraintAnchor target;
    public SolverVariable solver;
    public int offset;
    public boolean hasOffset;
    public int margin = 0;
    /**
     * Integer.MIN_VALUE means no gone margin is set, and getMargin then falls back to margin.
     */
    public int goneMargin = Integer.MIN_VALUE;

    public ConstraintAnchor(ConstraintWidget owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    public final void connect(ConstraintAnchor to, int margin) {
        // The boolean result is dropped, so a refused connection leaves the anchor unchanged
        // without telling the caller.
        connectInternal(to, margin, Integer.MIN_VALUE, false);
    }

    public final boolean connectInternal(ConstraintAnchor to, int margin, int goneMargin, boolean forceConnection) {
        // A null target means disconnect: state is cleared and the call counts as success.
        if (to == null) {
            reset();
            return true;
        }

        // forceConnection skips the type rules; a refused pair returns before any field changes.
        if (!forceConnection && !canConnect(to)) {
            return false;
        }

        this.target = to;
        if (this.target.dependents == null) {
            this.target.dependents = new HashSet();
        }

        HashSet targetDependents = this.target.dependents;
        if (targetDependents != null) {
            targetDependents.add(this);
        }

        this.margin = margin;
        this.goneMargin = goneMargin;
        return true;
    }

    /**
     * Passes the owner widget of each anchor that targets this one to ComposeWidget.findDependents
     * with the same orientation and lists, and does nothing when there are none.
     */
    public final void addDependents(int orientation, WidgetGroup solverSystem, ArrayList variables) {
        HashSet deps = this.dependents;
        if (deps != null) {
            Iterator it = deps.iterator();
            while (it.hasNext()) {
                ConstraintAnchor anchor = (ConstraintAnchor) it.next();
                ComposeWidget.findDependents(anchor.owner, orientation, variables, solverSystem);
            }
        }
    }


    public final int getOffset() {
        // Reads as 0 until setOffset has been called, and again after reset.
        if (!hasOffset) {
            return 0;
        }
        return offset;
    }

    public final int getMargin() {
        // Order matters: an owner with visibility 8 gets 0 before any gone margin is checked.
        // Otherwise, with margin 16 and goneMargin 4, a target whose owner has visibility 8 yields
        // 4, and any other target yields 16.
        if (owner.visibility == 8) {
            return 0;
        }
        if (this.goneMargin != Integer.MIN_VALUE) {
            ConstraintAnchor target = this.target;
            if (target != null && target.owner.visibility == 8) {
                return this.goneMargin;
            }
        }
        return this.margin;
    }

    public final ConstraintAnchor getOpposite() {
        int type = this.type;
        // Ordinals 1 to 4 return the owner's right, bottom, left or top anchor in that order.
        // Ordinals 0 and 5 to 8 have no opposite and give null, and any other value is reported
        // through Logger2.fail.
        switch (EnumOrdinals.ordinal(type)) {
            case 1:
                return owner.right;
            case 2:
                return owner.bottom;
            case 3:
                return owner.left;
            case 4:
                return owner.top;
            case 0:
            case 5:
            case 6:
            case 7:
            case 8:
                return null;
            default:
                Logger2.fail(StringFormatter.anchorTypeName(type));
                return null;
        }
    }

    public final boolean hasConnectedDependents() {
        HashSet deps = this.dependents;
        if (deps == null) {
            return false;
        }
        Iterator it = deps.iterator();
        while (it.hasNext()) {
            // True as soon as one dependent's opposite anchor has a target.
            if (((ConstraintAnchor) it.next()).getOpposite().isConnected()) {
                return true;
            }
        }
        return false;
    }

    public final boolean isConnected() {
        return this.target != null;
    }

    public final boolean canConnect(ConstraintAnchor anchor) {
        if (anchor != null) {
            ConstraintWidget ow = anchor.owner;
            int type = anchor.type;
            final int type1 = this.type;
            // Equal types always pair, except type 6, which needs a baseline on both owners.
            if (type == type1) {
                return (type1 != 6 || (ow.hasBaseline && this.owner.hasBaseline));
            }
            switch (EnumOrdinals.ordinal(type1)) {
                case 1:
                case 3: {
                    boolean compatible;
                    if (type == 2 || type == 4) {
                        compatible = true;
                    } else {
                        compatible = false;
                    }
                    // A Guideline owner also accepts raw type 8 here, and type 9 in the next case.
                    if ((ow instanceof Guideline)) {
                        return compatible || type == 8;
                    } else {
                        return compatible;
                    }
                }
                case 2:
                case 4: {
                    boolean compatible;
                    if (type == 3 || type == 5) {
                        compatible = true;
                    } else {
                        compatible = false;
                    }
                    if ((ow instanceof Guideline)) {
                        return compatible || type == 9;
                    }
                    return compatible;
                }
                case 5:
                    if (type == 2 || type == 4) {
                        return false;
                    } else {
                        return true;
                    }
                case 6:
                    if (type == 6 || type == 8 || type == 9) {
                        return false;
                    } else {
                        return true;
                    }
                case 0:
                case 7:
                case 8:
                    return false;
                default:
                    Logger2.fail(StringFormatter.anchorTypeName(type1));
                    return false;
            }
        }
        return false;
    }

    public final void reset() {
        ConstraintAnchor constraintAnchor = this.target;
        if (constraintAnchor != null) {
            HashSet deps = constraintAnchor.dependents;
            if (deps != null) {
                deps.remove(this);
                // Dropping an emptied set keeps the rule that null means no dependents.
                if (this.target.dependents.size() == 0) {
                    this.target.dependents = null;
                }
            }
        }
        // This anchor's own dependents set is dropped too, along with its margins and offset.
        this.dependents = null;
        this.target = null;
        this.margin = 0;
        this.goneMargin = Integer.MIN_VALUE;
        this.hasOffset = false;
        this.offset = 0;
    }

    public final void ensureSolverVariable() {
        SolverVariable solver = this.solver;
        // An existing variable is reset and reused, so only the first call allocates.
        if (solver == null) {
            this.solver = new SolverVariable(1);
        } else {
            solver.reset();
        }
    }

    public final void setOffset(int offset) {
        this.offset = offset;
        this.hasOffset = true;
    }

    @Override
    public final String toString() {
        return owner.debugName + ":" + StringFormatter.anchorTypeName(type);
    }
}
