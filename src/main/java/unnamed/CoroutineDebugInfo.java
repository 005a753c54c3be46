/*
 * The static initializer works out two class names, each with a fallback string. It first builds a
 * synthetic stack frame whose class is "_COROUTINE." plus the simple name of CoroutineBoundary and
 * whose method is "_". A failing name lookup is wrapped in ResultFailure so that
 * ResultFactory.exceptionOrNull can detect it. When that happens, the fixed kotlin or kotlinx
 * class name is used in place of the canonical name.
 */
package unnamed;

public abstract class CoroutineDebugInfo {
   public static final int DEFAULT_FLAG;

   // Resolves the class names used when recovering coroutine stack traces.
   static {
      DEFAULT_FLAG = 0;
      Throwable baseContinuationImpl = new Exception();
      String simpleName = CoroutineBoundary.class.getSimpleName();
      // Frame 0 of a freshly created exception is this initializer, so the synthetic element gets
      // this file's name and line number.
      StackTraceElement element = baseContinuationImpl.getStackTrace()[0];
      StackTraceElement lastContinuationElement = new StackTraceElement("_COROUTINE.".concat(simpleName), "_", element.getFileName(), element.getLineNumber());
      Object continuationName;
      try {
         ResultCompanion companion = ResultFactory.Companion;
         continuationName = ContinuationBase.class.getCanonicalName();
      } catch (Throwable failure) {
         ResultCompanion companion = ResultFactory.Companion;
         continuationName = new ResultFailure(failure);
      }

      // When exceptionOrNull returns null, continuationName holds the String from
      // getCanonicalName, so the cast holds; a wrapped failure selects the literal name.
      String baseContinuationClass = (String)(ResultFactory.exceptionOrNull(continuationName) != null ? "kotlin.coroutines.jvm.internal.BaseContinuationImpl" : continuationName);

      Object recoveryName;
      try {
         recoveryName = CoroutineDebugInfo.class.getCanonicalName();
      } catch (Throwable failure) {
         ResultCompanion companion = ResultFactory.Companion;
         recoveryName = new ResultFailure(failure);
      }

      // The same fallback pattern applies: a failed lookup of this class's own canonical name
      // selects the fixed StackTraceRecoveryKt name.
      String stacktraceRecoveryClass = (String)(ResultFactory.exceptionOrNull(recoveryName) != null ? "kotlinx.coroutines.internal.StackTraceRecoveryKt" : recoveryName);
   }
}
