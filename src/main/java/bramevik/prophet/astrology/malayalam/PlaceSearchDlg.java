/*
 * A dialog for picking a place. The user can type with suggestions from a local place database or
 * open the Google Places autocomplete overlay. The chosen text goes back through
 * OnPlaceChangeListener together with the Sex value the dialog was built with. onCreate reads the
 * arguments stored by newInstance, onViewCreated wires the text field and buttons, and onResume
 * stretches the window to the display width. When the overlay returns a place, onActivityResult
 * builds a place string from the name, scaled coordinates and a time-zone lookup, puts it in the
 * field, and offers a Snackbar action to save it locally. The listener must be set before Select
 * is tapped, because the click calls it directly.
 */
package bramevik.prophet.astrology.malayalam;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;

public class PlaceSearchDlg extends DialogFragment {

    /**
     * Coordinates of the last autocomplete result, stored as degrees times 1,000,000 and truncated
     * to int; for example, 10.5 becomes 10500000.
     */
    int latitude, longitude;
    AutoCompleteTextView PlaceView;
    /**
     * Passed to startActivityForResult and checked in onActivityResult, so only results carrying
     * this code are handled.
     */
    int PLACE_AUTOCOMPLETE_REQUEST_CODE = 1;
    /**
     * Not used by the dialog itself; it is handed back unchanged to the listener. The default of 0
     * is replaced from the arguments in onCreate.
     */
    int Sex=0;
    /**
     * Heading shown at the top of the dialog. The default stays when the arguments carry no
     * Details entry.
     */
    String Details = "Search place";
    OnPlaceChangeListener callback;

    public PlaceSearchDlg() {
        // Required empty public constructor
    }
    /**
     * Called once when Select is tapped, with the field's current text and the Sex value.
     */
    public interface OnPlaceChangeListener {
        void OnPlaceChanged(String Place, int Sex);
    }
    public void setOnPlaceChangeListener(OnPlaceChangeListener callback)
    {
        this.callback = callback;
    }

    /**
     * Stores only Sex, so onCreate falls back to the default heading. The arguments bundle is kept
     * by the framework when the fragment is recreated.
     */
    public static PlaceSearchDlg newInstance(int Sex1) {

        PlaceSearchDlg frag = new PlaceSearchDlg();
        Bundle args = new Bundle();
        args.putInt("Sex",Sex1);
        frag.setArguments(args);

        return frag;
    }
    /**
     * Same as the one-argument factory, but also stores the heading text.
     */
    public static PlaceSearchDlg newInstance(int Sex1, String Details1) {

        PlaceSearchDlg frag = new PlaceSearchDlg();
        Bundle args = new Bundle();
        args.putInt("Sex",Sex1);
        args.putString("Details",Details1);
        frag.setArguments(args);

        return frag;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the full-display width is reapplied whenever the dialog comes
        // back, for example after rotation.
        Window window = getDialog().getWindow();
        Display display = window.getWindowManager().getDefaultDisplay();
        android.graphics.Point size = new Point();
        display.getSize(size);
        int width = size.x;

        int height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setLayout(width, height);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created through newInstance; a plain constructor leaves
        // getArguments() returning null.
        Sex = getArguments().getInt("Sex",0);
        Details = getArguments().getString("Details","Search place");
        
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
      return inflater.inflate(R.layout.place_search_dlg_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        final Context _context = view.getContext();
        super.onViewCreated(view, savedInstanceState);

        // Places the dialog at the top centre of the screen rather than the default centre
        // position.
        getDialog().getWindow().setGravity(Gravity.TOP|Gravity.CENTER);
        DatabaseHandlerLatLon dbLatLon = new DatabaseHandlerLatLon(getContext());
        // The database is prepared before the suggestion query below. An IOException is only
        // printed, and setup continues.
        try {
            dbLatLon.createDatabase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        TextView textView = view.findViewById(R.id.textView);
        textView.setText(Details);
        PlaceView = (AutoCompleteTextView) view.findViewById(R.id.editPlace);
        PlaceView.requestFocus();
        // With focus already in the field, this asks for the soft keyboard to be shown as soon as
        // the dialog appears.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        // Every stored place string becomes a suggestion, and the AutoCompleteTextView filters
        // them as the user types.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(_context,
                R.layout.list_item, dbLatLon.getAllLatlonStrArray());
        PlaceView.setAdapter(adapter);
        Button buttonSelect = (Button)view.findViewById(R.id.buttonSelect);
        buttonSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends whatever the field holds (typed, picked from suggestions or filled by
                // autocomplete), then closes the dialog.
                callback.OnPlaceChanged(PlaceView.getText().toString(),Sex);
                PlaceSearchDlg.this.dismiss();
            }
        });
        ImageButton buttonBack = (ImageButton)view.findViewById(R.id.buttonback);
        buttonBack.setOnClickListener(view1 -> PlaceSearchDlg.this.dismiss());
        ImageButton GoogleBtn = (ImageButton)view.findViewById(R.id.googleBtn);
        GoogleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set the fields to specify which types of place data to
                // return after the user has made a selection.
                List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG);

                // Start the autocomplete intent.
                Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fields).build(view.getContext());
                // The chosen place comes back to this fragment's onActivityResult under
                // PLACE_AUTOCOMPLETE_REQUEST_CODE.
                startActivityForResult(intent, PLACE_AUTOCOMPLETE_REQUEST_CODE);
            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dlg=super.onCreateDialog(savedInstanceState);
        // Android requires window features to be requested before content is set, so the title bar
        // is removed here, right after the dialog is created.
        dlg.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return dlg;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PLACE_AUTOCOMPLETE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                LatLng latlon = place.getLatLng();
                // Truncation is toward zero; for example, 9.931233 becomes 9931233 and -0.1234567
                // becomes -123456.
                latitude = (int) (latlon.latitude * 1000000);
                longitude = (int) (latlon.longitude * 1000000);
                String[] TimeZoneStr = new String[2];
                String placeName = null;
                try
                {
                    // Looks up the zone for the coordinates using the API key string resource. Its
                    // two strings feed both the place text and the database record.
                    TimeZoneStr = General.GetTimeZoneValuStr(latlon.latitude, latlon.longitude, getResources().getString(R.string.google_api_key));
                    // The place text is the name, a comma, then the output of
                    // General.LatLonIntegerToStringLong.
                    placeName = place.getName() + "," + General.LatLonIntegerToStringLong(latitude, longitude, TimeZoneStr[0], TimeZoneStr[1]);
                }
                catch (JSONException jsonException)
                {
                    // If this exception is thrown, placeName keeps its initial null and
                    // TimeZoneStr keeps the fresh two-slot array.
                    jsonException.printStackTrace();
                }
                PlaceView.setText(placeName);
                // Copied to a final local so the anonymous click listener below can capture it.
                final String[] finalTimeZoneStr = TimeZoneStr;
                // The indefinite Snackbar stays until dismissed; only its YES action stores the
                // place.
                Snackbar.make(getView(),"Add this place to local database?", Snackbar.LENGTH_INDEFINITE)
                        .setAction("YES", new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                DatabaseHandlerLatLon dbLatLon = new DatabaseHandlerLatLon(getContext());
                                // Saves the same name, integer coordinates and zone strings that
                                // were used to build the text shown in the field.
                                dbLatLon.addLatLon(General.LatLonIntegerToLatLonTimeZone(place.getName(), latitude, longitude,
                                        finalTimeZoneStr[0], finalTimeZoneStr[1]));
                            }

                        }).show();
            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                Autocomplete.getStatusFromIntent(data);
            }
        }
    }

}
