package unnamed;

/** The platform clipboard's holder as Compose's clipboard sees it (ClipboardAccessor); its members are the implementer's. */
public interface ClipboardProvider {
}
