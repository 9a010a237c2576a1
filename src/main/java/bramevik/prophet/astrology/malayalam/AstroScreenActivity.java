/*
 * Base of the screens that hold one or two births. Each birth's moment, place string and name sit
 * in parallel two-slot arrays, and Recompute turns them into Planets. Every input path writes a
 * slot and then calls Changed, which recomputes before it rebuilds the page built by GetPage for
 * the current menu id, because pages read the recomputed state. The slots and Page survive
 * re-creation through the saved instance state, while Plnt is rebuilt from them. Subclasses pass
 * in the menu, the report layout and the input title, and supply the report options and the PDF
 * writer that the report dialog drives.
 */
package bramevik.prophet.astrology.malayalam;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.lowagie.text.DocumentException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Shared by the horoscope, match and ephemeris screens: one page at a time in content_frame, chosen
 * from the options menu; up to two births (time, place, name; the index is PlaceSearchDlg's Sex)
 * changed through the input page's listeners; and the report dialog, whose views are bound by their
 * tag to the fields of the report options.
 */
public abstract class AstroScreenActivity extends DrawerBasicActivity
        implements FragTableView.OnTimePlaceChangeListener, PlaceSearchDlg.OnPlaceChangeListener {

    /**
     * Resource ids fixed by the subclass constructor: the menu is inflated for each options menu,
     * and the report layout is inflated anew for each report dialog.
     */
    private final int MenuRes, ReportLayout;
    final String InputTitle;
    /**
     * Slot 0 is the only birth in the base; two-birth screens use slot 1 as well. Both slots start
     * at the moment of creation, and each edit assigns the slot rather than adjusting its fields.
     */
    Calendar[] Time = {Calendar.getInstance(), Calendar.getInstance()};
    /**
     * Each place is the comma-joined string "name,lat,lon,zone,zone name" built by
     * getAllLatlonStrArray. NewPlanets reads fields 1 and 2 and TimeZone reads field 3, so a place
     * needs at least four fields.
     */
    String[] Place = new String[2];
    String[] Name = {"", ""};
    /**
     * Rebuilt by Recompute from Time and Place and never saved; GetPage and the input listener
     * read it.
     */
    Planets[] Plnt = new Planets[2];
    /**
     * Menu item id of the page on show. It is saved with the instance and is only ever set to an
     * id for which GetPage returned a page.
     */
    int Page = R.id.page_input;
    String LicencedTo;
    /**
     * ChartStyle, FontSize, PapaEx and PapaFlag are loaded in onResume. Before the first onResume
     * they keep the Java defaults 0, 0.0f, null and false.
     */
    int ChartStyle;
    float FontSize;
    structure.PapaExceptions PapaEx;
    boolean PapaFlag;

    AstroScreenActivity(int menuRes, int reportLayout, String inputTitle) {
        MenuRes = menuRes;
        ReportLayout = reportLayout;
        InputTitle = inputTitle;
    }

    /**
     * Report options with the names and LicencedTo filled in; the dialog shows and edits them.
     */
    abstract Object ReportOptions();

    /**
     * Writes the PDF and returns its name (without ".pdf").
     */
    abstract String SaveReport(Object options) throws DocumentException, IOException;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Before super.onCreate, which re-creates the saved page and dialogs without their listeners
        getSupportFragmentManager().addFragmentOnAttachListener((fm, f) -> {
            if (f instanceof FragTableView) ((FragTableView) f).setOnTimePlaceChangeListener(this);
            if (f instanceof PlaceSearchDlg) ((PlaceSearchDlg) f).setOnPlaceChangeListener(this);
        });
        super.onCreate(savedInstanceState);
        // A missing licence extra becomes an empty string, so report options never receive null
        // for LicencedTo.
        String licence = getIntent().getStringExtra("isAuthrisedString");
        LicencedTo = licence == null ? "" : licence;
        if (savedInstanceState == null) {
            // On first creation the place table is filled if it is empty, and both births start at
            // its first place by name. If the import fails, the stack trace is printed and the
            // lookup still runs, and that lookup needs at least one stored row.
            DatabaseHandlerLatLon dbLatLon = new DatabaseHandlerLatLon(this);
            try {
                dbLatLon.createDatabase();
            } catch (IOException e) {
                e.printStackTrace();
            }
            Place[0] = Place[1] = dbLatLon.getAllLatlonStrArray()[0];
        } else {
            // Keys match onSaveInstanceState, and each Calendar travels as a Serializable.
            Page = savedInstanceState.getInt("Page");
            for (int p = 0; p < 2; p++) {
                Time[p] = (Calendar) savedInstanceState.getSerializable("Time" + p);
                Place[p] = savedInstanceState.getString("Place" + p);
                Name[p] = savedInstanceState.getString("Name" + p);
            }
        }
        // Runs on both paths because Plnt is not part of the saved state.
        Recompute();
        // After a restore, the fragment manager brings the saved page back by itself and the
        // attach listener reconnects it, so the page is replaced here only on first creation.
        if (savedInstanceState == null) ShowPage();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        // The preferences hold these numbers as strings, so a value that is not numeric throws
        // NumberFormatException here. The defaults give font size 24 and chart style 0.
        FontSize = Integer.parseInt(settings.getString("font_size", "24"));
        ChartStyle = Integer.parseInt(settings.getString("rasi_chart_style", "0"));
        PapaEx = setting_activity.GetPapaExceptions(this);
        PapaFlag = setting_activity.GetPapaFlag(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("Page", Page);
        for (int p = 0; p < 2; p++) {
            outState.putSerializable("Time" + p, Time[p]);
            outState.putString("Place" + p, Place[p]);
            outState.putString("Name" + p, Name[p]);
        }
    }

    /**
     * Only slot 0 is computed here; a two-birth screen overrides this to fill both slots.
     */
    void Recompute() {
        Plnt[0] = NewPlanets(0);
    }

    Planets NewPlanets(int p) {
        // For "name,9.9312N,76.2673E,GMT+5:30,..." this passes 9.9312 and 76.2673 as latitude and
        // longitude, with 5.5 as the zone.
        String[] A = Place[p].split(",");
        return new Planets(General.LatLonToDouble(A[1]), General.LatLonToDouble(A[2]), TimeZone(p), Time[p].getTime(), false);
    }

    double TimeZone(int p) {
        return General.TimeZoneToDouble(Place[p].split(",")[3]);
    }

    String TimeString(int p) {
        return General.GetDateString(Time[p].getTime());
    }

    /**
     * The page for a menu item, or null if the item is no page; here only the input page of one birth.
     */
    Fragment GetPage(int id) {
        // The base knows only the input page. Subclasses switch on their own ids first and fall
        // back here, so any other id yields null.
        if (id != R.id.page_input) return null;
        return FragTableView.newInstance(500, InputTitle, "", Plnt[0].GetAstroDayTable(Time[0].getTime(), Place[0], true), DayEngCells());
    }

    void ShowPage() {
        // Using replace rather than add keeps a single page in content_frame, and Page always
        // names an id that GetPage can build.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, GetPage(Page)).commit();
    }

    /**
     * Thin wrappers that let subclasses build plain tables, and charts of birth 0, with the shared
     * constructor arguments.
     */
    FragTableView Table(String title, String footer, String[][] table) {
        return FragTableView.newInstance(1, title, footer, table);
    }

    FragRasiView Charts(int[] chartNos, String[] chartNames) {
        return FragRasiView.newInstance(0, Plnt[0].SVargas, chartNos, chartNames, Plnt[0].PlntNameSht);
    }

    /**
     * Cells of GetAstroDayTable shown in the default font.
     */
    static ArrayList<Point> DayEngCells() {
        // Each Point is (row, column), because IsInEngCell compares x with the row and y with the
        // column. The cells here are column 1 of rows 0 to 4 plus column 0 of row 2.
        ArrayList<Point> EngCells = new ArrayList<>();
        EngCells.add(new Point(0, 1));
        EngCells.add(new Point(1, 1));
        EngCells.add(new Point(2, 0));
        EngCells.add(new Point(2, 1));
        EngCells.add(new Point(3, 1));
        EngCells.add(new Point(4, 1));
        return EngCells;
    }

    /**
     * Every edit ends here, and Recompute must come first because GetPage builds from the
     * recomputed state.
     */
    void Changed() {
        Recompute();
        ShowPage();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuRes, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The report item is checked before GetPage, so it never becomes the current Page.
        if (item.getItemId() == R.id.menu_report) {
            ShowReportDialog();
            return true;
        }
        Fragment page = GetPage(item.getItemId());
        // Items with no page go to the superclass unchanged, and Page keeps its old value.
        if (page == null) return super.onOptionsItemSelected(item);
        Page = item.getItemId();
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, page).commit();
        return true;
    }

    /**
     * Input page of one birth: row 0 date and time, 1 place, 2 time zone, 8 Malayalam date, 10
     * nazikas after or before sunrise or sunset; 100 (long press) back to now.
     */
    @Override
    public void onTimePlaceChanged(int row, int col) {
        // Read before the switch from the current Plnt[0], so the Malayalam-date and nazika
        // pickers open at the values now shown.
        structure.MalDateTime md = Plnt[0].MalDate;
        switch (row) {
            case 0:
                PickDate(0);
                break;
            case 1:
                PlaceSearchDlg.newInstance(0).show(getSupportFragmentManager(), "place");
                break;
            case 2:
                // The picker opens at the current zone label, which is field 3 of the place
                // string.
                new WheelDailogTimeZonePicker(this, Place[0].split(",")[3], new WheelDailogTimeZonePicker.TimeZonePickerListner() {
                    @Override
                    public void OnDoneButton(Dialog dialog, int selectedIndex, String selectedTimezone) {
                        dialog.dismiss();
                        String[] A = Place[0].split(",");
                        // Name, latitude and longitude are kept, and the picked label becomes
                        // field 3.
                        Place[0] = A[0] + "," + A[1] + "," + A[2] + "," + selectedTimezone;
                        Changed();
                    }

                    @Override
                    public void OnCancelButton(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
                break;
            case 8:
                new WheelDailogMalDatePicker(this, md.Year, md.Month, md.Day, (dialog, year, month, day) -> {
                    dialog.dismiss();
                    // Only the date changes: the hour and minute of the current moment are carried
                    // into the converted date.
                    Time[0] = Plnt[0].MalDateToEngDat(year, month, day, Time[0].get(Calendar.HOUR_OF_DAY), Time[0].get(Calendar.MINUTE));
                    Changed();
                }).show();
                break;
            case 10:
                new WheelDailogNazikaVinazikaPicker(this, md.AfterSunSet ? 1 : 0, md.Nazika, md.Vinazika, (dialog, startingPoint, nazika, vinazika) -> {
                    dialog.dismiss();
                    // Starting points: after sunrise, after sunset, before sunrise, before sunset
                    Calendar cal = (Calendar) (startingPoint % 2 == 0 ? Plnt[0].SunRise : Plnt[0].SunSet).clone();
                    // A nazika is 1440 seconds and a vinazika 24 seconds; starting points 0 and 1
                    // add, while 2 and 3 subtract. For 3 nazikas 10 vinazikas before sunset (point
                    // 3), 3 x 1440 + 10 x 24 = 4560 seconds, which is 1 hour 16 minutes before
                    // sunset.
                    cal.add(Calendar.SECOND, (startingPoint < 2 ? 1 : -1) * (nazika * 1440 + vinazika * 24));
                    Time[0] = cal;
                    Changed();
                }).show();
                break;
            case 100:
                Time[0] = Calendar.getInstance();
                Changed();
                break;
        }
    }

    /**
     * p is the birth slot, so two-birth screens reuse this for either person. Cancelling leaves
     * Time[p] untouched.
     */
    void PickDate(int p) {
        new WheelDailogDatePicker(this, Time[p], new WheelDailogDatePicker.DatePickerListner() {
            @Override
            public void OnDoneButton(Dialog dialog, Calendar calendar) {
                dialog.dismiss();
                Time[p] = calendar;
                Changed();
            }

            @Override
            public void OnCancelButton(Dialog dialog) {
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    public void OnPlaceChanged(String place, int sex) {
        // Free text that fails IsPlace is dropped with a hint; sex selects the birth slot the
        // place belongs to.
        if (!IsPlace(this, place)) return;
        Place[sex] = place;
        Changed();
    }

    /**
     * False, with a hint, for free text that is no place string (its latitude, longitude and
     * time-zone fields don't read back) and would break every table.
     */
    static boolean IsPlace(Context context, String place) {
        String[] A = place.split(",");
        try {
            // The sum is NaN if any of the three values is NaN. An empty or non-numeric field
            // makes the parsers throw, and the catch turns that into the same hint, as it does for
            // a string with fewer than four fields.
            if (A.length >= 4 && !Double.isNaN(General.LatLonToDouble(A[1]) + General.LatLonToDouble(A[2]) + General.TimeZoneToDouble(A[3])))
                return true;
        } catch (RuntimeException e) {
            // falls through to the hint
        }
        Toast.makeText(context, "Choose a place from the list", Toast.LENGTH_LONG).show();
        return false;
    }

    void ShowReportDialog() {
        // A fresh options object for each dialog, so cancelling discards the edits.
        Object options = ReportOptions();
        View form = getLayoutInflater().inflate(ReportLayout, null);
        // The form is filled from the options before it is shown. On Save, the same views are read
        // back into the same object before SaveReport sees it.
        BindForm(form, options, true);
        new AlertDialog.Builder(this).setTitle("PDF report").setView(form)
                .setPositiveButton("Save", (dialog, which) -> {
                    BindForm(form, options, false);
                    try {
                        String name = SaveReport(options);
                        // The toast shows the returned name under getFilesDir()/PDF with .pdf
                        // appended.
                        Toast.makeText(this, "Saved " + new File(new File(getFilesDir(), "PDF"), name + ".pdf"), Toast.LENGTH_LONG).show();
                    } catch (DocumentException | IOException e) {
                        // Only document and I/O failures become a toast; any other exception from
                        // SaveReport propagates.
                        Toast.makeText(this, "Report failed: " + e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                })
                .setNegativeButton("Cancel", null).show();
    }

    /**
     * Each tagged view stands for the options field of that name: a CheckBox for a section flag, an
     * EditText for a name, filled from the options first and read back on save.
     */
    static void BindForm(View view, Object options, boolean fill) {
        // Depth-first over every descendant, so tagged views may sit at any depth of the layout.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                BindForm(((ViewGroup) view).getChildAt(i), options, fill);
            return;
        }
        // Views without a tag are skipped. A tag must be a String naming a public field of the
        // options class, since getField sees only public fields.
        if (view.getTag() == null) return;
        try {
            java.lang.reflect.Field field = options.getClass().getField((String) view.getTag());
            if (view instanceof CheckBox) {
                // A CheckBox is only read back, so it opens in the state its layout sets. Every
                // other tagged view is cast to EditText and bound to a String field.
                if (!fill) field.setBoolean(options, ((CheckBox) view).isChecked());
            } else if (fill) ((EditText) view).setText((String) field.get(options));
            else field.set(options, ((EditText) view).getText().toString());
        } catch (ReflectiveOperationException e) {
            // A tag that names no public field ends up here as an IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
