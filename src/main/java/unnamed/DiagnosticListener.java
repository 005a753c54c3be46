package unnamed;

/** The profile installer's diagnostic that the profile it found is compressed. */
public interface DiagnosticListener {
    void onProfileCompressed();
}
