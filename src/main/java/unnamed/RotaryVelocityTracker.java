package unnamed;

/**
 * Rotary encoder velocity tracked by hand before API 34 (FlingVelocityHelper fills and reads it): a ring
 * buffer of the last 20 axis values and event times, the newest at index, count samples held, and the
 * last computed velocity.
 */
public final class RotaryVelocityTracker {
    public final float[] axisValues = new float[20];
    public final long[] eventTimes = new long[20];
    public float velocity;
    public int count;
    public int index;
}
