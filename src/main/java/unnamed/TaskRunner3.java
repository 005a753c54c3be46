/*
 * Runnable whose work depends on taskId. Id 0 logs the startup time zone, the locale, the current
 * time as formatted text and the elapsed time. Id 1 loads emoji data inside a trace section. Ids 2
 * and 3 do nothing. Any other id purges the registered scheduled executors. toString gives a
 * special name only for id 2.
 */
package unnamed;

import android.os.Trace;
import android.util.Log;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class TaskRunner3 
  implements Runnable
{
  public final int taskId;

  public TaskRunner3(int taskId)
  {
     this.taskId = taskId;
  }

  @Override
  public String toString()
  {
      switch (this.taskId) {
          case 2:
              return "EmptyRunnable";
      }
      return super.toString();
  }
  
  @Override
  public final void run()
  {
    int taskId = this.taskId;
    Iterator iterator;
    if (taskId != 0)
    {
      if (taskId == 1)
      {
         try
         {
           Method traceMethod = TraceHelper.traceMethod;
           // The section is opened before the check and closed in finally, so it stays balanced
           // even if load throws.
           Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
           if (EmojiLoader.isConfigured()) {
             EmojiLoader.get().load();
           }
         }
         finally {
           Method traceMethod = TraceHelper.traceMethod;
           Trace.endSection();
         }
      }
      else if ((taskId != 2) && (taskId != 3))
      {
        // purge live executors, drop the ones already shut down
        ArrayList executors = new ArrayList(ExecutorRegistry.executors.keySet());
        // Iterating over a copy of the key set lets shut-down executors be removed from the
        // registry during the loop.
        iterator = (Iterator)executors.iterator();
        while (iterator.hasNext())
        {
          ScheduledThreadPoolExecutor executor = (ScheduledThreadPoolExecutor)iterator.next();
          if (executor.isShutdown()) {
            ExecutorRegistry.executors.remove(executor);
          } else {
            // purge drops cancelled tasks from a live executor's queue.
            executor.purge();
          }
        }
      }
    }
    else
    {
      long nanos = System.nanoTime();
      TimeZone defaultZone = TimeZone.getDefault();
      // The offset at the current instant includes daylight saving; dividing by 1000 gives
      // seconds, so 3600000 ms becomes 3600. This zone is the one named in the error log if the
      // lookup below fails.
      int offset = defaultZone.getOffset(System.currentTimeMillis());
      TimeZoneId zone = net.time4j.tz.d.e((int)(offset / 1000L), 0);
      Locale locale = Locale.getDefault();
      try {
          net.time4j.d today = ClockSource.SYSTEM.now();
          // The custom zone is used only when it is enabled and non-null; otherwise the system
          // zone is used.
          zone = (TimeZoneModel.customEnabled && TimeZoneModel.custom != null ? TimeZoneModel.custom : TimeZoneModel.system).getId();
          Log.i("TIME4A", "System time zone at start: [" + zone.idString() + "]");
          Log.i("TIME4A", "System locale at start: [" + locale.toString() + "]");

          DisplayStyle style = DisplayStyle.FULL;
          int defaultMode = TextFormatter.defaultMode;
          FormatterBuilder builder = new FormatterBuilder(net.time4j.d.i, locale);
          builder.add(new TextElement(null));
          TextFormatter formatter = builder.build().withZone(TimeZoneModel.of(zone));
          FormatAttributes attributes = formatter.attributes;

          PreparedValues values = formatter.prepare(today, attributes);
          // Gives the buffer an initial capacity of 8 characters per formatting step; it grows as
          // needed.
          StringBuilder text = new StringBuilder(formatter.steps.size() * 8);

          try {
              formatter.print(values, text, attributes, false);
              Log.i("TIME4A", text.toString());
          } catch (IOException ioException) {
              // The wrapped exception is caught by the outer catch, so it is logged like any other
              // failure and the elapsed time is not logged.
              throw new IllegalStateException(ioException);
          }
      } catch (Throwable error) {
          Log.e("TIME4A", "Error on prefetch thread with: time zone=" + zone.idString() + ", locale=" + locale + "!", error);
          Logger2.error(error);
          return;
      }
      long end = System.nanoTime();
      // Nanoseconds divided by 1000000 give whole milliseconds, truncated.
      Log.i("TIME4A", "Prefetch thread consumed (in ms): " + (end - nanos) / 1000000L);
      return;
  }
  }
  
  private final void noOpFirst() {}
  
  private final void noOpSecond() {}
}
