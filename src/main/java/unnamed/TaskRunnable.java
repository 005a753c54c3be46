/*
 * Runnable whose mode selects one deferred job that acts on target and data. Mode 0 hands an
 * Intent to a service handler's intent handler. Modes 1 and 2 start an upload with payload,
 * metadata and label. Modes 3 to 5 send a message carrying target to a media player holder's
 * handler. Any other mode removes a set of splits from split storage.
 */
package unnamed;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.util.Log;
import android.view.SurfaceHolder;

import java.util.HashSet;

public final class TaskRunnable implements Runnable {
   public final int mode;
   public final Object target;
   public final Object data;

   public TaskRunnable(int mode, Object target, Object data) {
      this.mode = mode;
      this.target = target;
      this.data = data;
   }

   /**
    * This constructor stores data before target and does not keep flag.
    */
   public TaskRunnable(Object data, Object target, boolean flag, int mode) {
      this.mode = mode;
      this.data = data;
      this.target = target;
   }

   @Override
   public final void run() {
      int mode = this.mode;
      Object target = this.target;
      Object data = this.data;
      switch(mode) {
      case 0:
         ServiceHandler handler = (ServiceHandler)target;
         Intent intent = (Intent)data;
         handler.intentHandler.handle(intent);
         return;
      case 1:
         UploadHolder holder = (UploadHolder)target;
         UploadParams params = (UploadParams)data;
         Uploader holderUploader = holder.uploader;
         // The label must be a String or the cast throws ClassCastException.
         String label = (String)params.label;
         holderUploader.upload(params.payload, params.metadata, label);
         return;
      case 2:
         ChunkUploader chunkUploader = (ChunkUploader)target;
         ChunkParams chunkParams = (ChunkParams)data;
         Uploader uploader = chunkUploader.uploader;
         String chunkLabel = (String)chunkParams.label;
         uploader.upload(chunkParams.payload, chunkParams.metadata, chunkLabel);
         return;
      case 3:
         MediaPlayerHolder textureHolder = (MediaPlayerHolder)data;
         // The handler is prepared first; if it is still null afterwards, nothing is sent.
         MediaPlayerHolder.prepareHandler(textureHolder);
         if (MediaPlayerHolder.getHandler(textureHolder) != null) {
            // Message codes differ by mode: 111 carries a SurfaceTexture, 110 a SurfaceHolder and
            // 107 a PlayerRequest.
            MediaPlayerHolder.getHandler(textureHolder).obtainMessage(111, (SurfaceTexture)target).sendToTarget();
            return;
         }
         break;
      case 4:
         MediaPlayerHolder surfaceHolder = (MediaPlayerHolder)data;
         MediaPlayerHolder.prepareHandler(surfaceHolder);
         if (MediaPlayerHolder.getHandler(surfaceHolder) != null) {
            MediaPlayerHolder.getHandler(surfaceHolder).obtainMessage(110, (SurfaceHolder)target).sendToTarget();
            return;
         }
         break;
      case 5:
         MediaPlayerHolder requestHolder = (MediaPlayerHolder)data;
         MediaPlayerHolder.prepareHandler(requestHolder);
         if (MediaPlayerHolder.getHandler(requestHolder) != null) {
            MediaPlayerHolder.getHandler(requestHolder).obtainMessage(107, (PlayerRequest)target).sendToTarget();
            return;
         }
         break;
      default:
         // Any Exception from remove is logged under the SplitCompat tag and swallowed.
         try {
            ((SplitStorage)data).remove((HashSet)target);
         } catch (Exception e) {
            Log.e("SplitCompat", "Failed to remove from splitcompat storage split that is already installed", e);
            return;
         }
      }

   }
}
