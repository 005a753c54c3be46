/*
 * Turns motion events on one axis into fling requests for a FlingTarget. When the source, device
 * or axis changes, each event first refreshes the cached fling speed limits. It then feeds a
 * lazily obtained VelocityTracker and measures the axis velocity, by hand for rotary encoders
 * before API 34. The velocity is scaled by the target's scroll factor, and a fling is stopped,
 * started or skipped. flingRange, the last source, device and axis, and the last fling velocity
 * persist between calls and shape the next one.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.Objects;

public final class FlingVelocityHelper {
    public final Context context;
    public final FlingTarget listener;
    /**
     * Obtained on first use. It is recycled and set to null when the current device cannot fling.
     */
    public VelocityTracker velocityTracker;
    /**
     * Keys for the cached flingRange; they are -1 until the first event, so the first call
     * computes the range.
     */
    public int lastAxis = -1;
    public int lastSource = -1;
    public int lastDeviceId = -1;
    /**
     * Index 0 is the minimum fling speed, where Integer.MAX_VALUE means flinging is off. Index 1
     * is the maximum speed used for clamping, where Integer.MIN_VALUE marks an unavailable value.
     */
    public final int[] flingRange = {Integer.MAX_VALUE, 0};
    /**
     * Velocity of the last fling started, or 0 when the target refused it. Its sign is compared
     * with the next velocity to detect a change of direction.
     */
    public float flingVelocity;

    public FlingVelocityHelper(Context context, FlingTarget listener) {
        this.context = context;
        this.listener = listener;
    }

    public final void onMotionEvent(MotionEvent motionEvent, int axis) {
        int rangeChanged;
        int minimumFlingVelocity;
        int maximumFlingVelocity;
        int source = motionEvent.getSource();
        int deviceId = motionEvent.getDeviceId();
        Context context = this.context;
        // The range is recomputed only when the input stream changes; repeated events from one
        // device and axis reuse it.
        if (this.lastSource != source || this.lastDeviceId != deviceId || this.lastAxis != axis) {
            ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
            int[] range = this.flingRange;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                Method method = ViewConfigurationReflection.method;
                minimumFlingVelocity = Api34Calls.minimumFlingVelocity(viewConfiguration, motionEvent.getDeviceId(), axis,
                        motionEvent.getSource());
            } else {
                int deviceId2 = motionEvent.getDeviceId();
                Method method = ViewConfigurationReflection.method;
                InputDevice device = InputDevice.getDevice(deviceId2);
                // No device, or no motion range for this axis and source, means the axis cannot
                // fling, so the minimum becomes Integer.MAX_VALUE.
                if (device == null || device.getMotionRange(axis, source) == null) {
                    minimumFlingVelocity = Integer.MAX_VALUE;
                } else {
                    Resources resources = context.getResources();
                    int identifier = -1;
                    // Rotary encoder scroll axis has its own platform fling threshold
                    if (source == InputDevice.SOURCE_ROTARY_ENCODER && axis == MotionEvent.AXIS_SCROLL) {
                        identifier = resources.getIdentifier("config_viewMinRotaryEncoderFlingVelocity", "dimen", "android");
                    }
                    Objects.requireNonNull(viewConfiguration);
                    // identifier stays -1 off the rotary scroll path, so the standard scaled
                    // minimum is used. getIdentifier returns 0 when the platform lacks the
                    // resource, which turns flinging off, and a negative resolved size does the
                    // same.
                    if (identifier == -1) {
                        minimumFlingVelocity = viewConfiguration.getScaledMinimumFlingVelocity();
                    } else if (identifier == 0) {
                        minimumFlingVelocity = Integer.MAX_VALUE;
                    } else {
                        minimumFlingVelocity = resources.getDimensionPixelSize(identifier);
                        if (minimumFlingVelocity < 0) {
                            minimumFlingVelocity = Integer.MAX_VALUE;
                        }
                    }
                }
            }
            range[0] = minimumFlingVelocity;
            int[] range2 = this.flingRange;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                maximumFlingVelocity = Api34Calls.maximumFlingVelocity(viewConfiguration, motionEvent.getDeviceId(), axis,
                        motionEvent.getSource());
            } else {
                int deviceId3 = motionEvent.getDeviceId();
                InputDevice device2 = InputDevice.getDevice(deviceId3);
                if (device2 == null || device2.getMotionRange(axis, source) == null) {
                    maximumFlingVelocity = Integer.MIN_VALUE;
                } else {
                    Resources resources2 = context.getResources();
                    Objects.requireNonNull(viewConfiguration);
                    if (source == InputDevice.SOURCE_ROTARY_ENCODER && axis == MotionEvent.AXIS_SCROLL) {
                        int identifier = resources2.getIdentifier("config_viewMaxRotaryEncoderFlingVelocity", "dimen", "android");
                        if (identifier == -1) {
                            maximumFlingVelocity = viewConfiguration.getScaledMaximumFlingVelocity();
                        } else if (identifier == 0) {
                            maximumFlingVelocity = Integer.MIN_VALUE;
                        } else {
                            maximumFlingVelocity = resources2.getDimensionPixelSize(identifier);
                            if (maximumFlingVelocity < 0) {
                                maximumFlingVelocity = Integer.MIN_VALUE;
                            }
                        }
                    } else {
                        maximumFlingVelocity = viewConfiguration.getScaledMaximumFlingVelocity();
                    }
                }
            }
            range2[1] = maximumFlingVelocity;
            this.lastSource = source;
            this.lastDeviceId = deviceId;
            this.lastAxis = axis;
            rangeChanged = 1;
        } else {
            rangeChanged = 0;
        }
        // With flinging off, the pooled tracker is released and the method stops without measuring
        // this event.
        if (this.flingRange[0] == Integer.MAX_VALUE) {
            VelocityTracker velocityTracker = this.velocityTracker;
            if (velocityTracker != null) {
                velocityTracker.recycle();
                this.velocityTracker = null;
                return;
            }
            return;
        }
        VelocityTracker velocityTracker2 = this.velocityTracker;
        if (velocityTracker2 == null) {
            velocityTracker2 = VelocityTracker.obtain();
            this.velocityTracker = velocityTracker2;
        }
        Map registry = RotaryVelocityRegistry.trackers;
        velocityTracker2.addMovement(motionEvent);
        // Before API 34 rotary encoder velocity is tracked by hand in a ring buffer of 20 samples
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE && motionEvent.getSource() == InputDevice.SOURCE_ROTARY_ENCODER) {
            Map trackers = RotaryVelocityRegistry.trackers;
            if (!trackers.containsKey(velocityTracker2)) {
                trackers.put(velocityTracker2, new RotaryVelocityTracker());
            }
            RotaryVelocityTracker rotaryTracker = (RotaryVelocityTracker) trackers.get(velocityTracker2);
            long[] eventTimes = rotaryTracker.eventTimes;
            long eventTime = motionEvent.getEventTime();
            int count = rotaryTracker.count;
            // A gap of more than 40 ms since the newest stored sample starts a new gesture: the
            // buffer count and cached velocity reset to zero.
            if (count != 0 && eventTime - eventTimes[rotaryTracker.index] > 40L) {
                rotaryTracker.count = 0;
                rotaryTracker.velocity = 0.0f;
                count = 0;
            }
            // The index advances before writing, so after the write it points at the newest
            // sample. count stops at 20 while older slots are overwritten.
            int index = rotaryTracker.index = (rotaryTracker.index + 1) % 20;
            if (count != 20) {
                count++;
                rotaryTracker.count = count;
            }
            rotaryTracker.axisValues[index] = motionEvent.getAxisValue(26);
            eventTimes[rotaryTracker.index] = eventTime;
        }
        velocityTracker2.computeCurrentVelocity(1000, Float.MAX_VALUE);
        // Trackers added in the rotary branch above have a registry entry; without one this block
        // is skipped.
        RotaryVelocityTracker rotaryTracker = RotaryVelocityRegistry.trackers.get(velocityTracker2);
        if (rotaryTracker != null) {
            float[] axisValues = rotaryTracker.axisValues;
            long[] eventTimes = rotaryTracker.eventTimes;
            int count = rotaryTracker.count;
            float velocity;
            if (count >= 2) {
                int lastIndex = rotaryTracker.index;
                count--;
                // start is the oldest stored slot. With index 3 and count 5, start = (3 + 20 - 4)
                // % 20 = 19, giving slots 19, 0, 1, 2, 3 in order.
                int start = (lastIndex + 20 - count) % 20;
                long lastTime = eventTimes[lastIndex];
                long startTime;
                int remaining;
                // Drop samples older than 100 ms before the latest one
                while (true) {
                    startTime = eventTimes[start];
                    remaining = rotaryTracker.count;
                    // The loop ends by the newest slot at the latest, since its age is 0. Each
                    // pruning step lowers the stored count for good.
                    if (lastTime - startTime <= 100L) {
                        break;
                    }
                    remaining--;
                    rotaryTracker.count = remaining;
                    start++;
                    start %= 20;
                }
                if (remaining >= 2) {
                    // With two samples, velocity is the newer sample's delta over the time gap: 3
                    // units over 10 ms gives 0.3 per ms, or 300 per second. Equal times give 0
                    // rather than a division by zero.
                    if (remaining == 2) {
                        start++;
                        int next = start % 20;
                        long nextTime = eventTimes[next];
                        if (startTime == nextTime) {
                            velocity = 0.0f;
                        } else {
                            velocity = axisValues[next] / (nextTime - startTime);
                        }
                    } else {
                        // With three or more samples, each interval's delta over time is a
                        // velocity. These feed a work term whose implied velocity is sign(work) *
                        // sqrt(2 * abs(work)). Intervals with equal timestamps are skipped.
                        float work = 0.0f;
                        int step = 0;
                        int samples = 0;
                        float sign;
                        while (true) {
                            int last = rotaryTracker.count - 1;
                            sign = 1.0f;
                            if (step >= last) {
                                break;
                            }
                            int position = step + start;
                            long time = eventTimes[position % 20];
                            int nextPosition = (position + 1) % 20;
                            if (eventTimes[nextPosition] != time) {
                                samples++;
                                if (work < 0.0f) {
                                    sign = -1.0f;
                                }
                                float previousVelocity = sign * (float) Math.sqrt(Math.abs(work) * 2.0f);
                                float currentVelocity = axisValues[nextPosition] / (eventTimes[nextPosition] - time);
                                work += Math.abs(currentVelocity) * (currentVelocity - previousVelocity);
                                // The first interval's work is halved, so a steady speed
                                // reproduces itself. Two intervals at 0.2 per ms give 0.04 halved
                                // to 0.02, then 0.02 + 0.2 * (0.2 - 0.2) = 0.02, and sqrt(0.04) =
                                // 0.2.
                                if (samples == 1) {
                                    work *= 0.5f;
                                }
                            }
                            step++;
                        }
                        // sign is 1 once the loop exits, so the result takes the sign of work
                        // alone.
                        velocity = (work < 0.0f ? -1.0f : sign) * (float) Math.sqrt(Math.abs(work) * 2.0f);
                    }
                } else {
                    velocity = 0.0f;
                }
            } else {
                velocity = 0.0f;
            }
            // Scales from per millisecond to per second. The clamp changes only infinite results,
            // since finite floats already lie within plus or minus Float.MAX_VALUE.
            if ((rotaryTracker.velocity = velocity * 1000.0f) < -Math.abs(Float.MAX_VALUE)) {
                rotaryTracker.velocity = -Math.abs(Float.MAX_VALUE);
            } else if (rotaryTracker.velocity > Math.abs(Float.MAX_VALUE)) {
                rotaryTracker.velocity = Math.abs(Float.MAX_VALUE);
            }
        }
        float axisVelocity;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            axisVelocity = Api34Calls.axisVelocity(velocityTracker2, axis);
        } else if (axis == 0) {
            axisVelocity = velocityTracker2.getXVelocity();
        } else if (axis == 1) {
            axisVelocity = velocityTracker2.getYVelocity();
        } else {
            RotaryVelocityTracker fallback = RotaryVelocityRegistry.trackers.get(velocityTracker2);
            axisVelocity = fallback != null && axis == 26 ? fallback.velocity : 0.0f;
        }
        FlingTarget target = this.listener;
        float scaledVelocity = target.getScrollFactor() * axisVelocity;
        // A running fling stops when the input stream changed, or when the new velocity is nonzero
        // and opposite to the last fling. A zero velocity alone never stops one.
        if (rangeChanged != 0 || (Math.signum(scaledVelocity) != Math.signum(this.flingVelocity) && Math.signum(scaledVelocity) != 0.0f)) {
            target.stopFling();
        }
        // Below the minimum speed no fling starts, and flingVelocity keeps its previous value for
        // the next direction check.
        if (Math.abs(scaledVelocity) < this.flingRange[0]) {
            return;
        }
        int[] range3 = this.flingRange;
        // Clamps to between -max and max: with max 8000, 12000 becomes 8000 and -12000 becomes
        // -8000.
        float clampedVelocity = Math.max(-range3[1], Math.min(scaledVelocity, range3[1]));
        // A refused fling is recorded as 0, so the next direction check compares against no
        // motion.
        if (!target.startFling(clampedVelocity)) {
            clampedVelocity = 0.0f;
        }
        this.flingVelocity = clampedVelocity;
    }
}
