// Stand-in for MPAndroidChart's bar chart data: the data sets drawn, one after another.
package com.github.mikephil.charting.data;

public class BarData {
    private final BarDataSet[] mDataSets;

    public BarData(BarDataSet... dataSets) {
        mDataSets = dataSets;
    }

    public int getDataSetCount() {
        return mDataSets.length;
    }

    public BarDataSet getDataSetByIndex(int index) {
        return mDataSets[index];
    }
}
