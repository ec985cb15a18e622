// Plain stand-in for MPAndroidChart v2 (com.github.PhilJay:MPAndroidChart), which is not served here.
package com.github.mikephil.charting.formatter;

public interface ValueFormatter {
    String getFormattedValue(float value);
}
