/*
 * A full-screen dialog fragment that shows a day's panchanga details for one date and place. The
 * caller passes one "title" string with a date part and a place part joined by "@". onViewCreated
 * parses it into a Calendar, latitude, longitude and time zone, and builds one Planets object from
 * them. It then appends views to a vertical container in order: a prediction list, five tables
 * from GetScreenView, and a grid of charts from GetRAsiView. The builders read the Planets
 * instance and the font, size and chart-style fields that onViewCreated sets first, so they must
 * run after those fields are filled.
 */
package bramevik.prophet.astrology.malayalam;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Built through newInstance, so the input string is kept in the fragment arguments and is still
 * there when the fragment is re-created.
 */
public class MuhooDialogActivity extends DialogFragment {

    Calendar dateTime = Calendar.getInstance();
    String Place = "";
    public Typeface font;
    /**
     * The default is replaced in onViewCreated by the "font_size" preference. It is used as a dip
     * size for text and, multiplied by screen density, as a pixel size for the charts.
     */
    public float fontSize = 24;
    private Planets Plnt = null;



    /**
     * ChartStyle is overwritten from the "rasi_chart_style" preference. ChartNos is how many
     * charts GetRAsiView puts in each table row. ChartSize is passed unchanged to
     * General.DrawRasiCharts.
     */
    int ChartStyle = 0;
    int ChartSize = 100;
    int ChartNos = 1;



    /**
     * Parsed from the place string in onViewCreated and passed to the Planets constructor.
     */
    private double Lat,Lon,TimZone;

