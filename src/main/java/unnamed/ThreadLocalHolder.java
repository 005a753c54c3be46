/*
 * Builds a local array of four new ThreadLocal objects when the class initializes; defaultIndex is
 * the constant 0.
 */
package unnamed;

public abstract class ThreadLocalHolder {

    public static final int defaultIndex = 0;

    static {
        int length = 4;
        ThreadLocal[] threadLocalArr = new ThreadLocal[length];
        for (int i = 0; i < length; i++) {
            threadLocalArr[i] = new ThreadLocal();
        }
    }
}
