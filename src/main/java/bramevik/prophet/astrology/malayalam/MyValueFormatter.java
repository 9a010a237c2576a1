/*
 * Formats MPAndroidChart values as whole numbers with grouping separators, ignoring the entry,
 * data-set and viewport arguments.
 */
package bramevik.prophet.astrology.malayalam;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

class MyValueFormatter implements IValueFormatter {

    private final DecimalFormat mFormat;

    public MyValueFormatter() {
        // The pattern has no fraction digits, so 1234.6 prints as "1,235" in a comma-grouping
        // locale.
        mFormat = new DecimalFormat("###,###,##0");
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return mFormat.format(value);
    }
}
