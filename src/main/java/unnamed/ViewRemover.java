package unnamed;

/** Removes a child view by its index (the RecyclerView child helper's callback). */
public interface ViewRemover {
    void removeViewAt(int index);
}
