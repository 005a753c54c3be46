/*
 * Adapter for a calendar header row that lists the days of the week starting from a chosen first
 * day. getItem and getView both turn a position into a Calendar day-of-week value by adding the
 * first day and wrapping past the week length. getView writes the localized day name into a reused
 * or newly inflated TextView, using the short or narrow form depending on the platform version. It
 * also sets a content description built from the full day name.
 */
package unnamed;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.android.material.R;

import java.util.Calendar;
import java.util.Locale;

public final class WeekdayAdapter extends BaseAdapter {
    public static final int displayStyle;
    
    /**
     * Shared calendar that every getView call mutates, so views must be bound on one thread.
     */
    public final Calendar calendar;
    /**
     * Maximum of field 7, which is DAY_OF_WEEK, so it is 7 for a Gregorian calendar.
     */
    public final int daysInWeek;
    public final int firstDayOfWeek;
    
    static {
      // Calendar display style: SHORT (1) by default, and NARROW_FORMAT (4) from API level O
      // onward.
      int style = 1;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        style = 4;
      }
      displayStyle = style;
    }
    
    @Override
    public final int getCount() {
      return daysInWeek;
    }
    
    @Override
    public final Object getItem(int position) {
        int dayOfWeek;
        // Positions at or beyond the week length return null.
        if (position >= daysInWeek) {
            return null;
        }
        dayOfWeek = firstDayOfWeek + position;
        
        // wrap around to the start of the week
        Object result;
        // For example, a first day of 2 (Monday) at position 6 gives 8, which wraps to 1 (Sunday).
        if (dayOfWeek > daysInWeek) {
            result = dayOfWeek - daysInWeek;
        } else {
            result = dayOfWeek;
        }
        return result;
    }

    @Override
    public final long getItemId(int position) {
        // Every item shares id 0.
        return 0L;
    }
    
    public WeekdayAdapter() {
        Calendar cal;
        cal = CalendarUtils.calendarOf(null);
        calendar = cal;
        daysInWeek = cal.getMaximum(7);
        // The first day of the week comes from that calendar's locale settings.
        firstDayOfWeek = cal.getFirstDayOfWeek();
    }
    
    public WeekdayAdapter(int startDay) {
        Calendar cal;
        cal = CalendarUtils.calendarOf(null);
        calendar = cal;
        daysInWeek = cal.getMaximum(7);
        // startDay is taken as a Calendar day-of-week value from 1 to 7.
        firstDayOfWeek = startDay;
    }
    
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        int fieldValue;
        TextView textView;
        
        textView = (TextView) convertView;
        // A given convertView is reused and must then be a TextView.
        if (convertView == null) {
            textView = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.mtrl_calendar_day_of_week, parent, false);
        }
        
        // Same wrap as getItem: a first day of 7 (Saturday) at position 1 gives 8, which is shown
        // as 1 (Sunday).
        position += firstDayOfWeek;
        
        int days = daysInWeek;
        fieldValue = position;
        if (position > days) {
            fieldValue -= days;
        }
        
        Object[] args = new Object[1];
        Calendar calendar = this.calendar;
        calendar.set(7, fieldValue);
        
        Locale locale = textView.getResources().getConfiguration().locale;
        // The visible label uses the view's configured locale and the platform-dependent style.
        String dayOfWeekName = calendar.getDisplayName(7, displayStyle, locale);
        textView.setText(dayOfWeekName);
        
        String headerFormat = parent.getContext().getString(R.string.mtrl_picker_day_of_week_column_header);
        // The content description uses the full name (LONG, 2) in the default locale, inserted
        // into the column-header format string.
        String description = calendar.getDisplayName(7, 2, Locale.getDefault());
        args[0] = description;
        textView.setContentDescription(String.format(headerFormat, args));
        return textView;
    }
  }
