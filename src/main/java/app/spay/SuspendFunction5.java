package app.spay;

import kotlin.jvm.functions.Function5;

/** A function of five arguments (a suspend function of four, its continuation last), as the classes that implement it under this name are handed on. */
public interface SuspendFunction5 extends Function5<Object, Object, Object, Object, Object, Object> {
}
