// Stands in for the Places SDK's AutocompleteActivity, the place search screen. No served package
// turns a place name into coordinates, so the user types the name, latitude and longitude (degrees,
// + north/east) and presses the button, which returns them as the Place (EXTRA_PLACE, RESULT_OK);
// leaving it otherwise returns no place. Its views are built in code, since stubs/ has no resources.
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;

public class AutocompleteActivity extends Activity {
    /**
     * Never returned by this stub, while the Places SDK's screen returns it with a Status on
     * failure.
     */
    public static final int RESULT_ERROR = Activity.RESULT_FIRST_USER + 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        EditText name = field(form, "Place name", InputType.TYPE_CLASS_TEXT);
        int number = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED;
        EditText latitude = field(form, "Latitude (degrees, + north)", number);
        EditText longitude = field(form, "Longitude (degrees, + east)", number);
        Button use = new Button(this);
        use.setText("Use this place");
        use.setOnClickListener(v -> {
            try {
                LatLng latLng = new LatLng(Double.parseDouble(latitude.getText().toString()), Double.parseDouble(longitude.getText().toString()));
                if (name.getText().toString().trim().isEmpty() || Math.abs(latLng.latitude) > 90 || Math.abs(latLng.longitude) > 180)
                    throw new NumberFormatException();
                setResult(RESULT_OK, new Intent().putExtra(Autocomplete.EXTRA_PLACE, new Place(name.getText().toString().trim(), latLng)));
                finish();
            } catch (NumberFormatException e) {
                Toast.makeText(this, "A name, and latitude and longitude in degrees", Toast.LENGTH_LONG).show();
            }
        });
        form.addView(use);
        setContentView(form);
        setTitle("Search place");
    }

    private EditText field(LinearLayout form, String hint, int inputType) {
        EditText field = new EditText(this);
        field.setHint(hint);
        field.setInputType(inputType);
        form.addView(field);
        return field;
    }
}
