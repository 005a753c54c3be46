package unnamed;

public final class ProgressInterpolator {

    public final long start;
    public final long begin;

    public long lastValue;
    public long from;
    public long to;
    public long duration;

    public final long total;
    public long current;

    public ProgressInterpolator(long initialProgress,
                                long initialTotal,
                                long from,
                                long to,
                                long duration,
                                long total) {
        this.start = initialProgress;
        this.begin = initialTotal;
        this.lastValue = 0L;
        this.from = from;
        this.to = to;
        this.duration = duration;
        this.total = total;

        // Maps initialTotal from [0, from] into [to, duration]; the constructor's from, to and
        // duration act as range ends here.
        this.current = interpolate(initialTotal, 0L, from, to, duration, total);
    }

    /**
     * Линейно отображает {@code value} из диапазона
     * {@code [in1, in2]} в диапазон {@code [out1, out2]},
     * вычитает {@code total} и двадцатую часть смещения и
     * ограничивает результат диапазоном {@code [out1, out2 - 1]}.
     * Если диапазоны вырождены — возвращает {@code out1}.
     */
    public static long interpolate(long value,
                                   long in1,
                                   long in2,
                                   long out1,
                                   long out2,
                                   long total) {
        // Ranges one unit wide or less count as degenerate, which keeps out2 - 1 at or above out1
        // in the clamp.
        if (out1 + 1 >= out2 || in1 + 1 >= in2) {
            return out1;
        }

        // Example: value 50 mapped from [0, 100] into [0, 200] with total 0 gives t = 100 and
        // shifted = 100 - 5 = 95, within [0, 199].
        float t = (value - in1) * ((float) (out2 - out1) / (in2 - in1));
        // The cast truncates toward zero, and the float math loses precision on very large longs.
        long offset = (long) t;

        long shifted = offset + out1 - total - offset / 20L;

        return AudioUtil.constrain(shifted, out1, out2 - 1L);
    }

}
