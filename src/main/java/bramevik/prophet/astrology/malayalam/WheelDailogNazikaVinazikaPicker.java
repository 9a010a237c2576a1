/*
 * Shows a dialog of three wheels: a four-way starting-point choice and two 0–59 counters for
 * nazika and vinazika. The constructor seeds each wheel with the value passed in, and the Set
 * button hands the three wheel indices unchanged to NazikaVinazikaPickerListner. Both counters
 * start at 0 and the choice list is indexed from 0, so each index is the value itself and no
 * offset is applied anywhere.
 */
package bramevik.prophet.astrology.malayalam;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.wheel.ArrayWheelAdapter;
import com.wheel.NumericWheelAdapter;
import com.wheel.WheelView;

public class WheelDailogNazikaVinazikaPicker extends Dialog
{
	private final int NoOfYear=100;
	private final Context Mcontex;
    /**
     * startingPoint must be 0 to 3, an index into the four labels, and nazika and vinazika must
     * each be 0 to 59.
     */
    public WheelDailogNazikaVinazikaPicker(Context context,int startingPoint,int nazika,int vinazika,final NazikaVinazikaPickerListner dtp) {
            super(context);
            Mcontex = context;
            LinearLayout thisLayout = new LinearLayout(context);
            thisLayout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout datePickerLayout=new LinearLayout(context);
            LinearLayout btnLayout=new LinearLayout(context);
            Button btn=new Button(context);
            btn.setText("Set");
            
            final WheelView startingPointWheel = new WheelView(context);
            final WheelView nazikaWheel = new WheelView(context);
            final WheelView vinazikaWheel = new WheelView(context);
            // All three wheels get weight 1.0, so they share the row width evenly.
            LinearLayout.LayoutParams mLayoutParams1=new TableLayout.LayoutParams(
	                          							LinearLayout.LayoutParams.FILL_PARENT, 
	                          							LinearLayout.LayoutParams.WRAP_CONTENT,
	                          							(float)1.0);
            datePickerLayout.addView(startingPointWheel,mLayoutParams1);
            datePickerLayout.addView(nazikaWheel,new TableLayout.LayoutParams(
	                          							LinearLayout.LayoutParams.FILL_PARENT, 
	                          							LinearLayout.LayoutParams.WRAP_CONTENT,
	                          							(float)1.0));
            datePickerLayout.addView(vinazikaWheel,new TableLayout.LayoutParams(
	                          							LinearLayout.LayoutParams.FILL_PARENT, 
	                          							LinearLayout.LayoutParams.WRAP_CONTENT,
	                          							(float)1.0));
            btnLayout.addView(btn,new TableLayout.LayoutParams(
    	                          LinearLayout.LayoutParams.FILL_PARENT, 
    	                          LinearLayout.LayoutParams.WRAP_CONTENT,
    	                          (float)1.0));
            btnLayout.setPadding(20, 20, 20, 20);
            thisLayout.addView(datePickerLayout);
            thisLayout.addView(btnLayout);
            this.setContentView(thisLayout);
            // Full-width window whose height follows the wheels and button.
            this.getWindow().setLayout(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
          
            
            // The order fixes the index passed in and reported back: index 0 is the first label
            // and 3 the last.
            String startingPointList[] ={"ഉദ+", "അസ+", "ഉദ-", "അസ-"};
            startingPointWheel.setViewAdapter(new DateArrayAdapter(context,startingPointList,0));
            startingPointWheel.setCurrentItem(startingPoint);
            // Cyclic, so scrolling past the fourth label wraps to the first.
            startingPointWheel.setCyclic(true);
            
            // The index equals the value, so nazika 45 is index 45, and cyclic scrolling wraps 59
            // around to 0; the vinazika wheel below works the same way.
            nazikaWheel.setViewAdapter(new DateNumericAdapter(context, 0, 59, 0));
            nazikaWheel.setCurrentItem(nazika);
            nazikaWheel.setCyclic(true);
            
            vinazikaWheel.setViewAdapter(new DateNumericAdapter(context, 0, 59, 0));
            vinazikaWheel.setCurrentItem(vinazika);
            vinazikaWheel.setCyclic(true);
            
            
            btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Nothing here dismisses the dialog; the listener receives it with the three
					// indices, for example 2, 12 and 30 for the third label, nazika 12 and
					// vinazika 30.
					dtp.OnDoneButton(WheelDailogNazikaVinazikaPicker.this,startingPointWheel.getCurrentItem(), nazikaWheel.getCurrentItem(), vinazikaWheel.getCurrentItem());
				}
	        });
               
    }
   /**
    * Label adapter with bold size-18 text. getItem stores the requested index in currentItem, and
    * configureTextView colors the text opaque blue when it equals currentValue, which is 0 here,
    * so the first label is marked.
    */
   private class DateArrayAdapter extends ArrayWheelAdapter<String> {
            // Index of current item
            int currentItem;
            // Index of item to be highlighted
            int currentValue;

            public DateArrayAdapter(Context context, String[] items, int current) {
                    super(context, items);                                
                    this.currentValue = current;
                    setTextSize(18);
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
     * Numeric counterpart for the two 0–59 wheels; with current 0, the value 0 is the highlighted
     * entry.
     */
    private class DateNumericAdapter extends NumericWheelAdapter {
            // Index of current item
            int currentItem;
            // Index of item to be highlighted
            int currentValue;

            public DateNumericAdapter(Context context, int minValue, int maxValue, int current) {
                    super(context, minValue, maxValue);                                
                    this.currentValue = current;
                    setTextSize(18);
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
     * Callback receiving the dialog, the starting-point index and the two counter values.
     */
    public interface NazikaVinazikaPickerListner {
        void OnDoneButton(Dialog datedialog,int startingPoint,int nazika,int vinazika);
    }
}
