/*
 * Holds up to ten cycle points for one attribute, turns them into a fitted curve, and then
 * produces an oscillating value over time. Points are added through addPoint. computeCurve must
 * run once after that to build curveFit, and updateValue reads curveFit, so it can only be called
 * afterwards. updateValue samples the fit for a scale, a rate and an offset, and advances a phase
 * held in lastValue by the elapsed time. It also writes that phase into the cache's per-view map
 * and shapes it with getWaveValue. Applying the value is left to subclasses through setProperty.
 */
package unnamed;

import android.view.View;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.HashMap;

public abstract class KeyCycleCurve {

    public String attributeName;
    public int count;
    /**
     * Selects the case in getWaveValue. addPoint keeps the largest shape it has seen, so 0 (sine)
     * stays only until a higher shape arrives.
     */
    public int waveShape = 0;

    /**
     * The capacity is fixed at ten, so an eleventh addPoint throws ArrayIndexOutOfBoundsException.
     * Each row of cyclePoints belongs to the time at the same index and is swapped along with it
     * while sorting.
     */
    public final int[] cycleTimes = new int[10];
    public final float[][] cyclePoints = new float[10][3];
    /**
     * Filled by curveFit.getPosition. Index 0 multiplies the wave, index 1 is the rate applied to
     * elapsed time, and index 2 is added as an offset.
     */
    public float[] results = new float[3];

    public long startTime;
    public boolean active = false;
    /**
     * NaN means the phase has not been seeded yet, so the first update takes its starting phase
     * from the cache.
     */
    public float lastValue = Float.NaN;

    public KeyCycleCurve() {
    }

    /**
     * One full period spans 1.0 of position. For example, the triangle at 0.25 gives (1+1)%4 = 2,
     * then 1-|2-2| = 1, which is its peak.
     */
    public final float getWaveValue(float position) {
        float v;
        switch (waveShape) {
            default: // sine
                v = (float) Math.sin(position * 6.2831855F);
                break;
            case 1: // square
                // Positive in the first half of each period and negative in the second. It is
                // exactly 0 at 0.5.
                v = Math.signum(0.5f - position % 1);
                break;
            case 2: // triangle
                v = (1 - Math.abs(((position * 4 + 1) % 4) - 2));
                break;
            case 3: // saw
                v = (((position * 2 + 1) % 2) - 1);
                break;
            case 4: // reverse saw
                v = 1 - ((position * 2 + 1) % 2);
                break;
            case 5: // cosine
                v = (float) Math.cos(position * 6.2831855F);
                break;
            case 6: // bounce
                v = (float) (1 - Math.abs(position * 4 % 4 - 2));
                // Squaring the triangle keeps bounce within [0,1]. At position 0 the triangle is
                // -1, so bounce is 0.
                v = 1 - v * v;
                break;
        }
        return v;
    }
    abstract public boolean setProperty(float Value, long time, ViewAttributeCache distance, View view);
    public PagingUtils curveFit;
    public final float updateValue(float position, long time,
            ViewAttributeCache distance, View view) {
        curveFit.getPosition(position, results);
        float period = results[1];

        // A zero rate means there is no oscillation. The curve marks itself inactive and returns
        // only the offset.
        if (period == 0) {
            active = false;
            return results[2];
        }
        if (Float.isNaN(lastValue)) {
            lastValue = distance.getValue(view, attributeName);
            if (Float.isNaN(lastValue)) {
                lastValue = 0;
            }
        }
        // Example: phase 0.9, rate 2 and 100,000,000 elapsed units give 0.9 + 1e8*1e-9*2 = 1.1,
        // which wraps to 0.1.
        lastValue = (float) ((lastValue + (time - startTime) * 1E-9 * period) % 1);
        // remember the current phase per view and attribute
        HashMap valuesByView = distance.values;
        if (!valuesByView.containsKey(view)) {
            HashMap map = new HashMap<>();
            map.put(attributeName, new float[]{lastValue});
            valuesByView.put(view, map);
        } else {
            HashMap map = (HashMap) valuesByView.get(view);
            if (map == null) {
                map = new HashMap<>();
            }
            if (!map.containsKey(attributeName)) {
                map.put(attributeName, new float[]{lastValue});
                valuesByView.put(view, map);
            } else {
                float[] stored = (float[]) map.get(attributeName);
                if (stored == null) {
                    stored = new float[0];
                }
                // An empty stored array is grown to length one so that index 0 can hold the phase.
                if (stored.length <= 0) {
                    stored = Arrays.copyOf(stored, 1);
                }
                stored[0] = lastValue;
                map.put(attributeName, stored);
            }
        }
        // Resetting startTime makes the next call add only the time that has passed since this
        // one.
        startTime = time;
        float value = results[0] * getWaveValue(lastValue) + results[2];
        active = results[0] != 0 || period != 0;
        return value;
    }
    
