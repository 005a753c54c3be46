package unnamed;

public abstract class SharedHolder {

    /**
     * One SharedState, created at class load and shared by every user of this holder.
     */
    public static final SharedState shared = new SharedState();
}
