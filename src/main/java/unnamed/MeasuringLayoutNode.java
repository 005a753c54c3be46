/*
 * Layout coordinator for a ViewBuilder node. measure runs the node's measure policy over its
 * children, and intrinsic queries go to the node's intrinsics policy. hitTestChildren and
 * performDraw walk the sorted children, and placeAt places itself and then notifies the node's
 * measure pass. When measureHelper is present, it answers alignment-line queries; otherwise the
 * positions are worked out by laying out the children.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import androidx.compose.ui.layout.AlignmentLine;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.node.LookaheadDelegate;
import androidx.compose.ui.node.Owner;

public final class MeasuringLayoutNode extends LayoutNodeBase {
    /**
     * One paint, shared by every instance, draws the layout-bounds outline: a 1-pixel stroke in
     * Colors.boundsColor.
     */
    public static final StrokeStyle defaultPaint;
    public final TailNode layoutState;
    public MeasureHelper measureHelper;

    static {
        final StrokeStyle paint = PaintFactory.create();
        int stableFlag = Colors.stable;
        paint.setColor(Colors.boundsColor);
        paint.setStrokeWidth(1.0F);
        paint.setStyle(1);
        defaultPaint = paint;
    }

    public MeasuringLayoutNode(final ViewBuilder builder) {
        super(builder);
        final TailNode tail = new TailNode();
        tail.childCount = 0;
        this.layoutState = tail;
        this.layoutState.owner = this;
        // measureHelper exists from construction only when the builder has an
        // alignmentOffsetVector; otherwise ensureMeasureHelper creates it later, and repeated
        // calls keep the first one.
        this.measureHelper = builder.alignmentOffsetVector != null ? new MeasureHelper(this) : null;
    }

    @Override
    public final int minIntrinsicWidth(int extent) {
        final FieldNameList policy = this.node.intrinsicsPolicy();
        final LookupContext rule = policy.currentPolicy();
        final ViewBuilder owner = (ViewBuilder) policy.owner;
        // Intrinsic queries are answered by the policy current at call time, using the owner's
        // outer coordinator and child measurables; the other three intrinsic methods follow the
        // same pattern.
        return rule.minIntrinsicWidth(owner.nodes.outer, owner.childMeasurables(), extent);
    }

    @Override
    public final int minIntrinsicHeight(int extent) {
        final FieldNameList policy = this.node.intrinsicsPolicy();
        final LookupContext rule = policy.currentPolicy();
        final ViewBuilder owner = (ViewBuilder) policy.owner;
        return rule.minIntrinsicHeight(owner.nodes.outer, owner.childMeasurables(), extent);
    }

    @Override
    public final int maxIntrinsicWidth(int extent) {
        final FieldNameList policy = this.node.intrinsicsPolicy();
        final LookupContext rule = policy.currentPolicy();
        final ViewBuilder owner = (ViewBuilder) policy.owner;
        return rule.maxIntrinsicWidth(owner.nodes.outer, owner.childMeasurables(), extent);
    }

    @Override
    public final void ensureMeasureHelper() {
        if (this.measureHelper == null) {
            this.measureHelper = new MeasureHelper(this);
        }
    }

    @Override
    public final Placeable measure(final long constraints) {
        // Constraints are applied before the policy runs. Every child's usage is reset to NotUsed,
        // so nothing from an earlier pass carries over into this one.
        this.applyConstraints(constraints);
        final ViewBuilder node = this.node;
        final ObjectRingList children = node.children();
        final Object[] items = children.myCollection;
        final int size = children.size;
        for (int i = 0; i < size; i++) {
            ((ViewBuilder) items[i]).layoutDelegate.measurePass.usage = UsageType.NotUsed;
        }
        // The policy's result becomes this coordinator's measure result, onMeasured runs, and the
        // coordinator itself is returned as the Placeable.
        setMeasureResult(node.measurePolicy.measure(this, node.childMeasurables(), constraints));
        onMeasured();
        return this;
    }

    @Override
    public final LookaheadDelegate getMeasureHelper() {
        return this.measureHelper;
    }

    @Override
    public final Modifier.Node getTail() {
        return this.layoutState;
    }

    @Override
    public final void hitTestChildren(final HitTestSource source, final long position, final HitResultList results,
            final int pointerType, boolean isInLayer) {
        final ViewBuilder node = this.node;
        final boolean shouldHitTest = source.shouldHitTest(node);
        int hit = 0;
        if (shouldHit) {
        }
        if (shouldHitTest) {
            // A pointer inside the bounds always counts as a hit. Outside, only pointer type 1 can
            // still hit, and its children are then tested with isInLayer false.
            if (!isPointerInBounds(position)) {
                // only a finite distance to the minimum touch target counts as a hit
                if (pointerType == 1 && (Float.floatToRawIntBits(touchTargetDistance(position, minimumTouchTargetSize())) & 0x7fffffff) < 2139095040) {
                    isInLayer = false;
                    hit = 1;
                }
            } else {
                hit = 1;
            }
        }
        if (hit != 0) {
            // The depth is saved here and restored after the loop, so the child tests leave
            // results at the depth they started from.
            final int depth = results.depth;
            final ObjectRingList children = node.sortedChildren();
            final Object[] items = children.myCollection;
            // Children are tried from the last sorted child to the first. The loop stops at the
            // first placed child whose result has a negative distance, is in a layer, is not in
            // expanded bounds and is not intercepted by the source.
            for (int i = children.size - 1; i >= 0; i--) {
                final ViewBuilder child = (ViewBuilder) items[i];
                if (child.isPlaced()) {
                    source.childHitTest(child, position, results, pointerType, isInLayer);
                    final long distance = results.lastDistance();
                    if (StreamsKt.distance(distance) < 0.0F && StreamsKt.isInLayer(distance)
                            && !StreamsKt.isInExpandedBounds(distance) && !source.interceptOutOfBounds(results, child)) {
                        break;
                    }
                }
            }
            results.depth = depth;
        }
    }

    @Override
    public final void placeAt(final long position, final float zIndex, final Function1 layerBlock) {
        this.placeSelf(position, zIndex, layerBlock);
        // During a shallow placement, the measure pass is not told that the node was placed.
        if (this.isShallowPlacing) {
            return;
        }
        this.node.layoutDelegate.measurePass.onNodePlaced();
    }

    @Override
    public final int alignmentLinePosition(final AlignmentLine line) {
        final MeasureHelper helper = this.measureHelper;
        if (helper != null) {
            return helper.alignmentLinePosition(line);
        }
        final MeasurePassDelegate pass = this.node.layoutDelegate.measurePass;
        final AlignmentLinesState lines = pass.alignmentLines;
        // Usage is recorded only outside placement. During parent measurement it marks
        // usedDuringParentMeasurement and, if the lines are dirty, requests a layout for
        // alignment; otherwise it marks usedDuringParentLayout.
        if (!pass.isPlacing) {
            if (pass.owner.layoutState == LayoutState.Measuring) {
                lines.usedDuringParentMeasurement = true;
                if (lines.dirty) {
                    pass.layoutPending = true;
                    pass.layoutPendingForAlignment = true;
                }
            } else {
                lines.usedDuringParentLayout = true;
            }
        }
        final PlacementCoordinator inner = pass.innerCoordinator();
        final boolean wasPlacingForAlignment = inner.placingForAlignment;
        // placingForAlignment is forced on only while the children are laid out. The previous
        // value is restored rather than cleared, so an enclosing alignment query keeps its flag.
        inner.placingForAlignment = true;
        pass.layoutChildren();
        inner.placingForAlignment = wasPlacingForAlignment;
        final Integer position = (Integer) lines.positions.get(line);
        if (position != null) {
            return position;
        }
        // no position recorded for this line
        return Integer.MIN_VALUE;
    }

    @Override
    public final void performDraw(final DrawCanvas canvas, final GraphicsLayer layer) {
        final ViewBuilder node = this.node;
        final Owner owner = OwnerLookup.requireOwner(node);
        final ObjectRingList children = node.sortedChildren();
        final Object[] items = children.myCollection;
        final int size = children.size;
        // Placed children are drawn in sorted order, so later children paint over earlier ones;
        // unplaced children are skipped.
        for (int i = 0; i < size; i++) {
            final ViewBuilder child = (ViewBuilder) items[i];
            if (child.isPlaced()) {
                child.draw(canvas, layer);
            }
        }
        if (((OwnerView) owner).getShowLayoutBounds()) {
            // width in the high 32 bits, height in the low 32 bits
            final long measuredSize = this.measuredSize;
            // A 1-pixel stroke is centred on the path, so insetting by 0.5 keeps the outline
            // inside the node: a 200×100 size gives the rectangle 0.5, 0.5, 199.5, 99.5.
            canvas.drawRect(0.5F, 0.5F, (int) (measuredSize >> 32) - 0.5F, (int) (measuredSize & 0xffffffffL) - 0.5F, defaultPaint);
        }
    }

    @Override
    public final int maxIntrinsicHeight(final int extent) {
        final FieldNameList policy = this.node.intrinsicsPolicy();
        final LookupContext rule = policy.currentPolicy();
        final ViewBuilder owner = (ViewBuilder) policy.owner;
        return rule.maxIntrinsicHeight(owner.nodes.outer, owner.childMeasurables(), extent);
    }
}
