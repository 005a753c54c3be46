package unnamed;

/** ChatTypeSets.Companion's class. */
public final class ChatTypeSetsCompanion {
}
