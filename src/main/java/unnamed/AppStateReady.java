package unnamed;

/** The ready kind of another version's AppState (CallbackAdapter's default kind; nothing here makes one). */
public interface AppStateReady extends AppState {
}
