/*
 * Shows a dialog of three wheels for day, month and year, seeded from the integers passed in, and
 * reports the picked values through MalDatePickerListner when Set is pressed. The wheels are
 * independent, so the day range stays 1 to 32 whatever month is chosen. Year and day map index to
 * value by a fixed offset that is applied on seeding and undone in the Set handler. The month is
 * reported as its raw wheel index.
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
import com.wheel.WheelView;

import java.util.Calendar;

public class WheelDailogMalDatePicker extends Dialog
{
	/**
	 * Read only in the Set handler's year arithmetic, where subtracting it and adding 1194 nets
	 * +1094.
	 */
	private final int NoOfYear=100;
	private final Context Mcontex;
    public WheelDailogMalDatePicker(Context context,int year,int month,int day,final MalDatePickerListner dtp) {
            super(context);
            Mcontex = context;
            
            LinearLayout thisLayout = new LinearLayout(context);
            thisLayout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout datePickerLayout=new LinearLayout(context);
            LinearLayout btnLayout=new LinearLayout(context);
            Button btn=new Button(context);
            btn.setText("Set");
            
            final WheelView month1 = new WheelView(context);
            final WheelView year1 = new WheelView(context);
            final WheelView day1 = new WheelView(context);
            // The weights split the row: day gets 1.1, month and year get 1.0 each.
            LinearLayout.LayoutParams mLayoutParams=new TableLayout.LayoutParams(
            		                          LinearLayout.LayoutParams.FILL_PARENT, 
            		                          LinearLayout.LayoutParams.WRAP_CONTENT,
            		                          (float)1.1);
            LinearLayout.LayoutParams mLayoutParams1=new TableLayout.LayoutParams(
	                          							LinearLayout.LayoutParams.FILL_PARENT, 
	                          							LinearLayout.LayoutParams.WRAP_CONTENT,
	                          							(float)1.0);
            datePickerLayout.addView(day1,mLayoutParams);
            datePickerLayout.addView(month1,mLayoutParams1);
            datePickerLayout.addView(year1,new TableLayout.LayoutParams(
	                          							LinearLayout.LayoutParams.FILL_PARENT, 
	                          							LinearLayout.LayoutParams.WRAP_CONTENT,
	                          							(float)1.0));
            // Must come before setContentView below, because Android refuses window features once
            // content is set.
            this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
            btnLayout.addView(btn,new TableLayout.LayoutParams(
    	                          LinearLayout.LayoutParams.FILL_PARENT, 
    	                          LinearLayout.LayoutParams.WRAP_CONTENT,
    	                          (float)1.0));
            btnLayout.setPadding(20, 20, 20, 20);
            thisLayout.addView(datePickerLayout);
            thisLayout.addView(btnLayout);
            this.setContentView(thisLayout);
            this.getWindow().setLayout(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // month
            String months[] ={"\u0d1a\u0d3f\u0d19\u0d4d\u0d19\u0d02", "\u0d15\u0d28\u0d4d\u0d28\u0d3f",
                    "\u0d24\u0d41\u0d32\u0d3e\u0d02", "\u0d35\u0d43\u0d36\u0d4d\u0d1a\u0d3f\u0d15\u0d02",
                    "\u0d27\u0d28\u0d41", "\u0d2e\u0d15\u0d30\u0d02", "\u0d15\u0d41\u0d02\u0d2d\u0d02",
                    "\u0d2e\u0d40\u0d28\u0d02", "\u0d2e\u0d47\u0d1f\u0d02", "\u0d07\u0d1f\u0d35\u0d02",
                    "\u0d2e\u0d3f\u0d25\u0d41\u0d28\u0d02", "\u0d15\u0d7c\u0d15\u0d4d\u0d15\u0d3f\u0d1f\u0d15\u0d02"};
            month1.setViewAdapter(new DateArrayAdapter(context,months,0));
            // month is 1-based on input, so month 1 selects index 0.
            month1.setCurrentItem(month-1);
            month1.setCyclic(true);
            // year
            Calendar calendar = Calendar.getInstance();
            // Years 1094 to 1294, so a year of 1200 lands on index 106. A year outside that range
            // falls outside the wheel's indices.
            year1.setViewAdapter(new DateNumericAdapter(context,1094,1294, 0));
            year1.setCurrentItem(year-1094);
            year1.setCyclic(true);
            
            // Day values run from 1 to 32 for every month, and day 1 is index 0.
            day1.setViewAdapter(new DateNumericAdapter(context, 1, 32, 0));
            day1.setCurrentItem(day-1);
            day1.setCyclic(true);
            
            btn.setOnClickListener(new View.OnClickListener() {
				// Year index 106 reports 106 - 100 + 1194 = 1200. The month goes out as the
				// 0-based index, so seeding with month 3 and pressing Set unchanged reports 2,
				// while the day is converted back to 1-based.
				@Override
				public void onClick(View v) {
					// wheel index 0 is the year 1094
					dtp.OnDoneButton(WheelDailogMalDatePicker.this,year1.getCurrentItem()-NoOfYear+1194, month1.getCurrentItem(), day1.getCurrentItem()+1);
				}
	        });
               
    }
   /**
    * Adapter for the month labels with bold size-20 text. getItem records the requested index in
    * currentItem, and configureTextView turns the text opaque blue when that index equals
    * currentValue, which is 0 here, so the first month label is highlighted.
    */
   private class DateArrayAdapter extends ArrayWheelAdapter<String> {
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
     * Gives the same highlighting to the numeric year and day wheels; with current 0, year 1094
     * and day 1 are the highlighted entries.
     */
    private class DateNumericAdapter extends NumericWheelAdapter {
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

    /**
     * Receives the dialog with the year, the 0-based month index and the 1-based day.
     */
    public interface MalDatePickerListner {
        void OnDoneButton(Dialog datedialog,int year,int Month,int date);
    }
}
