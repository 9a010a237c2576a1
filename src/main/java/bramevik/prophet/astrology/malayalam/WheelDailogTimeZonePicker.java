/*
 * Shows a dialog with one wheel of 32 labeled time zones and preselects the first label that
 * contains the caller's default text. On Set it reports both the chosen index and its label
 * through TimeZonePickerListner. The label list is read both to seed the wheel and, in the click
 * handler, to turn the index back into text, so its order defines the index the listener receives.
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
import com.wheel.WheelView;

public class WheelDailogTimeZonePicker extends Dialog
{
	private final Context Mcontex;
    public WheelDailogTimeZonePicker(Context context,String defalutTimezone,final TimeZonePickerListner tzp) {
            super(context);
            Mcontex = context;
            
            LinearLayout thisLayout = new LinearLayout(context);
            thisLayout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout datePickerLayout=new LinearLayout(context);
            LinearLayout btnLayout=new LinearLayout(context);
            Button btn=new Button(context);
            btn.setText("Set");
            
            final WheelView timezone = new WheelView(context);

            LinearLayout.LayoutParams mLayoutParams=new TableLayout.LayoutParams(
            		                          LinearLayout.LayoutParams.FILL_PARENT, 
            		                          LinearLayout.LayoutParams.WRAP_CONTENT,
            		                          (float)1.0);
            datePickerLayout.addView(timezone,mLayoutParams);
            // Requested before setContentView below, which Android requires for window features.
            this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
            btnLayout.addView(btn,new TableLayout.LayoutParams(
    	                          LinearLayout.LayoutParams.FILL_PARENT, 
    	                          LinearLayout.LayoutParams.WRAP_CONTENT,
    	                          (float)1.0));
            btnLayout.setPadding(20, 20, 20, 20);
            // Adds a 5-pixel inset around the wheel's row.
            datePickerLayout.setPadding(5, 5, 5, 5);
            thisLayout.addView(datePickerLayout);
            thisLayout.addView(btnLayout);
            this.setContentView(thisLayout);
            this.getWindow().setLayout(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // Each label starts with its offset and ends with an abbreviation, so a default can
            // match either part. Positive offsets come first and negative ones after, so the
            // cyclic wheel wraps from GMT-1:00 back to GMT+0:00.
            String timeZonesList[] ={
            		"GMT+0:00, Greenwich Mean Time(GMT)",
            		"GMT+0:00, Universal Coordinated Time(UTC)",
            		"GMT+1:00, European Central Time(ECT)",
            		"GMT+2:00, Eastern European Time(EET)",
            		"GMT+2:00, (Arabic) Egypt Standard Time(ART)",
            		"GMT+3:00, Eastern African Time(EAT)",
            		"GMT+3:30, Middle East Time(MET)",
            		"GMT+4:00, Near East Time(NET)",
            		"GMT+5:00, Pakistan Lahore Time(PLT)",
            		"GMT+5:30, India Standard Time(IST)",
            		"GMT+6:00, Bangladesh Standard Time(BST)",
            		"GMT+7:00, Vietnam Standard Time(VST)",
            		"GMT+8:00, China Taiwan Time(CTT)",
            		"GMT+9:00, Japan Standard Time(JST)",
            		"GMT+9:30, Australia Central Time(ACT)",
            		"GMT+10:00, Australia Eastern Time(AET)",
            		"GMT+11:00, Solomon Standard Time(SST)",
            		"GMT+12:00, New Zealand Standard Time(NST)",
            		"GMT-11:00, Midway Islands Time(MIT)",
            		"GMT-10:00, Hawaii Standard Time(HST)",
            		"GMT-9:00, Alaska Standard Time(AST)",
            		"GMT-8:00, Pacific Standard Time(PST)",
            		"GMT-7:00, Phoenix Standard Time(PNT)",
            		"GMT-7:00, Mountain Standard Time(MST)",
            		"GMT-6:00, Central Standard Time(CST)",
            		"GMT-5:00, Eastern Standard Time(EST)",
            		"GMT-5:00, Indiana Eastern Standard Time(IET)",
            		"GMT-4:00, Puerto Rico and US Virgin Islands Time(PRT)",
            		"GMT-3:30, Canada Newfoundland Time(CNT)",
            		"GMT-3:00, Argentina Standard Time(AGT)",
            		"GMT-3:00, Brazil Eastern Time(BET)",
            		"GMT-1:00, Central African Time(CAT)"};
            timezone.setViewAdapter(new TimezoneArrayAdapter(context,timeZonesList,0));
            
            // Substring search for the first matching label: "IST" or "GMT+5:30" gives 9, and
            // "GMT+2:00" gives 3 because the earlier of two equal offsets wins. If nothing
            // matches, tzIndex ends at 32, the list length, which is one past the last index. A
            // null default throws NullPointerException from contains.
            int tzIndex=0;
            for(int i=0;i<timeZonesList.length;i++)
            {
            	if(timeZonesList[i].contains(defalutTimezone))break;
            	else tzIndex++;
            }
            timezone.setCurrentItem(tzIndex);
            timezone.setCyclic(true);
            
            btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The index and the label both come from the wheel's current position, so they
					// agree. The dialog stays open and is handed to the listener.
					tzp.OnDoneButton(WheelDailogTimeZonePicker.this,timezone.getCurrentItem(),timeZonesList[timezone.getCurrentItem()]);
				}
	        });
            
            
    }
   /**
    * Label adapter with bold size-20 text. getItem stores the requested index in currentItem, and
    * configureTextView colors the text opaque blue when it equals currentValue, which is 0 here.
    * The first GMT label is therefore highlighted whatever the default is.
    */
   private class TimezoneArrayAdapter extends ArrayWheelAdapter<String> {
            // Index of current item
            int currentItem;
            // Index of item to be highlighted
            int currentValue;

            public TimezoneArrayAdapter(Context context, String[] items, int current) {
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
     * Callback receiving the dialog plus the chosen index and its full label text.
     */
    public interface TimeZonePickerListner {
        void OnDoneButton(Dialog datedialog,int selectedIndex,String selectedTimezone);
        void OnCancelButton(Dialog datedialog);
    }
}
