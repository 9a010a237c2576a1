// Stands in for the Places SDK's AutocompleteActivity, the place search screen; only its error result code.
package com.google.android.libraries.places.widget;

import android.app.Activity;

public class AutocompleteActivity extends Activity {
    public static final int RESULT_ERROR = Activity.RESULT_FIRST_USER + 1;
}
