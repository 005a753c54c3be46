/*
 * Adapter over SourceBase whose behavior depends on kind. getCoroutines returns the delegate
 * itself for kind 0 and otherwise the coroutines of the holder's state machine. For kind 1
 * connectivity changes are stored on a SharedStateHolder and drive its machine. For kind 0 option
 * results may be wrapped with request headers.
 */
package unnamed;

public final class WrappedStateSource extends SourceBase {
   public final int kind;
   public final Object delegate;

   public WrappedStateSource(Object delegate, int kind) {
      super();
      this.kind = kind;
      this.delegate = delegate;
   }

   @Override
   public final Coroutines getCoroutines() {
      switch (this.kind) {
         case 0:
            return (Coroutines) this.delegate;
         default:
            return ((SharedStateHolder) this.delegate).machine.coroutines;
      }
   }

   @Override
   public void onStateChanged(ConnectivityState state, SubchannelPicker2 picker) {
      switch (this.kind) {
         case 1:
            SharedStateHolder holder = (SharedStateHolder) this.delegate;
            StateMachine machine = holder.machine;
            // Updates for a holder whose key is no longer in the machine's map are dropped.
            boolean containsKey = machine.map.containsKey(holder.key);
            if (!containsKey) {
               return;
            }

            holder.state = state;
            holder.picker = picker;
            // The new state is stored even when the holder is closed or the machine is shut down,
            // but onIdle and machine.process() run only while both are open; an IDLE state fires
            // onIdle before processing.
            if (!holder.closed && !machine.shutdown) {
               if (state == ConnectivityState.IDLE) {
                  holder.listener.onIdle();
               }

               machine.process();
            }
            break;
         default:
            super.onStateChanged(state, picker);
      }

   }

   @Override
   public SingletonBase withOptions(RequestOptions ed) {
      SingletonBase singleton;
      switch (this.kind) {
         case 0:
            RequestHeaders rocksDbReadGuard = (RequestHeaders) ed.getKey();
            singleton = super.withOptions(ed);
            // When the options carry a RequestHeaders key and the base result has nothing under
            // Defaults.ATTRIBUTE_KEY, the singleton is wrapped in a ScopedSingleton bound to those
            // headers.
            if (rocksDbReadGuard != null) {
               EmptyAttributes attributes = singleton.getAttributes();
               AttributeKey key = Defaults.ATTRIBUTE_KEY;
               if (attributes.attributes.get(key) == null) {
                  singleton = new ScopedSingleton(singleton, rocksDbReadGuard);
               }
            }
            break;
         default:
            singleton = super.withOptions(ed);
      }

      return singleton;
   }
}
