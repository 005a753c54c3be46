package unnamed;

/** The loading kind of another version's AppState (CallbackAdapter's default kind; nothing here makes one). */
public interface AppStateLoading extends AppState {
}
