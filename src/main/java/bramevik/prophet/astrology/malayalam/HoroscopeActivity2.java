/*
 * Builds the pages of a horoscope screen from the first computed chart set, turning each page id
 * into a table, chart or prediction fragment and passing unmatched ids to the base screen. PDF
 * export runs in two steps: ReportOptions seeds the options with the current name and licence, and
 * SaveReport takes those options back, keeps any name change and writes the document. Two menu
 * actions link the screen to Firestore customers. Saving creates a new customer record from the
 * current name, time, place and star. Loading opens the customer list, and the chosen entry
 * replaces the name, time and place when the result returns.
 */
package bramevik.prophet.astrology.malayalam;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.lowagie.text.DocumentException;

import java.io.IOException;

import bramevik.prophet.astrology.malayalam.cloud.Customer;
import bramevik.prophet.astrology.malayalam.cloud.CustomerListView;
import bramevik.prophet.astrology.malayalam.cloud.Gender;

/**
 * Horoscope screen: the birth on the input page, its tables, charts and predictions, the PDF
 * report, and the person saved as or loaded from a customer.
 */
public class HoroscopeActivity2 extends AstroScreenActivity {
    /**
     * Request code passed to startActivityForResult for the customer list; onActivityResult acts
     * only on a result carrying this code.
     */
    static final int LOAD_CUSTOMER = 1;

    public HoroscopeActivity2() {
        super(R.menu.horoscope, R.layout.report_horo, "Q\u00a1YJ\u00ab");
    }

    @Override
    Fragment GetPage(int id) {
        // Every page reads from the first entry of the chart array, the same entry the customer
        // save uses for the star.
        Planets P = Plnt[0];
        switch (id) {
            case R.id.page_position:
                return Table("\u00b1Lpo\u00aee\u00a4T\u00ab", "", P.GetPositionTable());
            case R.id.page_bhava:
                return Table("g\u00a1lo\u00aee\u00a4T\u00ab", "", P.GetBhavaTable(false));
            case R.id.page_papa:
                // The papa page is the only one whose title and subtitle are computed: the title
                // comes from the policy flag, the subtitle from the Kuja papa remark, and the
                // table from both PapaEx and PapaFlag.
                return Table(General.BuildPapaPolicyStr(PapaFlag), P.GetKujaPapaAnalysis(true).KujaPapaRemark, P.GetPapaValueTable(PapaEx, PapaFlag));
            case R.id.page_dasa:
                return Table("ami\u00a4\u00ab Adp\u00a1jl\u00a4\u00ab", "", P.GetDasaTable());
            case R.id.page_shadvarga:
                return Table("nV\u00aeltL\u00ea\u00ab", "", P.GetShadVargaTable());
            case R.id.page_panchanga_ext:
                return Table("d\u00d5\u00a1\u00abL\u00ab", "", P.GetPanchangaTableExt(Time[0].getTime(), false));
            case R.id.page_rasi:
                // Each index array is paired by position with a title array of the same length, so
                // this page shows two charts, indexes 0 and 4, each with its own title.
                return Charts(new int[]{0, 4}, new String[]{"\u00b1Lpc\u00a2k", "cl\u00a1\u00abmJ\u00ab"});
            case R.id.page_vargas:
                return Charts(new int[]{2, 3, 5, 6, 7}, new String[]{"\u00a9\u00b1a\u00b4\u00a1X\u00ab", "od\u00aeY\u00abm\u00ab", "am\u00a1\u00abm\u00ab", "a\u00a7\u00a1am\u00a1\u00abm\u00ab", "\u00a9n\u00a1Vm\u00a1\u00abm\u00ab"});
            case R.id.page_bhava_charts:
                return Charts(new int[]{9, 10, 11}, new String[]{"k\u00deg\u00a1l\u00ab", "O\u00b1zg\u00a1l\u00ab", "m\u00a4\u00b1Jg\u00a1l\u00ab"});
            case R.id.page_ashtaka:
                return FragAshtakRasi.newInstance(P.GetAhtakaTable());
            case R.id.page_prediction:
                return FragTableView.newInstance(100, "", P.PradictionTable());
            case R.id.page_prediction2:
                // PradictionTable2 reads the shared panchanga indexes, which other pages leave at another day
                Planets.GetPanchanga(P.PlntPos1[1], P.PlntPos1[2], P.CalenderDate, false);
                return FragTableView.newInstance(100, "", P.PradictionTable2());
            case R.id.page_dasa_prediction:
                return FragTableView.newInstance(100, "", P.GetDasaTableWithPrediction());
            case R.id.page_yoga:
                return FragTableView.newInstance(100, "", P.GetYogaTable());
            case R.id.page_stars:
                return FragTableView.newInstance(100, "", P.GetStarList());
            case R.id.page_dasa_full:
                return FragTableView.newInstance(200, "", P.GetFullDasaApaharChidraList());
        }
        // Any id not listed above falls through to the base screen.
        return super.GetPage(id);
    }

