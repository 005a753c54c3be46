package unnamed;

import kotlin.jvm.functions.Function3;

/** A function of three arguments (a suspend function of two, its continuation last), as the classes that implement it under this name are handed on. */
public interface SuspendFunction3 extends Function3<Object, Object, Object, Object> {
}
