/*
 * Builds a scrolling grid of eight chart bitmaps from a table of string rows passed in through the
 * fragment arguments. newInstance stores the table in a Bundle. onCreate reads it back, along with
 * chart style, size, charts per row and font size from the default shared preferences, and
 * onCreateView hands off to GetAshtakaRasiView. That method lays rows 1 to 8 of the table out
 * ChartPerRow to a TableRow, draws each with DrawAshtakaCharts and wraps it in a CardView. The
 * table sits inside horizontal and vertical scroll views so a grid larger than the screen can be
 * panned.
 */
package bramevik.prophet.astrology.malayalam;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

public class FragAshtakRasi extends Fragment {

    /**
     * Rows 1 to 8 are drawn as charts and row 0 is never read here. Each drawn row needs at least
     * 14 entries because DrawAshtakaCharts reads indices 0 and 13.
     */
    String[][] AshtakVarga;

    Typeface font;
    /**
     * Preference value in font units, multiplied by screen density before drawing, so 24 at
     * density 2.0 becomes 48.
     */
    float fontSize = 24;

    /**
     * Only initial values, since onCreate overwrites all three from preferences, whose own
     * fallbacks are 0, 100 and 1.
     */
    int ChartStyle = 1, ChartSize = 100, ChartPerRow = 1;

    /**
     * The table goes into the arguments Bundle as a Serializable. Create the fragment through this
     * method rather than the bare constructor, because onCreate reads the arguments without
     * checking them.
     */
    public static FragAshtakRasi newInstance(String[][] AshtakTable) {
        FragAshtakRasi fragment = new FragAshtakRasi();
        Bundle args = new Bundle();
        args.putSerializable("AshtakTable", AshtakTable);
        fragment.setArguments(args);
        return fragment;
    }
    public FragAshtakRasi() {
        // Required empty public constructor
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() returns null when the fragment was built without newInstance, and this
        // line would then throw.
        AshtakVarga = (String[][]) getArguments().getSerializable("AshtakTable");
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Preferences are stored as strings, so a non-numeric value makes parseInt throw
        // NumberFormatException.
        ChartStyle = Integer.parseInt(settings.getString("rasi_chart_style", "0"));
        ChartSize = Integer.parseInt(settings.getString("rasi_chart_size", "100"));
        ChartPerRow = Integer.parseInt(settings.getString("rasi_chart_nos_in_a_row", "1"));
        fontSize= Integer.parseInt(settings.getString("font_size", "24"));
        font = Typeface.createFromAsset(getContext().getAssets(), "fonts/PROPHMAL.TTF");
    }
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return GetAshtakaRasiView(getContext());
    }
    private NestedScrollView GetAshtakaRasiView(Context con) {
        DisplayMetrics metrics= new DisplayMetrics();
        WindowManager wm =(WindowManager)con.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        // The display size less 40 pixels on each axis is passed to the drawing code as the chart
        // bounds.
        int scrW = metrics.widthPixels-40, scrH = metrics.heightPixels-40;
        float dens = metrics.density;
        TableLayout tablLyt= new TableLayout(con);
        Bitmap bit;
        // Decoded once and shared by all eight charts.
        Bitmap logo=BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
        TableRow.LayoutParams tblRowLayoutParams = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tblRowLayoutParams.setMargins(10,10,10,10);
        TableRow.LayoutParams tblRowLayoutParams1 = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The first cell in each row uses these 5-pixel top and bottom margins instead of 10.
        tblRowLayoutParams1.setMargins(10,5,10,5);

        // Charts for AshtakVarga[1] .. AshtakVarga[8]; i1 advances once per chart
        for(int i1=0; i1<8;) {
            TableRow tr1=new TableRow(con);
            tr1.setGravity(Gravity.CENTER);
            for(int i2=0;i2<ChartPerRow;i2++) {
                // The pre-increment makes the first chart use index 1 and the eighth use index 8,
                // so AshtakVarga must have at least 9 rows.
                bit = DrawAshtakaCharts(scrW, scrH, AshtakVarga[++i1], font, dens * fontSize, logo, ChartStyle, ChartSize);
                ImageView im1 = new ImageView(con);
                im1.setImageBitmap(bit);
                im1.setAdjustViewBounds(true);
                LinearLayout cellLyt = new LinearLayout(con);
                if(i2 == 0) cellLyt.setLayoutParams(tblRowLayoutParams1); else cellLyt.setLayoutParams(tblRowLayoutParams);

                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                CardView card = new CardView(con);
                card.setLayoutParams(lp);
                card.setRadius(9);
                card.setContentPadding(10, 10, 10, 10);
                card.setCardBackgroundColor(getResources().getColor(R.color.grey_500));
                card.setMaxCardElevation(10);
                card.setCardElevation(5);
                card.addView(im1);

                cellLyt.setGravity(Gravity.CENTER);
                cellLyt.addView(card);

                tr1.addView(cellLyt);
                // Ends the row once the eighth chart is placed, so the last row can be short: with
                // ChartPerRow 3 the rows hold 3, 3 and 2 charts, and the outer test then stops.
                // ChartPerRow must be at least 1, or i1 never advances.
                if(i1 > 7 ) break;
            }
            tablLyt.addView(tr1);
        }
        // Placing a horizontal scroller inside a NestedScrollView lets a grid wider and taller
        // than the screen be panned both ways.
        HorizontalScrollView hsv = new HorizontalScrollView(con);
        hsv.addView(tablLyt);
        NestedScrollView nsv = new NestedScrollView(con);
        nsv.addView(hsv);
        return nsv;
    }
    /**
     * Draws one chart through General.DrawChart: indices 1 to 12 fill the houses and indices 0 and
     * 13 form the centre caption.
     */
    public Bitmap DrawAshtakaCharts(int iWid, int iHit, String[] AshtakTbl, Typeface font, float FontSize, Bitmap logo, int ChartStyle, int ChartSize) {
        return General.DrawChart(iWid, iHit, AshtakTbl[0] + ":" + AshtakTbl[13], AshtakTbl, font, FontSize, logo, ChartStyle, ChartSize);
    }
}
