/*
 * A Coordinates view over a lookahead delegate. Several conversions defer to the delegate's layout
 * coordinator and shift the offset by this node's positionInRoot, before or after the call, so
 * answers stay in lookahead space. localPositionInCoords covers three cases: a wrapper source
 * sharing a lookahead ancestor, a wrapper source in another lookahead tree, and any other
 * Coordinates. Offsets are packed longs with x in the high 32 bits and y in the low; integer
 * results are turned into float offsets by packing each coordinate's raw float bits.
 */
package unnamed;

public final class LayoutCoordinatesWrapper implements Coordinates {
    public final LookaheadDelegateBase node;

    public LayoutCoordinatesWrapper(LookaheadDelegateBase lookaheadDelegateBase) {
        this.node = lookaheadDelegateBase;
    }

    @Override
    public final long localPositionOf(Coordinates source, long offset) {
        // Gives the same result as localPositionInCoords.
        return localPositionInCoords(source, offset);
    }

    @Override
    public final long localPositionInCoords(Coordinates source, long offset) {
        boolean isWrapper = source instanceof LayoutCoordinatesWrapper;
        LookaheadDelegateBase lookaheadDelegateBase = this.node;
        if (isWrapper) {
            LookaheadDelegateBase sourceNode = ((LayoutCoordinatesWrapper) source).node;
            LayoutCoordinator sourceCoordinator = sourceNode.delegate;
            sourceCoordinator.onCoordinatesUsed();
            // The common ancestor is found among coordinators and then mapped to its lookahead
            // delegate; null means the two nodes share no lookahead ancestor.
            LookaheadDelegateBase commonAncestor = lookaheadDelegateBase.delegate.findCommonAncestor(sourceCoordinator).getLookaheadDelegate();
            if (commonAncestor != null) {
                // Gives the source position plus the converted offset, minus this node's position,
                // both relative to the ancestor. Example: source at (10,20), offset (1,3) and this
                // node at (4,5) give (7,18), which is then repacked as floats.
                long intOffset = Size2.minus(Size2.plus(sourceNode.positionIn(commonAncestor, false), PollEditor.round(offset)),
                        lookaheadDelegateBase.positionIn(commonAncestor, false));
                // integer offset packed back as a float offset
                return (long) Float.floatToRawIntBits((int) (intOffset >> 32)) << 32
                        | Float.floatToRawIntBits((int) (intOffset & 0xffffffffL)) & 0xffffffffL;
            }
            // With no shared ancestor, each side is measured from its own lookahead root,
            // including that root's position. The difference is converted to floats, and the rest
            // of the gap is resolved by the coordinator wrapping this root, relative to the one
            // wrapping the source root.
            LookaheadDelegateBase sourceRoot = LookaheadHelpers.rootOf(sourceNode);
            long sourceInRoot = Size2.plus(Size2.plus(sourceNode.positionIn(sourceRoot, false), sourceRoot.position),
                    PollEditor.round(offset));
            LookaheadDelegateBase root = LookaheadHelpers.rootOf(lookaheadDelegateBase);
            long intOffset = Size2.minus(sourceInRoot, Size2.plus(lookaheadDelegateBase.positionIn(root, false), root.position));
            long high = Float.floatToRawIntBits((int) (intOffset >> 32));
            long floatOffset = Float.floatToRawIntBits((int) (intOffset & 0xffffffffL)) & 0xffffffffL | high << 32;
            LayoutCoordinator rootParent = root.delegate.wrappedBy;
            // These null checks fail when either root has no wrapping coordinator.
            rootParent.getClass();
            LayoutCoordinator sourceRootParent = sourceRoot.delegate.wrappedBy;
            sourceRootParent.getClass();
            return rootParent.localPositionInCoords(sourceRootParent, floatOffset);
        }
        // For a non-wrapper source, this offset is taken relative to the lookahead root and
        // shifted by the root's position. Then the source's position in the parent coordinator's
        // space, taken at origin 0, is subtracted.
        LookaheadDelegateBase root = LookaheadHelpers.rootOf(lookaheadDelegateBase);
        LayoutCoordinatesWrapper rootCoordinates = root.alignmentLinesOwner;
        LayoutCoordinator rootCoordinator = root.delegate;
        long localInRoot = localPositionInCoords(rootCoordinates, offset);
        long rootPosition = root.position;
        long high = Float.floatToRawIntBits((int) (rootPosition >> 32));
        long positionInRoot = PackedOffsets.plus(localInRoot,
                Float.floatToRawIntBits((int) (rootPosition & 0xffffffffL)) & 0xffffffffL | high << 32);
        // The root coordinator's tail must be attached; otherwise Checks.illegalState is called
        // with this message.
        if (!rootCoordinator.getTail().isAttached) {
            Checks.illegalState("LayoutCoordinate operations are only valid when isAttached is true");
        }
        rootCoordinator.onCoordinatesUsed();
        // When the root coordinator has no parent, it answers the query itself.
        LayoutCoordinator parent = rootCoordinator.wrappedBy;
        return PackedOffsets.minus(positionInRoot, (parent != null ? parent : rootCoordinator).localPositionInCoords(source, 0L));
    }

