/*
 * Turns chart x values, read as day counts, into labels such as "Feb 09" by splitting off years of
 * 365.25 days and then walking the month lengths.
 */
package bramevik.prophet.astrology.malayalam;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

class DayAxisValueFormatter implements IAxisValueFormatter {

    private final BarLineChartBase<?> chart;
    protected String[] mMonths = new String[]{
            "Jan", "Feb", "Mar", "Apr", "May", "Jun",
            "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"
    };

    public DayAxisValueFormatter(BarLineChartBase<?> chart) {
        this.chart = chart;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return DaysToDateString((int) value);
    }

    private String DaysToDateString(int days) {
        byte Days[] = new byte[]{31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        int AddDays = days;
        // Example: 40 gives year 1, then 40 - 31 = 9 days into February, so "Feb 09"; 0 matches no
        // month and falls back to "Dec 31". Every fourth year count gets a 29-day February.
        int noofyears = (int) (AddDays / 365.25) + 1;
        AddDays = AddDays - (int) ((noofyears - 1) * 365.25);
        // add leap year
        int ypar = noofyears % 4;

        if (ypar == 0)
            Days[1] = 29;

        int mindex;
        for (mindex = 0; mindex < 12; mindex++) {
            if (AddDays > Days[mindex])
                AddDays = AddDays - Days[mindex];
            else
                break;
        }
        mindex = AddDays > 0 ? mindex + 1 : mindex;
        int dindex = mindex == 0 ? 31 : AddDays;
        mindex = mindex == 0 ? 12 : mindex;

        return mMonths[mindex - 1] + " " + String.format("%02d", dindex);
    }


}
