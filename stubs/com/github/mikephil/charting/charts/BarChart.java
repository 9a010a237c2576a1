// Stand-in for MPAndroidChart's bar chart: bars side by side scaled to the highest, the value
// over each bar and its x label under it (turned upright), and the legend on top; a tap on a bar
// tells the listener its entry.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Puts every data set's bars in one row of equal slots, in list order rather than at their x
 * values as MPAndroidChart does, with no axes, grid or zoom; a tap is mapped back to the entry in
 * its slot and reported with an empty Highlight.
 */
public class BarChart extends BarLineChartBase<BarData> {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mContent = new RectF();

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(9 * getResources().getDisplayMetrics().scaledDensity);
    }

    private int barCount() {
        int n = 0;
        for (int i = 0; i < mData.getDataSetCount(); i++) n += mData.getDataSetByIndex(i).getEntryCount();
        return n;
    }

    private String label(BarEntry e) {
        // The x axis formatter must have been set here, since this stub has no fallback, unlike
        // MPAndroidChart, whose axis gives a default formatter when none is set.
        return mXAxis.getValueFormatter().getFormattedValue(e.getX(), mXAxis);
    }

    /** Leaves two lines on top for the legend and values, and room under the bars for the labels. */
    private RectF fitContent() {
        float line = mPaint.getFontSpacing(), labelWidth = 0;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            BarDataSet set = mData.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++)
                labelWidth = Math.max(labelWidth, mPaint.measureText(label(set.getEntryForIndex(j))));
        }
        mContent.set(0, 2 * line, getWidth(), getHeight() - labelWidth - line / 2);
        return mContent;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || barCount() == 0) return;
        float line = mPaint.getFontSpacing(), maxY = 0;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            BarDataSet set = mData.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) maxY = Math.max(maxY, set.getEntryForIndex(j).getY());
        }
        RectF content = fitContent();
        float slot = content.width() / barCount();
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setColor(Color.BLACK);
        canvas.drawText(mData.getDataSetByIndex(0).getLabel(), content.left, line, mPaint);
        int n = 0;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            BarDataSet set = mData.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++, n++) {
                BarEntry e = set.getEntryForIndex(j);
                float left = content.left + n * slot, centre = left + slot / 2;
                float top = content.bottom - (maxY > 0 ? e.getY() / maxY * content.height() : 0);
                mPaint.setColor(Color.rgb(65, 105, 255));
                canvas.drawRect(left + slot * 0.1f, top, left + slot * 0.9f, content.bottom, mPaint);
                mPaint.setColor(Color.BLACK);
                mPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(set.getValueFormatter().getFormattedValue(e.getY(), e, i, mViewPortHandler), centre, top - line / 4, mPaint);
                mPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.save();
                canvas.rotate(-90, centre, content.bottom + line / 4);
                canvas.drawText(label(e), centre, content.bottom + line / 4 + line / 3, mPaint);
                canvas.restore();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData == null || mSelectionListener == null) return super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            RectF content = fitContent();
            int slot = content.width() > 0 ? (int) Math.floor((event.getX() - content.left) / (content.width() / barCount())) : -1;
            for (int i = 0; i < mData.getDataSetCount() && slot >= 0; i++) {
                BarDataSet set = mData.getDataSetByIndex(i);
                if (slot < set.getEntryCount()) {
                    BarEntry e = set.getEntryForIndex(slot);
                    mSelectionListener.onValueSelected(e, new Highlight());
                    return true;
                }
                slot -= set.getEntryCount();
            }
            mSelectionListener.onNothingSelected();
        }
        return true;
    }
}
