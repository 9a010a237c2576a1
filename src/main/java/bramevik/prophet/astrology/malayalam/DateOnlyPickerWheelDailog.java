/*
 * Builds a date-only picker dialog in code, with day, month and year wheels plus Set and Cancel
 * buttons, and reports the result to a caller-supplied listener. The constructor lays out the
 * views, positions the month and year wheels from the start calendar, then calls updateDays to
 * build a day wheel that fits them. Later changes to the month or year wheel call updateDays
 * again, so the day range and the selected day stay consistent. Set runs updateDays once more and
 * hands its calendar to the listener, while Cancel only notifies it.
 */
package bramevik.prophet.astrology.malayalam;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.wheel.ArrayWheelAdapter;
import com.wheel.NumericWheelAdapter;
import com.wheel.OnWheelChangedListener;
import com.wheel.WheelView;

import java.util.Calendar;

class DateOnlyPickerWheelDailog extends Dialog {

    /**
     * Kept so updateDays can build new day adapters after construction.
     */
    private final Context Mcontex;

    /**
     * The year wheel spans this many years either side of the current year, and updateDays uses
     * the same offset to turn a wheel index back into a year.
     */
    private final int NoOfYear = 100;

    public interface DatePickerListner {
        void OnDoneButton(Dialog dialog, Calendar datetime);

        void OnCancelButton(Dialog dialog);
    }


    /**
     * Month adapter that draws every label bold and colours the entry whose index equals
     * currentValue.
     */
    private class DateArrayAdapter extends ArrayWheelAdapter<String> {
        // Index of current item
        int currentItem;
        // Index of item to be highlighted
        int currentValue;

        public DateArrayAdapter(Context context, String[] items, int current) {
            super(context, items);
            currentValue = current;
            setTextSize(20);
        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            if (currentItem == currentValue) {
                view.setTextColor(0xFF0000F0);
            }
            view.setTypeface(null, Typeface.BOLD);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            // Records the index before delegating, so a configureTextView call made while building
            // this item compares the right index with currentValue.
            currentItem = index;
            return super.getItem(index, cachedView, parent);
        }
    }

    /**
     * Numeric counterpart of DateArrayAdapter, used for both the year and day wheels with the same
     * highlight rule.
     */
    private class DateNumericAdapter extends NumericWheelAdapter {
        // Index of current item
        int currentItem;
        // Index of item to be highlighted
        int currentValue;

        public DateNumericAdapter(Context context, int minValue, int maxValue, int current) {
            super(context, minValue, maxValue);
            currentValue = current;
            setTextSize(20);

        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            if (currentItem == currentValue) {
                view.setTextColor(0xFF0000F0);
            }
            view.setTypeface(null, Typeface.BOLD);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            currentItem = index;
            return super.getItem(index, cachedView, parent);
        }


    }


    public DateOnlyPickerWheelDailog(Context context, Calendar startdatetime, WheelDailogDatePicker.DatePickerListner datePickerListner) {
        super(context);
        Mcontex = context;

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout content = new LinearLayout(context);
        LinearLayout donelayout = new LinearLayout(context);

        Button donebtn = new Button(context);
        Button cancelbtn = new Button(context);
        donebtn.setText("Set");
        cancelbtn.setText("Cancel");

        WheelView dayPicker = new WheelView(context);
        WheelView monthPicker = new WheelView(context);
        WheelView yearPicker = new WheelView(context);


        // The day column gets weight 1.1 against 1 for the others, so it is slightly wider.
        content.addView(dayPicker, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT, 1.1f));
        content.addView(monthPicker, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT, 1f));
        content.addView(yearPicker, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT, 1f));

        // Android requires window features to be requested before setContentView, which runs
        // below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        donelayout.addView(donebtn, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT, 1f));
        donelayout.addView(cancelbtn, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT, 1f));

        donelayout.setPadding(5, 5, 5, 5);
        linearLayout.addView(content);
        linearLayout.addView(donelayout);
        setContentView(linearLayout);
        getWindow().setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);


        // Shared by the month and year wheels; the day wheel needs no listener because the day
        // cannot change the number of days in a month.
        OnWheelChangedListener wheelListener = new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateDays(yearPicker, monthPicker, dayPicker);

            }
        };

        int mMonth = startdatetime.get(Calendar.MONTH);
        String months[] = new String[]{"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
        // Highlight index 0, so Jan is coloured whatever the start month is.
        monthPicker.setViewAdapter(new DateArrayAdapter(context, months, 0));
        monthPicker.setCurrentItem(mMonth);
        // Listeners are attached only after the initial position is set, here and for the year, so
        // setup does not run updateDays before the year wheel has its adapter.
        monthPicker.addChangingListener(wheelListener);
        monthPicker.setCyclic(true);

        // year
        Calendar calendar = Calendar.getInstance();
        int mYear = startdatetime.get(Calendar.YEAR);
        int currentyear = calendar.get(Calendar.YEAR);
        // The index is the offset from the lowest year; for a start year 5 years before now the
        // index is 95.
        yearPicker.setViewAdapter(new DateNumericAdapter(context, currentyear - NoOfYear, currentyear + NoOfYear, 0));
        yearPicker.setCurrentItem(mYear - (currentyear - NoOfYear));
        yearPicker.addChangingListener(wheelListener);
        yearPicker.setCyclic(true);


        // day
        int mDay = startdatetime.get(Calendar.DAY_OF_MONTH);
        // The day adapter is built for the start month and year before the day is chosen, so mDay
        // - 1 lies inside the range, e.g. 1..30 for a 30-day month.
        updateDays(yearPicker, monthPicker, dayPicker);
        dayPicker.setCurrentItem(mDay - 1);
        dayPicker.setCyclic(true);


        donebtn.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-reads the final wheel positions and clamps the day again before reporting.
                Calendar newDateTime = updateDays(yearPicker, monthPicker, dayPicker);
                datePickerListner.OnDoneButton(DateOnlyPickerWheelDailog.this, newDateTime);
            }
        });

        cancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePickerListner.OnCancelButton(DateOnlyPickerWheelDailog.this);
            }
        });


    }

    /**
     * Converts the year index back with the same offset as the year adapter, rebuilds the day
     * wheel for the month's length, clamps the day into it and returns a Calendar with those three
     * fields set; the time of day stays that of the call.
     */
    Calendar updateDays(WheelView year, WheelView month, WheelView day) {
        Calendar calendar = Calendar.getInstance();
        int selectedYear = calendar.get(Calendar.YEAR) + (year.getCurrentItem() - NoOfYear);
        int[] monthDays = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        // Gregorian rule: divisible by 4 but not by 100, or divisible by 400, gives a 29-day
        // February.
        monthDays[1] = (selectedYear % 4 == 0 && selectedYear % 100 != 0) || selectedYear % 400 == 0 ? 29 : 28;
        int maxDays = monthDays[month.getCurrentItem()];
        day.setViewAdapter(new DateNumericAdapter(Mcontex, 1, maxDays, 0));
        // Moving from day 31 to a 30-day month lands on day 30, and from day 30 to a non-leap
        // February lands on 28.
        int curDay = Math.min(maxDays, day.getCurrentItem() + 1);
        day.setCurrentItem(curDay - 1, true);
        calendar.set(Calendar.YEAR, selectedYear);
        calendar.set(Calendar.MONTH, month.getCurrentItem());
        calendar.set(Calendar.DAY_OF_MONTH, curDay);
        return calendar;
    }


}
