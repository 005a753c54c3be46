/*
 * Accelerometer listener that opens a logger dialog on the host fragment when the device is
 * shaken. It builds the dialog on the first shake and shows the stored one afterwards.
 * lastShakeTime is the only state kept between events. Until host is set, every event is ignored.
 */
package spay.internal;

import android.app.Dialog;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import androidx.cardview.widget.CardView;

import kotlin.Unit;

import ru.evtatia.sdk.kassa.payments.R;

public final class ShakeDetector implements SensorEventListener {
   public common.ShakeTarget host;
   public long lastShakeTime;

   @Override
   public final void onAccuracyChanged(Sensor sensor, int accuracy) {
   }

   @Override
   public final void onSensorChanged(SensorEvent event) {
      if (this.host != null) {
         float[] values = event.values;
         float x = values[0];
         float y = values[1];
         float z = values[2];
         // Dividing each axis by standard gravity, 9.80665 m/s², gives the reading in g. Example:
         // a device at rest reads about (0, 0, 9.81), a magnitude near 1 g and well under the
         // threshold. About 30 m/s² on one axis gives roughly 3.06 g and counts as a shake.
         float normX = x / 9.80665F;
         float normY = y / 9.80665F;
         float normZ = z / 9.80665F;
         float acceleration = (float)Math.sqrt((double)(normX * normX + normY * normY + normZ * normZ));
         // A shake is above 2.7 g, handled at most once per 500 ms
         if (acceleration > 2.7F) {
            long currentTime = System.currentTimeMillis();
            // Example: with lastShakeTime 1000, a shake at 1400 is ignored and one at 1500 is
            // handled, because the test is inclusive.
            if (this.lastShakeTime + 500L <= currentTime) {
               this.lastShakeTime = currentTime;
               common.ShakeTarget target = this.host;
               LoggerHostFragment fragment = (LoggerHostFragment)target.target;
               Unit shown = null;
               Dialog existing = fragment.loggerDialog;
               if (existing != null) {
                  // A dialog already on screen is left as it is; only a hidden one is shown again.
                  if (!existing.isShowing()) {
                     existing.show();
                  }

                  shown = Unit.INSTANCE;
               }

               if (shown == null) {
                  Dialog dialog = new Dialog(fragment.requireContext(), R.style.SpayLoggerDialog);
                  dialog.requestWindowFeature(1);
                  dialog.setCancelable(false);
                  dialog.setContentView(R.layout.spay_layout_logger_dialog);
                  ((CardView)dialog.findViewById(R.id.show_logger)).setOnClickListener(new LoggerDialogClickListener(fragment, dialog, 0));
                  ((CardView)dialog.findViewById(R.id.send_logger_file)).setOnClickListener(new LoggerDialogClickListener(fragment, dialog, 1));
                  dialog.setCanceledOnTouchOutside(true);
                  dialog.show();
                  // Storing the dialog lets later shakes reuse it instead of building another.
                  fragment.loggerDialog = dialog;
               }
            }
         }
      }

   }
}
