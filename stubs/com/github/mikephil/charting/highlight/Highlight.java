// Stand-in for MPAndroidChart's highlight of a tapped entry; the app reads nothing from it.
package com.github.mikephil.charting.highlight;

/**
 * Carries no x, y or data set index, unlike MPAndroidChart's Highlight.
 */
public class Highlight {
}
