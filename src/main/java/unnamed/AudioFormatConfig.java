/*
 * Adds enabled and active flags, plus sampleRateIndex pointing into the four-entry sampleRates
 * table, on top of SizeSpec.
 */
package unnamed;

public final class AudioFormatConfig extends SizeSpec {

    public static final int[] sampleRates = new int[]{5512, 11025, 22050, 44100};

    public boolean enabled;
    public int sampleRateIndex;

    public boolean active;

    public AudioFormatConfig(Object output, int id) {
        super(output, id);
    }
}
