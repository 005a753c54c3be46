package unnamed;

import kotlin.jvm.functions.Function4;

/** A function of four arguments, as the classes that implement it under this name are handed on. */
public interface SuspendFunction4 extends Function4<Object, Object, Object, Object, Object> {
}
