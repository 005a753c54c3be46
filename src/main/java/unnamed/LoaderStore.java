/*
 * View model that keeps loaders keyed in a SparseArrayCompat and tears them all down when it is
 * cleared.
 */
package unnamed;

public class LoaderStore extends BaseViewModel {
   public static final ViewModelFactory FACTORY = new ViewModelFactory(1);
   public boolean retaining = false;
   public final SparseArrayCompat loaders = new SparseArrayCompat(0);

   @Override
   public final void onCleared() {
      int size = this.loaders.size();

      // For each loader: cancel any running load, abandon it, and detach its observer. The
      // observer's callbacks get a reset only if data was delivered. The loader is then
      // unregistered and reset.
      for(int index = 0; index < size; ++index) {
         LoaderInfo info = (LoaderInfo)this.loaders.valueAt(index);
         Loader loader = info.loader;
         loader.cancelLoad();
         loader.abandon();
         LoaderCallbacksHolder observer = info.observer;
         if (observer != null) {
            info.removeObserver(observer);
            if (observer.deliveredData) {
               observer.callbacks.onLoaderReset(observer.loader);
            }
         }

         loader.unregisterListener(info);
         if (observer != null) {
            boolean delivered = observer.deliveredData;
         }

         loader.reset();
      }

      // Empties the array in place by nulling the value slots and zeroing count, so the backing
      // arrays are kept for reuse.
      SparseArrayCompat array = this.loaders;
      int count = array.count;
      Object[] values = array.values;

      for(int index = 0; index < count; ++index) {
         values[index] = null;
      }

      array.count = 0;
      array.garbage = false;
   }
}
