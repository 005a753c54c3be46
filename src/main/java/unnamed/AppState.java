package unnamed;

/** Another version's app state, as CallbackAdapter's default kind tells its subtypes apart (nothing here makes one). */
public interface AppState {
}
