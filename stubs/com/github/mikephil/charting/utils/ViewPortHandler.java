// Stand-in for MPAndroidChart's view port, handed to value formatters; the app reads nothing from it.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