    @Override
    Object ReportOptions() {
        // Fills a fresh options object with the current name and licence holder, so the report
        // starts from what the screen shows.
        structure.HoroReportOptions options = new structure.HoroReportOptions();
        options.Name = Name[0];
        options.LicencedTo = LicencedTo;
        return options;
    }

    @Override
    String SaveReport(Object options) throws DocumentException, IOException {
        // The cast assumes the options came from ReportOptions above; any other type throws
        // ClassCastException.
        structure.HoroReportOptions o = (structure.HoroReportOptions) options;
        // The name may have been edited in the options, so it is written back before the export
        // and reused as the returned value.
        Name[0] = o.Name;
        new PdfExportHoro(o, TimeString(0), Place[0]).SaveDocument(this, ChartStyle, FontSize, PapaEx, PapaFlag);
        return o.Name;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_save_customer) {
            SaveCustomer();
            return true;
        }
        if (item.getItemId() == R.id.menu_load_customer) {
            // The extra showSelect is set to true; the picked customer comes back through
            // onActivityResult under LOAD_CUSTOMER.
            startActivityForResult(new Intent(this, CustomerListView.class).putExtra("showSelect", true), LOAD_CUSTOMER);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    void SaveCustomer() {
        View form = getLayoutInflater().inflate(R.layout.customer_save, null);
        EditText name = form.findViewById(R.id.customer_name);
        // The form opens with the current name, which the user may change before saving.
        name.setText(Name[0]);
        new AlertDialog.Builder(this).setTitle("Save as customer").setView(form)
                .setPositiveButton("Save", (dialog, which) -> {
                    Name[0] = name.getText().toString();
                    // Any checked button other than the female one, including none checked, gives
                    // Male.
                    Gender gender = ((RadioGroup) form.findViewById(R.id.customer_gender)).getCheckedRadioButtonId() == R.id.customer_female ? Gender.Female : Gender.Male;
                    // document() with no path creates a new random id, so each save adds a new
                    // record rather than updating one; that id is also stored inside the customer.
                    DocumentReference doc = FirebaseFirestore.getInstance().collection("Customers").document();
                    doc.set(new Customer(Name[0], gender, Time[0].getTime(), Place[0], General.GetStar(Plnt[0].PlntPos1[2], false), null,
                            "", FirebaseAuth.getInstance().getCurrentUser().getUid(), "", doc.getId(), null))
                            .addOnCompleteListener(task -> Toast.makeText(this, task.isSuccessful() ? "Customer saved" : "Customer not saved", Toast.LENGTH_LONG).show());
                })
                .setNegativeButton("Cancel", null).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == LOAD_CUSTOMER && resultCode == RESULT_OK) {
            // Only name, time and place are copied into the screen; gender and the other customer
            // fields are not used here.
            Customer customer = (Customer) data.getSerializableExtra("CustomerObj");
            Name[0] = customer.getName();
            Time[0].setTime(customer.getTime());
            Place[0] = customer.getPlace();
            // Changed runs once, after all three loaded values are in place.
            Changed();
        }
    }
}
