/*
 * Lists, for a date range and a place, the moments each chosen body changes sign, either as
 * on-screen tables or as a PDF file. The shared state is fromDate, toDate and the place record;
 * setPlace parses that comma-separated record into lat, lon and tz, which every calculation here
 * reads. By default the range runs from today at 00:00 to the same time one month later, and the
 * place is the first row of the lat/lon database. Show replaces any earlier tables with one
 * FragTableView per checked box, and Report hands the same options to PdfExportRasiTurn.
 */
package bramevik.prophet.astrology.malayalam;

import android.app.Dialog;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.lowagie.text.DocumentException;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;

/**
 * Rasi turn screen: for a date range and a place, one table per chosen body of the moments it
 * changes sign, and the same as a PDF report.
 */
public class RasiTurnActivity2 extends DrawerBasicActivity {
    Calendar fromDate = Calendar.getInstance();
    Calendar toDate = Calendar.getInstance();
    String place;
    /**
     * Set only by setPlace, so they always describe the current place.
     */
    double lat, lon, tz;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Before super.onCreate, which re-creates a shown place dialog without its listener
        getSupportFragmentManager().addFragmentOnAttachListener((fm, f) -> {
            if (f instanceof PlaceSearchDlg) ((PlaceSearchDlg) f).setOnPlaceChangeListener((newPlace, sex) -> {
                // Unaccepted names are ignored and the current place stays.
                if (AstroScreenActivity.IsPlace(this, newPlace)) setPlace(newPlace);
            });
        });
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.rasi_turn_activity, findViewById(R.id.content_frame));
        // Only fromDate is cut to midnight below, so toDate keeps the current time of day.
        toDate.add(Calendar.MONTH, 1);
        // The From date is a day: RasiTurn scans from its 00:00
        fromDate.set(fromDate.get(Calendar.YEAR), fromDate.get(Calendar.MONTH), fromDate.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        DatabaseHandlerLatLon dbLatLon = new DatabaseHandlerLatLon(this);
        try {
            dbLatLon.createDatabase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (savedInstanceState != null) {
            // Restored dates replace the defaults, including their saved time of day.
            fromDate = (Calendar) savedInstanceState.getSerializable("fromDate");
            toDate = (Calendar) savedInstanceState.getSerializable("toDate");
        }
        // Must run after the layout is inflated, since setPlace also writes the place button's
        // label.
        setPlace(savedInstanceState == null ? dbLatLon.getAllLatlonStrArray()[0] : savedInstanceState.getString("place"));
        showDates();
        findViewById(R.id.buttonFromDate).setOnClickListener(v -> pickDate(fromDate));
        findViewById(R.id.buttonToDate).setOnClickListener(v -> pickDate(toDate));
        findViewById(R.id.buttonPlace).setOnClickListener(v -> PlaceSearchDlg.newInstance(0, "Place").show(getSupportFragmentManager(), "place"));
        findViewById(R.id.buttonShow).setOnClickListener(v -> showTables());
        findViewById(R.id.buttonReport).setOnClickListener(v -> saveReport());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("fromDate", fromDate);
        outState.putSerializable("toDate", toDate);
        outState.putString("place", place);
    }

    void setPlace(String newPlace) {
        // Field 0 is the name, 1 latitude, 2 longitude and 3 the time zone.
        String[] A = newPlace.split(",");
        place = newPlace;
        lat = General.LatLonToDouble(A[1]);
        lon = General.LatLonToDouble(A[2]);
        tz = General.TimeZoneToDouble(A[3]);
        ((Button) findViewById(R.id.buttonPlace)).setText(A[0]);
    }

    private void pickDate(Calendar date) {
        new DateOnlyPickerWheelDailog(this, date, new WheelDailogDatePicker.DatePickerListner() {
            @Override
            public void OnDoneButton(Dialog dialog, Calendar calendar) {
                // Only the date fields change, keeping the Calendar's time; date is the same
                // object as the field, so the choice is kept.
                date.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                showDates();
                dialog.dismiss();
            }

            @Override
            public void OnCancelButton(Dialog dialog) {
                dialog.dismiss();
            }
        }).show();
    }

    private void showDates() {
        ((Button) findViewById(R.id.buttonFromDate)).setText("From " + General.GetDateString(fromDate.getTime()));
        ((Button) findViewById(R.id.buttonToDate)).setText("To " + General.GetDateString(toDate.getTime()));
    }

    private structure.rasiTurnOPtions getOptions() {
        structure.rasiTurnOPtions options = new structure.rasiTurnOPtions();
        // Each check box maps to one flag; the same flags decide which tables appear.
        options.isLagnam = ((CheckBox) findViewById(R.id.checkLagnam)).isChecked();
        options.isSun = ((CheckBox) findViewById(R.id.checkSun)).isChecked();
        options.isMoon = ((CheckBox) findViewById(R.id.checkMoon)).isChecked();
        options.isMars = ((CheckBox) findViewById(R.id.checkMars)).isChecked();
        options.isMercury = ((CheckBox) findViewById(R.id.checkMercury)).isChecked();
        options.isJupiter = ((CheckBox) findViewById(R.id.checkJupiter)).isChecked();
        options.isVenus = ((CheckBox) findViewById(R.id.checkVenus)).isChecked();
        options.isSaturn = ((CheckBox) findViewById(R.id.checkSaturn)).isChecked();
        options.isRahu = ((CheckBox) findViewById(R.id.checkRahu)).isChecked();
        options.isKethu = ((CheckBox) findViewById(R.id.checkKethu)).isChecked();
        return options;
    }

    /**
     * An empty range has no sign changes to show.
     */
    private boolean isRangeValid() {
        // Equal from and to dates are rejected as well.
        if (fromDate.before(toDate)) return true;
        Toast.makeText(this, "The from date must come before the to date", Toast.LENGTH_LONG).show();
        return false;
    }

    private void showTables() {
        if (!isRangeValid()) return;
        structure.rasiTurnOPtions o = getOptions();
        // The instance rs serves Mars to Saturn; Lagna, Sun, Moon, Rahu and Kethu use static
        // methods.
        RasiTurn rs = new RasiTurn(lat, lon, tz, fromDate, toDate);
        // names[i] labels tables[i], so the order of Planets.PlntName must match the table order
        // below.
        String[] names = new Planets(lat, lon, tz).PlntName;
        String footer = General.GetDateString(fromDate.getTime()) + " - " + General.GetDateString(toDate.getTime()) + " @ " + place.split(",")[0];
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Old tables are removed in the same transaction, so pressing Show again replaces them
        // rather than stacking.
        for (Fragment f : getSupportFragmentManager().getFragments())
            if (f instanceof FragTableView) ft.remove(f);
        // RasiTurnMoon serves three bodies, picked by its fourth argument: 1 Moon, 2 Rahu, 3
        // Kethu.
        String[][][] tables = {
                RasiTurn.RasiTurnLagnam(fromDate, toDate, lat, lon, tz, o.isLagnam),
                RasiTurn.RasiTurnSun(fromDate, toDate, tz, o.isSun),
                RasiTurn.RasiTurnMoon(fromDate, toDate, tz, 1, o.isMoon),
                rs.RasiTurnMars(fromDate, toDate, tz, o.isMars),
                rs.RasiTurnMercury(fromDate, toDate, tz, o.isMercury),
                rs.RasiTurnJupitar(fromDate, toDate, tz, o.isJupiter),
                rs.RasiTurnVenus(fromDate, toDate, tz, o.isVenus),
                rs.RasiTurnSaturn(fromDate, toDate, tz, o.isSaturn),
                RasiTurn.RasiTurnMoon(fromDate, toDate, tz, 2, o.isRahu),
                RasiTurn.RasiTurnMoon(fromDate, toDate, tz, 3, o.isKethu)};
        // Same order as tables, so chosen[i] decides whether tables[i] is shown.
        boolean[] chosen = {o.isLagnam, o.isSun, o.isMoon, o.isMars, o.isMercury, o.isJupiter, o.isVenus, o.isSaturn, o.isRahu, o.isKethu};
        for (int i = 0; i < tables.length; i++)
            if (chosen[i])
                ft.add(R.id.rasiTurnTables, FragTableView.newInstance(1, names[i], footer, tables[i]), "rasiTurn" + i);
        ft.commit();
    }

    private void saveReport() {
        if (!isRangeValid()) return;
        structure.rasiTurnOPtions options = getOptions();
        // The report names the place by its first field only.
        options.rtPlace = place.split(",")[0];
        options.LicencedTo = getIntent().getStringExtra("isAuthrisedString");
        // The font size preference is stored as a string and falls back to "24".
        int fontSize = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(this).getString("font_size", "24"));
        try {
            new PdfExportRasiTurn(options, lat, lon, tz, fromDate, toDate).SaveDocument(this, "RasiTurn", fontSize);
            // The message names the PDF folder under getFilesDir() and the file RasiTurn.pdf.
            Toast.makeText(this, "Saved " + new File(new File(getFilesDir(), "PDF"), "RasiTurn.pdf"), Toast.LENGTH_LONG).show();
        } catch (DocumentException | IOException e) {
            // A failed export is reported in a toast, and the screen stays usable.
            Toast.makeText(this, "Report failed: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
