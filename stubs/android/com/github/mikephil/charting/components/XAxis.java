// Plain stand-in for MPAndroidChart v2 (com.github.PhilJay:MPAndroidChart), which is not served here.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    /**
     * The library's enum also has BOTTOM, BOTH_SIDED and TOP_INSIDE, which this stub leaves out.
     */
    public enum XAxisPosition {
        TOP, BOTTOM_INSIDE
    }

    private XAxisPosition position = XAxisPosition.TOP;
    private float labelRotationAngle = 0f;

    public XAxisPosition getPosition() {
        return position;
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public float getLabelRotationAngle() {
        return labelRotationAngle;
    }

    public void setLabelRotationAngle(float angle) {
        labelRotationAngle = angle;
    }
}