    private TextView mTextView;
    /**
     * The argument must hold "<date>@<place>". The place part is comma-separated, with latitude,
     * longitude and time zone at indexes 1, 2 and 3.
     */
    public static MuhooDialogActivity newInstance(String title) {
        MuhooDialogActivity frag = new MuhooDialogActivity();
        Bundle args = new Bundle();
        args.putString("title", title);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.AppTheme);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.muhoo_detail, container);
    }

    /**
     * Filled in onViewCreated from Planets.Sun and Planets.MoonRahuKethu for the parsed date and
     * time zone.
     */
    double Sun,Moon1[];
    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        final Context mContext = getContext();

        super.onViewCreated(view, savedInstanceState);
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Preference values are stored as strings and parsed here, so a non-numeric value throws
        // NumberFormatException.
        ChartStyle = Integer.parseInt(SP.getString("rasi_chart_style", "0"));
        fontSize = Integer.parseInt(SP.getString("font_size", "24"));

        // This asset font is used for headers and for every table cell not listed as an English
        // cell.
        font = Typeface.createFromAsset(mContext.getAssets(), "fonts/PROPHMAL.TTF");


        mTextView = view.findViewById(R.id.textViewMuhoo);

        ImageButton btn = view.findViewById(R.id.buttonback);
        btn.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });
        // The date text ends up in PCD[0] and the place text in PCD[1], so the argument must
        // contain at least one "@".
        String Title = getArguments().getString("title", "Enter Name");
        String PCD[] = Title.split("@");
        dateTime = General.ExtractTime1(PCD[0]);
        Place = PCD[1];
        // Index 0 of the comma-split place is not read. Indexes 1 to 3 are converted to latitude,
        // longitude and time zone.
        String A[] = Place.split(",");
        Lat = General.LatLonToDouble(A[1]);
        Lon = General.LatLonToDouble(A[2]);
        TimZone = General.TimeZoneToDouble(A[3]);
        Sun = Planets.Sun(dateTime, TimZone);
        Moon1 = Planets.MoonRahuKethu(dateTime, TimZone);
        // The guard keeps an existing Planets instance if onViewCreated runs again on the same
        // fragment object.
        if (Plnt == null)
            Plnt = new Planets(this.Lat, this.Lon, TimZone, dateTime.getTime(), false);
        mTextView.setText(General.GetDateString(dateTime.getTime()) + "@" + PCD[1]);
        LinearLayout LL = view.findViewById(R.id.LinearLayout1);
        // The order of these addView calls is the top-to-bottom order of the sections on screen.
        LL.addView(GetPredictionScreenView(Plnt.GetDailyPanchangaPred(), fontSize, mContext, font));
        LL.addView(GetScreenView(Plnt.GetPanchangaTableExt(dateTime.getTime(), false), "പഞ്ചാംഗം", "", fontSize, mContext, font));
        // cells shown in the default font instead of the Malayalam one
        ArrayList<Point> EngCells= new ArrayList<>();
        // Each Point pairs a first and second array index of the time table. GetScreenView matches
        // them against its (i, j) through General.IsInEngCell.
        EngCells.add(new Point(0,1));
        EngCells.add(new Point(1,1));
        EngCells.add(new Point(2,0));
        EngCells.add(new Point(2,1));
        EngCells.add(new Point(3,1));
        EngCells.add(new Point(4,1));
        LL.addView(GetScreenView(Plnt.GetAstroDayTable(dateTime.getTime(),Place,false), "സമയം", "", fontSize, mContext, font,EngCells));

        LL.addView(GetScreenView(Plnt.GetPositionTable(), "ഗ്രഹസ്പുടം", "", fontSize, mContext, font));
        LL.addView(GetScreenView(Plnt.GetKalaHoraTable(dateTime.getTime()), "കാലഹോര","", fontSize, mContext, font));
        LL.addView(GetScreenView(Plnt.GetMuhoorthaTable(dateTime.getTime()), "മുഹൂർത്തസമയങ്ങൾ","", fontSize, mContext, font));
        LL.addView(GetRAsiView());
    }


    /**
     * requestFeature has to be called before the dialog's content is set, which happens later when
     * it is shown. Doing it here removes the title bar.
     */
    public Dialog onCreateDialog (Bundle savedInstanceState){
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    /**
     * Builds a header row, one row per Data[i] and a footer row, then wraps the table in a
     * HorizontalScrollView inside a NestedScrollView so wide and long tables can scroll. The
     * column count comes from Data[0], so an empty Data array throws
     * ArrayIndexOutOfBoundsException.
     */
    private NestedScrollView GetScreenView(String[][] Data, String Header, String Footer, float fontSize, Context mContext, Typeface Font,ArrayList<Point> EngCells) {
        NestedScrollView SV = null;
        // The first column gets a 1-pixel margin on both sides and the other columns only on the
        // right. The black row background shows through these gaps as vertical grid lines.
        TableRow.LayoutParams LL = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        LL.setMargins(0, 0, 1, 0);
        TableRow.LayoutParams LL1 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        LL1.setMargins(1, 0, 1, 0);
        int w = Data.length;
        int h = Data[0].length;
        TableLayout TL = new TableLayout(mContext);
        TableRow TR = new TableRow(mContext);
        TR.setBackgroundColor(Color.WHITE);
        TR.setPadding(0, 1, 0, 1);
        TR.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView TxV = new TextView(mContext);
        TxV.setTextColor(Color.WHITE);
        TxV.setBackgroundColor(Color.rgb(65, 105, 255));
        TxV.setText(Header);
        TxV.setGravity(Gravity.LEFT);
        TxV.setTypeface(Font, Typeface.NORMAL);
        TxV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize + 4);
        TableRow.LayoutParams par = new TableRow.LayoutParams();
        // The header cell spans twice the column count. For example, with h = 3 it spans 6, which
        // stretches it across the whole row.
        par.span = h * 2;
        TR.addView(TxV, par);
        TL.addView(TR);
        for (int i = 0; i < w; i++) {
            TR = new TableRow(mContext);
            // The black background with a 1-pixel bottom padding draws a horizontal rule under
            // each data row.
            TR.setBackgroundColor(Color.BLACK);
            TR.setPadding(0, 0, 0, 1);
            for (int j = 0; j < h; j++) {
                LinearLayout LL2 = new LinearLayout(mContext);
                LL2.setBackgroundColor(Color.WHITE);
                if (j == 0)
                    LL2.setLayoutParams(LL1);
                else
                    LL2.setLayoutParams(LL);

                TxV = new TextView(mContext);
                TxV.setText(Data[i][j]);
                // Matching cells use the default typeface six dip smaller, so a font size of 24
                // gives 18.
                if(General.IsInEngCell(i,j,EngCells)) {
                    TxV.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    TxV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize-6);
                }
                else {
                    TxV.setTypeface(Font);
                    TxV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
                }
                TxV.setTextColor(Color.BLACK);
                TxV.setBackgroundColor(Color.WHITE);
                TxV.setPadding(2, 0, 1, 0);
                LL2.addView(TxV);
                TR.addView(LL2);
            }
            TL.addView(TR);
        }
        TR = new TableRow(mContext);
        TR.setBackgroundColor(Color.WHITE);
        TR.setPadding(0, 1, 0, 1);
        TR.setGravity(Gravity.CENTER_HORIZONTAL);
        TxV = new TextView(mContext);
        TxV.setTextColor(Color.BLACK);
        TxV.setBackgroundColor(Color.WHITE);
        // The leading newline leaves a blank line above the footer text. With an empty Footer, the
        // row still takes one line of height.
        TxV.setText("\n" + Footer);
        TxV.setGravity(Gravity.LEFT);
        TxV.setTypeface(Font, Typeface.NORMAL);
        TxV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
        par = new TableRow.LayoutParams();
        par.span = h * 2;
        TR.addView(TxV, par);
        TL.addView(TR);

        HorizontalScrollView HV = new HorizontalScrollView(mContext);
        HV.addView(TL);
        SV = new NestedScrollView(mContext);
        SV.addView(HV);
        SV.setBackgroundColor(Color.WHITE);
        return SV;
    }

    /**
     * Same layout as the overload above, but every data cell uses Font at fontSize.
     */
    private NestedScrollView GetScreenView(String[][] Data, String Header, String Footer, float fontSize, Context mContext, Typeface Font) {
        NestedScrollView SV = null;
        TableRow.LayoutParams LL = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        LL.setMargins(0, 0, 1, 0);
        TableRow.LayoutParams LL1 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        LL1.setMargins(1, 0, 1, 0);
        int w = Data.length;
        int h = Data[0].length;
        TableLayout TL = new TableLayout(mContext);
        TableRow TR = new TableRow(mContext);
        TR.setBackgroundColor(Color.WHITE);
        TR.setPadding(0, 1, 0, 1);
        TR.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView TxV = new TextView(mContext);
        TxV.setTextColor(Color.WHITE);
        TxV.setBackgroundColor(Color.rgb(65, 105, 255));
        TxV.setText(Header);
        TxV.setGravity(Gravity.LEFT);
        TxV.setTypeface(Font, Typeface.NORMAL);
        TxV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize + 4);
        TableRow.LayoutParams par = new TableRow.LayoutParams();
        par.span = h * 2;
        TR.addView(TxV, par);
        TL.addView(TR);
        for (int i = 0; i < w; i++) {
            TR = new TableRow(mContext);
            TR.setBackgroundColor(Color.BLACK);
            TR.setPadding(0, 0, 0, 1);
            for (int j = 0; j < h; j++) {
                LinearLayout LL2 = new LinearLayout(mContext);
                LL2.setBackgroundColor(Color.WHITE);
                if (j == 0)
                    LL2.setLayoutParams(LL1);
                else
                    LL2.setLayoutParams(LL);

                TxV = new TextView(mContext);
                TxV.setText(Data[i][j]);
                TxV.setTypeface(Font);
                TxV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
                TxV.setTextColor(Color.BLACK);
                TxV.setBackgroundColor(Color.WHITE);
                TxV.setPadding(2, 0, 1, 0);
                LL2.addView(TxV);
                TR.addView(LL2);
            }
            TL.addView(TR);
        }
        TR = new TableRow(mContext);
        TR.setBackgroundColor(Color.WHITE);
        TR.setPadding(0, 1, 0, 1);
        TR.setGravity(Gravity.CENTER_HORIZONTAL);
        TxV = new TextView(mContext);
        TxV.setTextColor(Color.BLACK);
        TxV.setBackgroundColor(Color.WHITE);
        TxV.setText("\n" + Footer);
        TxV.setGravity(Gravity.LEFT);
        TxV.setTypeface(Font, Typeface.NORMAL);
        TxV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
        par = new TableRow.LayoutParams();
        par.span = h * 2;
        TR.addView(TxV, par);
        TL.addView(TR);

        HorizontalScrollView HV = new HorizontalScrollView(mContext);
        HV.addView(TL);
        SV = new NestedScrollView(mContext);
        SV.addView(HV);
        SV.setBackgroundColor(Color.WHITE);
        return SV;
    }

    /**
     * List[0] becomes a white-on-blue heading and each later entry becomes a black line below it.
     * List must have at least one element.
     */
    private NestedScrollView GetPredictionScreenView(String[] List, float fontSize, Context mContext, Typeface Font) {
        LinearLayout LL = new LinearLayout(mContext);
        LL.setOrientation(LinearLayout.VERTICAL);
        TextView TxV = new TextView(mContext);
        TxV.setText(List[0]);
        TxV.setTypeface(Font);
        TxV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
        TxV.setTextColor(Color.WHITE);
        TxV.setBackgroundColor(Color.rgb(65, 105, 255));
        LL.addView(TxV);
        for (int i = 1; i < List.length; i++) {
            TxV = new TextView(mContext);
            TxV.setText(List[i]);
            TxV.setTypeface(Font);
            TxV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
            TxV.setTextColor(Color.BLACK);
            TxV.setBackgroundColor(Color.WHITE);
            LL.addView(TxV);
        }
        LL.setPadding(10, 1, 1, 1);
        NestedScrollView SV = new NestedScrollView(mContext);
        SV.addView(LL);
        SV.setBackgroundColor(Color.WHITE);

        return SV;
    }

    /**
     * Draws ten chart bitmaps, one per index of SvargaRow and Head, placing ChartNos charts in
     * each table row inside cards.
     */
    private NestedScrollView GetRAsiView() {
        final Context mContext = getContext();

        // Each value is the column of Plnt.SVargas used for the chart at the same index in Head.
        int[] SvargaRow={0,9,4,2,3,5,6,7,10,11};
// Chart titles, paired by index with SvargaRow and drawn with the font field.
String[] Head={"\u00b1Lpc\u00a2k","k\u00deg\u00a1l\u00ab","cl\u00a1\u00abmJ\u00ab","\u00a9\u00b1a\u00b4\u00a1X\u00ab","od\u00aeY\u00abm\u00ab","am\u00a1\u00abm\u00ab","a\u00a7\u00a1am\u00a1\u00abm\u00ab","\u00a9n\u00a1Vm\u00a1\u00abm\u00ab","O\u00b1zg\u00a1l\u00ab","m\u00a4\u00b1Jg\u00a1l\u00ab"};
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;
        // The compound assignment multiplies as a double and narrows back to int, truncating the
        // result. For example, a width of 1080 becomes 864.
        width *= .8;
        height *= .8;


        // Converts the dip font size to pixels for bitmap drawing. For example, 24 at density 2.0
        // gives 48.
        float density = displaymetrics.density;
        TableLayout TL = new TableLayout(getContext());
        // Decoded once and reused for every chart.
        Bitmap bip = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
        int No = 0;
        // No counts from 0 to 9 across rows. The inner break stops after the tenth chart, so
        // ChartNos 1 gives ten rows and ChartNos 3 gives rows of 3, 3, 3 and 1.
        do {
            TableRow TR = new TableRow(getContext());
            TR.setGravity(Gravity.CENTER);
            for (int j = 0; j < ChartNos; j++) {
                // Each chart receives the 11 planet values of one varga column.
                Bitmap CB = General.DrawRasiCharts(width, height,GetSvarga(SvargaRow[No]),Head[No],font,fontSize*density,bip,ChartStyle,ChartSize,Plnt.PlntNameSht);
                ImageView IV = new ImageView(mContext);
                IV.setImageBitmap(CB);
                IV.setAdjustViewBounds(true);
                LinearLayout HL = new LinearLayout(mContext);
                CardView cardView = new CardView(mContext);
                cardView.setRadius(9);
                cardView.setContentPadding(30, 20, 30, 20);
                cardView.setCardBackgroundColor(getResources().getColor(R.color.grey_300));
                cardView.setMaxCardElevation(10);
                cardView.setCardElevation(5);
                cardView.addView(IV);
                HL.addView(cardView);
                TR.addView(HL);
                No++;
                if (No > 9)
                    break;
            }
            TL.addView(TR);
        } while (No <= 9);
        HorizontalScrollView HV = new HorizontalScrollView(mContext);
        HV.addView(TL);
        NestedScrollView SV = new NestedScrollView(mContext);
        SV.addView(HV);
        return SV;
    }
        // one column of the planets' varga positions
        private int[] GetSvarga(int No)
        {
            // Copies rows 0 to 10 of column No, so Plnt.SVargas needs at least 11 rows and more
            // than No columns.
            int[] Svarga=new int[11];
            for(int i=0;i<11;i++)
                Svarga[i]=Plnt.SVargas[i][No];
            return Svarga;
        }
}
