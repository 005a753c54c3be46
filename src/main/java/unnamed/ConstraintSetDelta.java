/*
 * Records attribute changes as id and value pairs in four typed, growable lists, then replays them
 * onto an hv2 in one pass. Each add method appends to its pair of parallel arrays, doubling both
 * when full, and bumps the matching count. applyTo walks ints, then floats, then strings, then
 * booleans, each in insertion order, and switches on the id to pick the field it writes. So for a
 * repeated id the last entry wins, and a boolean for id 44 lands after a float for id 44. Id 87 is
 * accepted and ignored in every list; any other unmatched id only logs a warning.
 */
package unnamed;

import android.util.Log;

import java.util.Arrays;

public final class ConstraintSetDelta {
    /**
     * intIds[k] and intValues[k] form one entry for k below intCount, and the two arrays must keep
     * the same length. The arrays are not created here, so they must be set with length at least 1
     * before the first add, because doubling a zero length stays zero.
     */
    public int[] intIds;
    public int[] intValues;
    /**
     * Number of stored int entries and also the next free index; the float, string and boolean
     * fields below follow the same pattern.
     */
    public int intCount;
    public int[] floatIds;
    public float[] floatValues;
    public int floatCount;
    public int[] stringIds;
    public String[] stringValues;
    public int stringCount;
    public int[] booleanIds;
    public boolean[] booleanValues;
    public int booleanCount;

    public final void addInt(int id, int value) {
        // Grows only when the list is full. With capacity 4 and intCount 4, both arrays become
        // length 8, the new entry goes to index 4, and intCount becomes 5.
        if (this.intCount >= this.intIds.length) {
            this.intIds = Arrays.copyOf(this.intIds, this.intIds.length * 2);
            this.intValues = Arrays.copyOf(this.intValues, this.intValues.length * 2);
        }
        this.intIds[this.intCount] = id;
        // The post-increment stores the value at the same index as the id before advancing the
        // count.
        this.intValues[this.intCount++] = value;
    }

    /**
     * Takes the value first and the id second, the reverse of the other add methods. An int id and
     * an int value both fit either slot, so the compiler does not catch a swap.
     */
    public final void addFloat(float value, int id) {
        if (this.floatCount >= this.floatIds.length) {
            this.floatIds = Arrays.copyOf(this.floatIds, this.floatIds.length * 2);
            this.floatValues = Arrays.copyOf(this.floatValues, this.floatValues.length * 2);
        }
        this.floatIds[this.floatCount] = id;
        this.floatValues[this.floatCount++] = value;
    }

    public final void addString(int id, String value) {
        if (this.stringCount >= this.stringIds.length) {
            this.stringIds = Arrays.copyOf(this.stringIds, this.stringIds.length * 2);
            this.stringValues = Arrays.copyOf(this.stringValues, this.stringValues.length * 2);
        }
        this.stringIds[this.stringCount] = id;
        this.stringValues[this.stringCount++] = value;
    }

    public final void addBoolean(int id, boolean value) {
        if (this.booleanCount >= this.booleanIds.length) {
            this.booleanIds = Arrays.copyOf(this.booleanIds, this.booleanIds.length * 2);
            this.booleanValues = Arrays.copyOf(this.booleanValues, this.booleanValues.length * 2);
        }
        this.booleanIds[this.booleanCount] = id;
        this.booleanValues[this.booleanCount++] = value;
    }

