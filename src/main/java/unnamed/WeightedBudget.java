package unnamed;

public final class WeightedBudget {
    public long peakBytes;
    public long readBytes;
    public int count;
    public long totalBytes;
    public long writeBytes;

    // Blends a quarter of the previous value with three quarters of the new sample.
    public static long splitBudget(long previous, long sample) {
        // A zero sample keeps the previous value. Example: previous 100 and sample 200 give 25 +
        // 150 = 175.
        if (sample == 0) {
            return previous;
        }
        // Dividing before multiplying truncates first. Example: a sample of 7 adds 3, not 5.
        long weighted = sample / 4 * 3;
        return previous / 4 + weighted;
    }
}
