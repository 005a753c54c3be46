/*
 * Accepts only MediaStore Uris on API 29 (Q) and above. For each accepted Uri it returns a
 * LoadResult keyed by that Uri, whose loader carries the application context, both delegate
 * loaders, the requested size, the options and the data class.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

/** A {@link ModelLoaderContract} for loading {@link Uri}s using a given {@link Context}. */
public final class UriLoaderFactory implements ModelLoaderContract {

  public final Context appContext;
  public final ModelLoaderContract fileLoader;
  public final ModelLoaderContract uriLoader;
  public final Class dataClass;

  public UriLoaderFactory(
      Context context,
      ModelLoaderContract fileLoader,
      ModelLoaderContract uriLoader,
      Class dataClass) {
    this.appContext = context.getApplicationContext();
    this.fileLoader = fileLoader;
    this.uriLoader = uriLoader;
    this.dataClass = dataClass;
  }

  @Override
  public LoadResult buildLoadData(Object model, int width, int height, LoadOptions options) {
    // The model is cast to Uri without a check; handles is what restricts models to MediaStore
    // Uris.
    Uri uri = (Uri) model;
    UriKey key = new UriKey(uri);
    Object projection = UriDataLoader.projection;
    return new LoadResult(
        key,
        new UriDataLoader(
            appContext, fileLoader, uriLoader, uri, width, height, options, dataClass));
  }

  @Override
  public boolean handles(Object model) {
    // Thanks to short-circuit evaluation, the Uri cast and MediaStore check run only on API 29 and
    // above.
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
        && UriUtils.isMediaStoreUri((Uri) model);
  }
}