    @Override
    public final void transformToRoot(float[] matrix) {
        this.node.delegate.transformToRoot(matrix);
    }

    @Override
    public final long windowToLocal(long offset) {
        return this.node.delegate.windowToLocal(PackedOffsets.minus(offset, positionInRoot()));
    }

    /**
     * Adds this node's offset from its lookahead root to its regular coordinator's offset from the
     * root coordinator, both measured at origin 0.
     */
    public final long positionInRoot() {
        LookaheadDelegateBase lookaheadDelegateBase = this.node;
        LookaheadDelegateBase root = LookaheadHelpers.rootOf(lookaheadDelegateBase);
        return PackedOffsets.plus(localPositionInCoords(root.alignmentLinesOwner, 0L),
                lookaheadDelegateBase.delegate.localPositionInCoords(root.delegate, 0L));
    }

    @Override
    public final long size() {
        PlaceableBase placeable = this.node;
        // Packs width into the high 32 bits and height into the low; width 100 and height 40 give
        // (100L << 32) | 40.
        return (placeable.height & 4294967295L) | (((long) placeable.width) << 32);
    }

    @Override
    public final long localToRoot(long offset) {
        return PackedOffsets.minus(this.node.delegate.localToRoot(offset), positionInRoot());
    }

    @Override
    public final RectWrapper localBoundingBoxOf(Coordinates source, boolean clipBounds) {
        return this.node.delegate.localBoundingBoxOf(source, clipBounds);
    }

    @Override
    public final long rootToLocal(long offset) {
        return this.node.delegate.rootToLocal(PackedOffsets.minus(offset, positionInRoot()));
    }

    @Override
    public final Coordinates parentCoordinates() {
        if (!isAttached()) {
            Checks.illegalState("LayoutCoordinate operations are only valid when isAttached is true");
        }
        // The parent is found through the layout node's outer coordinator. The result is null when
        // there is no parent coordinator or the parent has no lookahead delegate.
        LayoutCoordinator parent = this.node.delegate.layoutNode.nodes.outerCoordinator.wrappedBy;
        if (parent != null) {
            LookaheadDelegateBase parentDelegate = parent.getLookaheadDelegate();
            if (parentDelegate != null) {
                return parentDelegate.alignmentLinesOwner;
            }
        }
        return null;
    }

    @Override
    public final long localToWindow(long offset) {
        return this.node.delegate.localToWindow(PackedOffsets.minus(offset, positionInRoot()));
    }

    @Override
    public final void transformFrom(Coordinates source, float[] matrix) {
        this.node.delegate.transformFrom(source, matrix);
    }

    @Override
    public final boolean isAttached() {
        return this.node.delegate.getTail().isAttached;
    }

    @Override
    public final long positionInParent(long offset) {
        return PackedOffsets.minus(this.node.delegate.positionInParent(offset), positionInRoot());
    }
}
