package unnamed;

/** The failed kind of another version's AppState (CallbackAdapter's default kind; nothing here makes one). */
public interface AppStateFailed extends AppState {
}
