/*
 * Shows a dialog of five side-by-side wheels for day, month, year, hour and minute, seeded from a
 * Calendar, and reports the picked moment through DatePickerListner when Set is pressed.
 * updateDays is the hub: it rebuilds the day wheel for the chosen month and year, clamps the day,
 * and builds the result Calendar from all five wheels. It runs once during setup, again on every
 * month or year change, and once more on Set, so the day wheel keeps matching the month on screen.
 * The year wheel is offset by NoOfYear from the current year, and updateDays undoes that same
 * offset.
 */
package bramevik.prophet.astrology.malayalam;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.wheel.ArrayWheelAdapter;
import com.wheel.NumericWheelAdapter;
import com.wheel.OnWheelChangedListener;
import com.wheel.WheelView;

import java.util.Calendar;

public class WheelDailogDatePicker extends Dialog
{
	/**
	 * Half-width of the year wheel: it spans the current year minus to plus this many years, so
	 * index NoOfYear is the current year.
	 */
	private final int NoOfYear=100;
	/**
	 * Kept so updateDays can build new day adapters after construction.
	 */
	private final Context Mcontex;
    public WheelDailogDatePicker(Context context,Calendar selectedDate,final DatePickerListner dtp) {
            super(context);
            Mcontex = context;
            
            LinearLayout thisLayout = new LinearLayout(context);
            thisLayout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout datePickerLayout=new LinearLayout(context);
            LinearLayout btnLayout=new LinearLayout(context);
            Button btn=new Button(context);
            btn.setText("Set");
            
            WheelView month = new WheelView(context);
            WheelView year = new WheelView(context);
            WheelView day = new WheelView(context);
            WheelView hour = new WheelView(context);
            WheelView min = new WheelView(context);
            // TableLayout.LayoutParams is a LinearLayout.LayoutParams subclass, and the last
            // argument is the weight. Day, hour and minute (1.1) therefore get slightly more of
            // the row's width than month and year (1.0).
            LinearLayout.LayoutParams mLayoutParams=new TableLayout.LayoutParams(
            		                          LinearLayout.LayoutParams.FILL_PARENT, 
            		                          LinearLayout.LayoutParams.WRAP_CONTENT,
            		                          (float)1.1);
            LinearLayout.LayoutParams mLayoutParams1=new TableLayout.LayoutParams(
	                          							LinearLayout.LayoutParams.FILL_PARENT, 
	                          							LinearLayout.LayoutParams.WRAP_CONTENT,
	                          							(float)1.0);
            LinearLayout.LayoutParams mLayoutParams2=new TableLayout.LayoutParams(
	                          							LinearLayout.LayoutParams.FILL_PARENT, 
	                          							LinearLayout.LayoutParams.WRAP_CONTENT,
	                          							(float)1.1);
            LinearLayout.LayoutParams mLayoutParams3=new TableLayout.LayoutParams(
	                          							LinearLayout.LayoutParams.FILL_PARENT, 
	                          							LinearLayout.LayoutParams.WRAP_CONTENT,
	                          							(float)1.1);
            datePickerLayout.addView(day,mLayoutParams);
            datePickerLayout.addView(month,mLayoutParams1);
            datePickerLayout.addView(year,new TableLayout.LayoutParams(
	                          							LinearLayout.LayoutParams.FILL_PARENT, 
	                          							LinearLayout.LayoutParams.WRAP_CONTENT,
	                          							(float)1.0));
            datePickerLayout.addView(hour,mLayoutParams2);
            datePickerLayout.addView(min,mLayoutParams3);
            // Must come before setContentView below, because Android refuses window features
            // requested once content is set.
            this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
            btnLayout.addView(btn,new TableLayout.LayoutParams(
    	                          LinearLayout.LayoutParams.FILL_PARENT, 
    	                          LinearLayout.LayoutParams.WRAP_CONTENT,
    	                          (float)1.0));
            btnLayout.setPadding(20, 20, 20, 20);
            thisLayout.addView(datePickerLayout);
            thisLayout.addView(btnLayout);
            this.setContentView(thisLayout);
            // Stretches the dialog window to full width while its height follows the wheels and
            // button.
            this.getWindow().setLayout(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // refreshes the day wheel when month or year changes
            OnWheelChangedListener dateUpdater = new OnWheelChangedListener() {
                    @Override
                    public void onChanged(WheelView wheel, int oldValue, int newValue) {
                            updateDays(year, month, day,hour,min);
                    }
            };
          
            
            // Calendar.MONTH is 0-based, matching the index into months below, so Jan is index 0.
            int curMonth =selectedDate.get(Calendar.MONTH);
            String months[] ={"Jan", "Feb", "Mar", "Apr", "May", "Jun","Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
            month.setViewAdapter(new DateArrayAdapter(context,months,0));
            month.setCurrentItem(curMonth);
            month.addChangingListener(dateUpdater); 
            month.setCyclic(true);
            // year
            Calendar calendar = Calendar.getInstance();
            int curYear=selectedDate.get(Calendar.YEAR);
            int calendarYear=calendar.get(Calendar.YEAR);
            // Example: in 2024 the wheel runs from 1924 to 2124 and index 0 is 1924, so a selected
            // year of 1990 lands on index 1990 - 1924 = 66. A selected year more than NoOfYear
            // away from today falls outside the wheel's indices.
            year.setViewAdapter(new DateNumericAdapter(context,calendarYear-NoOfYear,calendarYear + NoOfYear, 0));
            year.setCurrentItem(curYear-(calendarYear-NoOfYear));
            year.addChangingListener(dateUpdater);
            year.setCyclic(true);
            
            int curDay=selectedDate.get(Calendar.DAY_OF_MONTH);
            // Runs before the day is set so the day wheel already holds the right number of
            // entries for the selected month and year; the returned Calendar is not needed here.
            updateDays(year, month, day,hour,min);
            // DAY_OF_MONTH is 1-based while the wheel index is 0-based.
            day.setCurrentItem(curDay-1);
            day.setCyclic(true);
            
            int curHour=selectedDate.get(Calendar.HOUR_OF_DAY);
            // The index equals the hour because the range starts at 0; the same holds for minutes
            // below.
            DateNumericAdapter mDateNumericAdapter=new DateNumericAdapter(context, 0, 23, 0);
            hour.setViewAdapter(mDateNumericAdapter);
            hour.setCurrentItem(curHour);
            hour.setCyclic(true);
            
            int curMin=selectedDate.get(Calendar.MINUTE);
            DateNumericAdapter mDateNumericAdapter1=new DateNumericAdapter(context, 0, 59, 0);
            min.setViewAdapter(mDateNumericAdapter1);
            min.setCurrentItem(curMin);
            min.setCyclic(true);
            
            btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Going through updateDays again builds the Calendar from the wheels' current
					// positions. Nothing here dismisses the dialog, which is handed to the
					// listener along with the date.
					Calendar selectedDate=updateDays(year, month, day,hour,min);
					dtp.OnDoneButton(WheelDailogDatePicker.this, selectedDate);
				}
	        });
               
    }
   /**
    * Month-name adapter with bold size-20 text. getItem records the requested index in
    * currentItem, and configureTextView colors the text opaque blue when it equals currentValue;
    * the only use here passes 0, so Jan is highlighted.
    */
   static class DateArrayAdapter extends ArrayWheelAdapter<String> {
            // Index of current item
            int currentItem;
            // Index of item to be highlighted
            int currentValue;

            public DateArrayAdapter(Context context, String[] items, int current) {
                    super(context, items);                                
                    this.currentValue = current;
                    setTextSize(20);
            }

            @Override
            protected void configureTextView(TextView view) {
                    super.configureTextView(view);
                    if (currentItem == currentValue) {
                            view.setTextColor(0xFF0000F0);
                    }
                    view.setTypeface(null,Typeface.BOLD);                        
            }

            @Override
            public View getItem(int index, View cachedView, ViewGroup parent) {
                    currentItem = index;
                    return super.getItem(index, cachedView, parent);
            }
    }
	
    /**
     * Numeric counterpart used for the year, day, hour and minute wheels. With current 0, the
     * first value of each range is the highlighted one: 1 for days and 0 for hours and minutes.
     */
    protected static class DateNumericAdapter extends NumericWheelAdapter {
            // Index of current item
            int currentItem;
            // Index of item to be highlighted
            int currentValue;

            public DateNumericAdapter(Context context, int minValue, int maxValue, int current) {
                    super(context, minValue, maxValue);                                
                    this.currentValue = current;
                    setTextSize(20);
            }

            @Override
            protected void configureTextView(TextView view) {
                    super.configureTextView(view);
                    if (currentItem == currentValue) {
                            view.setTextColor(0xFF0000F0);
                    }
                    view.setTypeface(null,Typeface.BOLD);                        
            }

            @Override
            public View getItem(int index, View cachedView, ViewGroup parent) {
                    currentItem = index;
                    return super.getItem(index, cachedView, parent);
            }
    }
	
    // Updates day wheel. Sets max days according to selected month and year
    Calendar updateDays(WheelView year, WheelView month, WheelView day, WheelView hour, WheelView min) {
    	Calendar calendar = Calendar.getInstance();
    	// Inverts the offset used when the year wheel was seeded: with a current year of 2024,
    	// index 100 gives 2024 and index 0 gives 1924.
    	int yearnum=calendar.get(Calendar.YEAR)+(year.getCurrentItem()-NoOfYear);
        // -1 marks February, whose length depends on the year.
        int maxDays = new int[] {31, -1, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31}[month.getCurrentItem()];
        if (maxDays==-1)
        {
            // Gregorian leap rule: 2024 gives 29, 1900 gives 28 because it is divisible by 100 but
            // not by 400, and 2000 gives 29.
            maxDays=((yearnum%4==0 && yearnum%100!=0) || yearnum%400==0)?29:28;
        }
        // A fresh adapter replaces the old one on each call, so the day wheel shows exactly 1 to
        // maxDays.
        day.setViewAdapter(new DateNumericAdapter(Mcontex, 1, maxDays, 0));
        // Clamps the previous day to the new month: day 31 (index 30) moved to April becomes 30,
        // index 29.
        int curDay = Math.min(maxDays, day.getCurrentItem() + 1);
        day.setCurrentItem(curDay-1, true);
        // Build the selected date
        calendar.set(Calendar.YEAR, yearnum);
        calendar.set(Calendar.MONTH, month.getCurrentItem());
        calendar.set(Calendar.DAY_OF_MONTH, curDay);
        calendar.set(Calendar.HOUR_OF_DAY, hour.getCurrentItem());
        calendar.set(Calendar.MINUTE, min.getCurrentItem());
        return calendar;
   }

    /**
     * Callback for the dialog's result; OnDoneButton receives the dialog and the Calendar built by
     * updateDays.
     */
    public interface DatePickerListner {
        void OnDoneButton(Dialog datedialog,Calendar calendar);
        void OnCancelButton(Dialog datedialog);
    }
}
