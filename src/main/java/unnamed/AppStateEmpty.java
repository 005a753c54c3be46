package unnamed;

/** The empty kind of another version's AppState (CallbackAdapter's default kind; nothing here makes one). */
public interface AppStateEmpty extends AppState {
}
