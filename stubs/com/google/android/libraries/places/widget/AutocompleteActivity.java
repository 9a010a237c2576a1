// Stands in for the Places SDK's AutocompleteActivity, the place search screen: a plain empty screen
// that returns no place when left, and its error result code.
package com.google.android.libraries.places.widget;

import android.app.Activity;

public class AutocompleteActivity extends Activity {
    public static final int RESULT_ERROR = Activity.RESULT_FIRST_USER + 1;
}
