package unnamed;

public abstract class Defaults3 {
   /**
    * Default style is the shared Dispatcher.INSTANCE, not a new object.
    */
   public static final kotlinx.coroutines.CoroutineDispatcher defaultStyle() {
      return kotlinx.coroutines.Dispatchers.getDefault();
   }

   public static final CoroutineContext2 defaultOptions = CoroutineContext2.INSTANCE;

   static {
      // Reads the scheduler setting so its class is initialized together with this one.
      int corePoolSize = SchedulerConfig.corePoolSize;
   }
}
