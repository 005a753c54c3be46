package unnamed

import kotlin.jvm.functions.Function2

/**
Ссылка на функцию создания нового сегмента семафора.
 */
internal val SegmentCreator: Function2<Long, SemaphoreSegment, SemaphoreSegment> = ::createSegment
