package unnamed;

public interface SettingsConstants extends ContextElement {
   /**
    * An interface field, so it is implicitly static final, giving one shared key.
    */
   ContextKey defaultInstance = ContextKey.INSTANCE;
}