    /**
     * Nothing is checked here. Points may arrive in any time order, because computeCurve sorts
     * them.
     */
    public void addPoint(float position, float value, float curve, int time, int waveShape) {
        cycleTimes[count] = time;
        cyclePoints[count][0] = position;
        cyclePoints[count][1] = value;
        cyclePoints[count][2] = curve;
        this.waveShape = Math.max(this.waveShape, waveShape);
        count++;
    }

    /**
     * Sorts the points by time and keeps one point per distinct time. It scales times by 0.01 and
     * builds the fit with the given type. Example: times 0, 50, 50, 100 give fit times 0, 0.5 and
     * 1.0.
     */
    public void computeCurve(int type) {
        int offset = count;
        if (offset == 0) {
            System.err.println("Error no points added to " + attributeName);
            return;
        }
        // iterative quicksort of the points by time; the stack holds (high, low) pairs
        int[] stack = new int[cycleTimes.length + 10];
        stack[0] = offset - 1;
        stack[1] = 0;
        int qsort_stack_ptr = 2;
        while (qsort_stack_ptr > 0) {
            int start = stack[qsort_stack_ptr - 1];
            int end = stack[qsort_stack_ptr - 2];
            // A range with fewer than two elements is popped instead of partitioned.
            if (start < end) {
                int pivot = cycleTimes[end];
                int q = start;
                int temp;
                for (int p = start; p < end; p++) {
                    if (cycleTimes[p] <= pivot) {
                        temp = cycleTimes[q];
                        cycleTimes[q] = cycleTimes[p];
                        cycleTimes[p] = temp;
                        float[] t1 = cyclePoints[q];
                        cyclePoints[q] = cyclePoints[p];
                        cyclePoints[p] = t1;
                        q++;
                    }
                }

                {
                    // Puts the pivot at q. Everything to its left now has a time no greater than
                    // the pivot.
                    temp = cycleTimes[q];
                    cycleTimes[q] = cycleTimes[end];
                    cycleTimes[end] = temp;
                    float[] t1 = cyclePoints[q];
                    cyclePoints[q] = cyclePoints[end];
                    cyclePoints[end] = t1;
                }
                // Overwrites the current pair with the left part (start..q-1) and pushes the right
                // part (q+1..end), so the right part is handled next.
                stack[qsort_stack_ptr - 2] = q - 1;
                stack[qsort_stack_ptr - 1] = start;
                stack[qsort_stack_ptr] = end;
                stack[qsort_stack_ptr + 1] = q + 1;
                qsort_stack_ptr += 2;
            } else {
                qsort_stack_ptr -= 2;
            }
        }
        
        // Counts distinct times, which is possible because equal times now sit next to each other.
        int numTimePoints = 1;
        for (int i = 1; i < count; i++) {
            if (cycleTimes[i - 1] != cycleTimes[i]) {
                numTimePoints++;
            }
        }
        if (numTimePoints == 0) {
            numTimePoints = 1;
        }
        double[] time = new double[numTimePoints];
        double[][] values = new double[numTimePoints][3];
        int k = 0;
        for (int i = 0; i < count; i++) {
            // A time equal to the previous one is skipped, so only the first point in sorted order
            // survives.
            if (i > 0 && cycleTimes[i] == cycleTimes[i - 1]) {

            } else {
                time[k] = cycleTimes[i] * 1E-2;
                values[k][0] = cyclePoints[i][0];
                values[k][1] = cyclePoints[i][1];
                values[k][2] = cyclePoints[i][2];
                k++;
            }
        }
        curveFit = PagingUtils.create(type, time, values);
    }

    @Override
    public final String toString() {
        String str = attributeName;
        DecimalFormat df = new DecimalFormat("##.##");
        for (int i = 0; i < count; i++) {
            str += "[" + cycleTimes[i] + " , " + df.format(cyclePoints[i][0]) + ", "
                    + df.format(cyclePoints[i][1]) + ", " + df.format(cyclePoints[i][2]) + "] ";
        }
        return str;
    }

}
