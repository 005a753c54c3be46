/*
 * Keeps one layout's registry of nodes keyed by id, with the root stored under key 0 at
 * construction and generated helpers kept in a separate map. getOrPutNode creates nodes on demand,
 * and getOrCreateSlot builds on it to attach a SlotNode facade. createHelperWidget picks a helper
 * class by type ordinal. addPending queues objects and raises needsUpdate, which starts true along
 * with dirty.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

public final class LayoutScope {

	public final ArrayList pendingObjects = new ArrayList();

	public final ArrayList orderedNodes = new ArrayList();

	public final HashMap nodes = new HashMap();
	public final HashMap helperNodes = new HashMap();
	public final HashMap lookupCache = new HashMap();
	public final LayoutNodeRef rootNode = new LayoutNodeRef(this);

	public boolean needsUpdate = true;
	public boolean dirty = true;

	public long constraints;
	public final ScanFlow density;
	public int helperCounter = 0;
	public LayoutCallback scheduler;

	public LayoutScope(ScanFlow density) {
		Integer rootKey = 0;
		rootNode.key = rootKey;
		nodes.put(rootKey, rootNode);
		this.density = density;
		constraints = LayoutConstraints.make(0, 0, 0, 0, 15);
		DirectionMode direction = DirectionMode.Ltr;
		scheduler = new LayoutCallback(this, 11);
	}

	public final void addPending(Object key) {
		this.pendingObjects.add(key);
		this.needsUpdate = true;
	}

	public final LayoutNodeRef getOrPutNode(Object id) {
		HashMap nodes = this.nodes;
		// An entry that exists but is not a LayoutNodeRef makes this method return null, so
		// callers must expect null.
		LayoutRef reference = (LayoutRef) nodes.get(id);
		if (reference == null) {
			LayoutNodeRef newNode = new LayoutNodeRef(this);
			reference = newNode;
			nodes.put(id, reference);
			newNode.key = id;
		}

		if (reference instanceof LayoutNodeRef) {
			return (LayoutNodeRef) reference;
		} else {
			return null;
		}
	}

	/**
	 * Math.round rounds half up: 2.5f gives 3 and -2.5f gives -2. A null argument throws when it
	 * is unboxed.
	 */
	public final int toPixelInt(Float dp) {
		return Math.round(dp.floatValue());
	}

	public final SlotNode getOrCreateSlot(int index, String id) {
		// The id must be absent or map to a LayoutNodeRef, because a null node would throw on the
		// facade read below.
		LayoutNodeRef node = this.getOrPutNode(id);
		NodeFacade facade = node.facade;
		// A missing or non-slot facade is replaced by a new SlotNode, whose widget is then
		// attached to the node.
		if (facade == null || !(facade instanceof SlotNode)) {
			SlotNode slot = new SlotNode(this);
			slot.index = index;
			slot.key = id;
			node.facade = slot;
			node.attachWidget(slot.getWidget());
		}

		return (SlotNode) node.facade;
	}

	/**
	 * Returns the helper stored under the next generated "__HELPER_KEY_" key,
	 * creating one for the given type if none exists yet.
	 */
	public final HelperNode createHelperWidget(int type) {
		StringBuilder builder = new StringBuilder("__HELPER_KEY_");
		// The counter advances on every call, so each call asks for a key this scope has not used
		// before and normally creates a new helper.
		String id = StringBuilderUtils.appendAndBuild(this.helperCounter++, "__", builder);

		HashMap helperNodes = this.helperNodes;
		HelperNode helper = (HelperNode) helperNodes.get(id);
		if (helper == null) {
			AlignHelper alignHelper;
			// Ordinals 2 and 3 build the same AlignHelper class with a different last argument and
			// bias 0.5. Ordinal 5, and any ordinal not listed, falls to a plain HelperNode.
			switch (HelperTypes.ordinalOf(type)) {
				case 0:
					helper = new RowChainHelper(this, 1);
					break;
				case 1:
					helper = new ColumnChainHelper(this, 2);
					break;
				case 2:
					alignHelper = new AlignHelper(this, 4, 0);
					helper = alignHelper;
					alignHelper.bias = 0.5F;
					break;
				case 3:
					alignHelper = new AlignHelper(this, 4, 1);
					helper = alignHelper;
					alignHelper.bias = 0.5F;
					break;
				case 4:
					helper = new BarrierHelper(this, 5);
					break;
				case 6:
				case 7:
					helper = new GridHelper(this, type);
					break;
				case 8:
				case 9:
				case 10:
					helper = new FlowHelper(this, type);
					break;
				default:
					helper = new HelperNode(this, type);
					break;
			}

			helper.key = id;
			helperNodes.put(id, helper);
		}

		return helper;
	}
}
