/*
 * Abstract sink receiving a float value, a timestamp and a Paint.
 */
package unnamed;

public abstract class SampleConsumer {
    public abstract void consume(float value, long timestamp, androidx.compose.ui.graphics.Paint sink);
}
