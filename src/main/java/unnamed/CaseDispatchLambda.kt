/*
 * Packs thirty small one-argument functions into one class: each shared instance in the companion
 * fixes a caseId, and invoke casts its argument to the type that case expects and runs only that
 * case. A wrong argument type throws ClassCastException at the cast. The cases range from steps
 * that only check the type, through converting packed sizes to float pairs and back and resolving
 * file paths, to clearing flags on tracker state and walking a hash set to dispose keys. Any
 * caseId outside 0 to 28 runs the last branch, which does what case 28 does.
 */
package unnamed

import android.content.Context
import java.io.File
import java.lang.Float.intBitsToFloat
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * arity is passed to Lambda unchanged; every shared instance uses 1, matching Function1.
 */
class CaseDispatchLambda(arity: Int, @JvmField val caseId: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    /**
     * Holds one shared instance per caseId from 0 to 29; CASE_29 reaches the else branch.
     */
    companion object {
        @JvmField val CASE_0 = CaseDispatchLambda(1, 0)
        @JvmField val CASE_1 = CaseDispatchLambda(1, 1)
        @JvmField val CASE_2 = CaseDispatchLambda(1, 2)
        @JvmField val CASE_3 = CaseDispatchLambda(1, 3)
        @JvmField val CASE_4 = CaseDispatchLambda(1, 4)
        @JvmField val CASE_5 = CaseDispatchLambda(1, 5)
        @JvmField val CASE_6 = CaseDispatchLambda(1, 6)
        @JvmField val CASE_7 = CaseDispatchLambda(1, 7)
        @JvmField val CASE_8 = CaseDispatchLambda(1, 8)
        @JvmField val CASE_9 = CaseDispatchLambda(1, 9)
        @JvmField val CASE_10 = CaseDispatchLambda(1, 10)
        @JvmField val CASE_11 = CaseDispatchLambda(1, 11)
        @JvmField val CASE_12 = CaseDispatchLambda(1, 12)
        @JvmField val CASE_13 = CaseDispatchLambda(1, 13)
        @JvmField val CASE_14 = CaseDispatchLambda(1, 14)
        @JvmField val CASE_15 = CaseDispatchLambda(1, 15)
        @JvmField val CASE_16 = CaseDispatchLambda(1, 16)
        @JvmField val CASE_17 = CaseDispatchLambda(1, 17)
        @JvmField val CASE_18 = CaseDispatchLambda(1, 18)
        @JvmField val CASE_19 = CaseDispatchLambda(1, 19)
        @JvmField val CASE_20 = CaseDispatchLambda(1, 20)
        @JvmField val CASE_21 = CaseDispatchLambda(1, 21)
        @JvmField val CASE_22 = CaseDispatchLambda(1, 22)
        @JvmField val CASE_23 = CaseDispatchLambda(1, 23)
        @JvmField val CASE_24 = CaseDispatchLambda(1, 24)
        @JvmField val CASE_25 = CaseDispatchLambda(1, 25)
        @JvmField val CASE_26 = CaseDispatchLambda(1, 26)
        @JvmField val CASE_27 = CaseDispatchLambda(1, 27)
        @JvmField val CASE_28 = CaseDispatchLambda(1, 28)
        @JvmField val CASE_29 = CaseDispatchLambda(1, 29)
    }

    override fun invoke(p0: Any?): Any? {
        when (caseId) {
            // Only the cast has an effect here; the values read are discarded.
            0 -> { (p0 as FloatArrayHolder).values; return Unit }
            1 -> { (p0 as FloatArrayHolder).values; return Unit }
            // The Context is only type-checked; every context gets the same CollectionsKt2.DEFAULT
            // back.
            2 -> { p0 as Context; return CollectionsKt2.DEFAULT }
            3 -> return ComposableHelper.transform(p0)
            4 -> {
                // The high 32 bits hold the first float's bits and the low 32 bits the second: a
                // packed value of 0x3F800000_40000000 gives FloatPair(1.0, 2.0).
                val value = (p0 as PackedSize).packedValue
                return FloatPair(intBitsToFloat((value shr 32).toInt()), intBitsToFloat((value and 4294967295L).toInt()))
            }
            // Goes the other way, packing the pair's first and second through OffsetFactory.pack.
            5 -> { p0 as FloatPair; return PackedSize(OffsetFactory.pack(p0.first, p0.second)) }
            6 -> { p0 as TransitionScope; return KodeinAccessors.createSpec(0.0f, 0.0f, null, 7) }
            7 -> { p0 as TransitionScope; return EmptyState.NONE }
            8 -> { p0 as ContextHolder2; return Unit }
            // canonicalFile resolves the path and can throw IOException, which propagates to the
            // caller.
            9 -> { (p0 as File); return AbsolutePath(p0.canonicalFile.getAbsolutePath()) }
            10 -> { p0 as CanvasScope; return Unit }
            11 -> { p0 as CanvasScope; return Unit }
            12 -> { p0 as PainterHelper; return Unit }
            13 -> { PainterHelper.fill(p0 as PainterHelper, PlayerDefaults.BACKGROUND, 0L, 0L, 0.0f, null, 126); return Unit }
            14 -> {
                // A null argument returns Unit quietly; any other value is reported and yields
                // null.
                if (p0 == null) return Unit
                ErrorReporter3.report()
                return null
            }
            15 -> { (p0 as Comparators).enabled = true; return Unit }
            16 -> {
                // Does nothing unless the node is attached and its registry is not closed; then
                // the source's current callback decides between disposing every observed key and
                // registering the node.
                p0 as TaskNode
                if (p0.isAttached()) {
                    val queue = p0.registry
                    val taskNode = TaskRegistry.CALLBACK
                    if (!queue.closed) {
                        val frame = p0.source.currentCallback()
                        val taskDeque = queue.observedSets
                        // With no current callback, every key still in observedSets is disposed
                        // and the set is emptied.
                        if (frame == null) {
                            if (taskDeque != null) {
                                val elementData = taskDeque.values
                                val metadata = taskDeque.metadata
                                val metadataSlice = metadata.size - 2
                                // Visits every occupied slot of the packed hash table, eight slots per metadata word.
                                if (metadataSlice >= 0) {
                                    var i = 0
                                    while (true) {
                                        var slot = metadata[i]
                                        if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                                            // count is 8 on each word before the last and 7 on the
                                            // last: with metadataSlice 2 and i 2, (0).inv() ushr
                                            // 31 is 1, so 8 - 1 = 7; with i 1, (-1).inv() is 0,
                                            // giving 8.
                                            val count = 8 - ((i - metadataSlice).inv() ushr 31)
                                            for (j in 0 until count) {
                                                // A low byte below 128 marks a slot to dispose;
                                                // shifting by 8 moves the next slot's byte into
                                                // place.
                                                if ((slot and 0xFFL) < 128L) {
                                                    queue.dispose(elementData[(i shl 3) + j] as MapKey)
                                                }
                                                slot = slot shr 8
                                            }
                                            // Fewer than eight slots means this was the last word,
                                            // so the walk stops here.
                                            if (count != 8) break
                                        }
                                        if (i == metadataSlice) break
                                        i++
                                    }
                                }
                                taskDeque.clear()
                            }
                        } else {
                            // With a current callback, the node is observed and that callback is
                            // remembered on the registry.
                            queue.observe(p0, 9223372034707292159L, 0L)
                            queue.callback = frame
                        }
                    }
                }
                return Unit
            }
            // Cases 17 to 19 and 20 to 22 apply the same three updates to the tracker state: hide
            // it, copy visible into wasVisible, and clear ready.
            17 -> { (p0 as BaseTrackerHolder).state().visible = false; return Unit }
            18 -> { p0 as BaseTrackerHolder; p0.state().wasVisible = p0.state().visible; return Unit }
            19 -> { (p0 as BaseTrackerHolder).state().ready = false; return Unit }
            20 -> { (p0 as BaseTrackerHolder).state().visible = false; return Unit }
            21 -> { p0 as BaseTrackerHolder; p0.state().wasVisible = p0.state().visible; return Unit }
            22 -> { (p0 as BaseTrackerHolder).state().ready = false; return Unit }
            23 -> {
                // Formats an entry as two spaces, the key's name, " = " and the value text; byte
                // arrays go through ArraysUtil.join with ", ", other values use toString. The key
                // must be an EntryKey.
                p0 as Map.Entry<*, *>
                var v = p0.value
                val s = if (v is ByteArray) ArraysUtil.join(v, ", ", null, 56) else p0.value.toString()
                v = p0.key
                return TextUtil.concat(StringBuilder("  "), (v as EntryKey).name, " = ", s)
            }
            // A missing active request is skipped by the safe call.
            24 -> { ((p0 as BaseFragment2).activeRequest as ActiveRequestImpl?)?.cancel(); return Unit }
            25 -> {
                p0 as BaseFragment2
                // Only attached fragments are updated; a failure from update is passed to the
                // host's handleError first.
                val d = p0.host
                try {
                    if (p0.isAttached()) {
                        p0.update(true)
                    }
                } catch (e: Throwable) {
                    d.handleError(e)
                    throw NullPointerException()
                }
                return Unit
            }
            26 -> { p0 as ModelHolder; if (p0.isAttached()) { p0.target.invalidate() }; return Unit }
            // Returns true when the holder is not attached.
            27 -> return !(p0 as ViewHolderState).isAttached()
            // setDirty(false) runs only when the flag is set; an already clean Comparators is left
            // alone.
            28 -> { p0 as Comparators; if (p0.isDirty()) { p0.setDirty(false) }; return Unit }
            else -> { p0 as Comparators; if (p0.isDirty()) { p0.setDirty(false) }; return Unit }
        }
    }
}