    /**
     * Writes every recorded entry into fields of set and of its e, c, d and f members. Entries are
     * not cleared, so a second call writes the same values again.
     */
    public final void applyTo(hv2 set) {
        for (int index = 0; index < this.intCount; index++) {
            int id = this.intIds[index];
            int i = this.intValues[index];
            // Example: addInt(21, 5) followed by addInt(21, 9) leaves e.d at 9 after applyTo.
            switch (id) {
                case 2:
                    set.e.J = i;
                    break;
                case 6:
                    set.e.D = i;
                    break;
                case 7:
                    set.e.E = i;
                    break;
                case 8:
                    set.e.K = i;
                    break;
                case 11:
                    set.e.Q = i;
                    break;
                case 12:
                    set.e.R_2 = i;
                    break;
                case 13:
                    set.e.N = i;
                    break;
                case 14:
                    set.e.P = i;
                    break;
                case 15:
                    set.e.S = i;
                    break;
                case 16:
                    set.e.O = i;
                    break;
                case 17:
                    set.e.e = i;
                    break;
                case 18:
                    set.e.f = i;
                    break;
                case 21:
                    set.e.d = i;
                    break;
                case 22:
                    set.c.b = i;
                    break;
                case 23:
                    set.e.c = i;
                    break;
                case 24:
                    set.e.G = i;
                    break;
                case 27:
                    set.e.F = i;
                    break;
                case 28:
                    set.e.H = i;
                    break;
                case 31:
                    set.e.L = i;
                    break;
                case 34:
                    set.e.I = i;
                    break;
                case 38:
                    // Id 38 writes set.a itself rather than a field of a member.
                    set.a = i;
                    break;
                case 41:
                    set.e.W = i;
                    break;
                case 42:
                    set.e.X = i;
                    break;
                case 54:
                    set.e.Y = i;
                    break;
                case 55:
                    set.e.Z = i;
                    break;
                case 56:
                    set.e.a0 = i;
                    break;
                case 57:
                    set.e.b0 = i;
                    break;
                case 58:
                    set.e.c0 = i;
                    break;
                case 59:
                    set.e.d0 = i;
                    break;
                case 61:
                    set.e.A = i;
                    break;
                case 62:
                    set.e.B = i;
                    break;
                case 64:
                    set.d.b = i;
                    break;
                case 66:
                    set.d.f = i;
                    break;
                case 72:
                    set.e.g0 = i;
                    break;
                case 73:
                    set.e.h0 = i;
                    break;
                case 76:
                    set.d.e = i;
                    break;
                case 78:
                    set.c.c = i;
                    break;
                case 82:
                    set.d.c = i;
                    break;
                case 83:
                    set.f.i = i;
                    break;
                case 84:
                    set.d.j = i;
                    break;
                // Id 87 matches in all four switches and does nothing, so it neither writes a
                // field nor logs.
                case 87:
                    break;
                case 88:
                    set.d.l = i;
                    break;
                case 89:
                    set.d.m = i;
                    break;
                case 93:
                    set.e.M = i;
                    break;
                case 94:
                    set.e.T = i;
                    break;
                case 97:
                    set.e.p0 = i;
                    break;
                // The warning text is fixed and does not include the id, so the log cannot tell
                // which id was unknown.
                default:
                    Log.w("ConstraintSet", "Unknown attribute 0x");
                    break;
            }
        }
        // Floats are applied only after every int entry, whatever order the add calls came in.
        for (int index = 0; index < this.floatCount; index++) {
            int id = this.floatIds[index];
            float f = this.floatValues[index];
            switch (id) {
                case 19:
                    set.e.g = f;
                    break;
                case 20:
                    set.e.x = f;
                    break;
                case 37:
                    set.e.y = f;
                    break;
                case 39:
                    set.e.V = f;
                    break;
                case 40:
                    set.e.U = f;
                    break;
                case 43:
                    set.c.d = f;
                    break;
                // A float for id 44 also sets f.m to true; a boolean entry for id 44 runs later
                // and can set f.m back to false.
                case 44: {
                    lv2 transform = set.f;
                    set.f.m = true;
                    transform.n = f;
                    break;
                }
                case 45:
                    set.f.c = f;
                    break;
                case 46:
                    set.f.d = f;
                    break;
                case 47:
                    set.f.e = f;
                    break;
                case 48:
                    set.f.f = f;
                    break;
                case 49:
                    set.f.g = f;
                    break;
                case 50:
                    set.f.h = f;
                    break;
                case 51:
                    set.f.j = f;
                    break;
                case 52:
                    set.f.k = f;
                    break;
                case 53:
                    set.f.l = f;
                    break;
                case 60:
                    set.f.b = f;
                    break;
                case 63:
                    set.e.C = f;
                    break;
                case 67:
                    set.d.h = f;
                    break;
                case 68:
                    set.c.e = f;
                    break;
                case 69:
                    set.e.e0 = f;
                    break;
                case 70:
                    set.e.f0 = f;
                    break;
                case 79:
                    set.d.g = f;
                    break;
                case 85:
                    set.d.i = f;
                    break;
                case 87:
                    break;
                default:
                    Log.w("ConstraintSet", "Unknown attribute 0x");
                    break;
            }
        }
        // String values are written as given, null included.
        for (int index = 0; index < this.stringCount; index++) {
            int id = this.stringIds[index];
            String value = this.stringValues[index];
            switch (id) {
                case 5:
                    set.e.z = value;
                    break;
                case 65:
                    set.d.d = value;
                    break;
                // Id 74 also clears e.j0, so after this entry e.j0 is null whatever it held
                // before.
                case 74:
                    set.e.k0 = value;
                    set.e.j0 = null;
                    break;
                case 77:
                    set.e.l0 = value;
                    break;
                case 87:
                    break;
                case 90:
                    set.d.k = value;
                    break;
                default:
                    Log.w("ConstraintSet", "Unknown attribute 0x");
                    break;
            }
        }
        // An if chain does the job of a switch: 44, 75, 80 and 81 write a field, 87 is skipped,
        // and anything else logs.
        for (int index = 0; index < this.booleanCount; index++) {
            int id = this.booleanIds[index];
            boolean z = this.booleanValues[index];
            if (id == 44) {
                set.f.m = z;
            } else if (id == 75) {
                set.e.o0 = z;
            } else if (id != 87) {
                if (id == 80) {
                    set.e.m0 = z;
                } else if (id != 81) {
                    Log.w("ConstraintSet", "Unknown attribute 0x");
                } else {
                    set.e.n0 = z;
                }
            }
        }
    }
}
