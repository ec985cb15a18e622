// Plain stand-in for MPAndroidChart v2 (com.github.PhilJay:MPAndroidChart), which is not served here.
// The x labels and the data sets of a chart (v2: data built from x labels and a data set).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T extends DataSet<? extends Entry>> {

    private final List<String> xVals;
    private final List<T> dataSets = new ArrayList<>();
    private ValueFormatter valueFormatter;

    public ChartData(List<String> xVals, T dataSet) {
        this.xVals = xVals;
        dataSets.add(dataSet);
    }

    public List<String> getXVals() {
        return xVals;
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    /**
     * Kept here; the library sets it on every data set.
     */
    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }
}
