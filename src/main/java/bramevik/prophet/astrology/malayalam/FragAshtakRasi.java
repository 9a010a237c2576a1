package bramevik.prophet.astrology.malayalam;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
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

/**
 * Shows eight Ashtakavarga charts, taken from rows 1 to 8 of the table passed to newInstance, in a
 * scrollable grid of cards.
 */
public class FragAshtakRasi extends Fragment {

    String[][] AshtakVarga;

    Typeface font;
    float fontSize = 24;

    int ChartStyle = 1, ChartSize = 100, ChartPerRow = 1;

    /**
     * The table goes into the argument bundle, so onCreate can read it back when the fragment is
     * recreated with the empty constructor.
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
        // Every row used later must hold at least 14 strings. Index 0 and index 13 form the centre
        // caption, and indices 1 to 12 fill the twelve houses.
        AshtakVarga = (String[][]) getArguments().getSerializable("AshtakTable");
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Preferences are stored as strings and parsed here. Style 0 draws the square grid, 1
        // draws the diamond layout, and any other value draws the 3x3 grid.
        ChartStyle = Integer.parseInt(settings.getString("rasi_chart_style", "0"));
        ChartSize = Integer.parseInt(settings.getString("rasi_chart_size", "100"));
        ChartPerRow = Integer.parseInt(settings.getString("rasi_chart_nos_in_a_row", "1"));
        // This value is scaled by screen density before drawing. For example, 24 at density 3
        // gives 72-pixel text.
        fontSize= Integer.parseInt(settings.getString("font_size", "24"));
        font = Typeface.createFromAsset(getContext().getAssets(), "fonts/PROPHMAL.TTF");
    }
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return (View)GetAshtakaRasiView(getContext());
    }
    private NestedScrollView GetAshtakaRasiView(Context con) {
        DisplayMetrics metrics= new DisplayMetrics();
        WindowManager wm =(WindowManager)con.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        // Forty pixels are kept back from each screen dimension for the card padding and margins
        // around each chart.
        int scrW = metrics.widthPixels-40, scrH = metrics.heightPixels-40;
        float dens = metrics.density;
        TableLayout tablLyt= new TableLayout(con);
        Bitmap bit;
        Bitmap logo=BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
        TableRow.LayoutParams tblRowLayoutParams = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The first cell of a row gets smaller vertical margins (tblRowLayoutParams1). Later cells
        // in the row get 10 on every side.
        tblRowLayoutParams.setMargins(10,10,10,10);
        TableRow.LayoutParams tblRowLayoutParams1 = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tblRowLayoutParams1.setMargins(10,5,10,5);

        // Charts for AshtakVarga[1] .. AshtakVarga[8]; i1 advances once per chart
        for(int i1=0; i1<8;) {
            TableRow tr1=new TableRow(con);
            tr1.setGravity(Gravity.CENTER);
            for(int i2=0;i2<ChartPerRow;i2++) {
                // i1 is incremented before it is used, so the charts read AshtakVarga[1] to
                // AshtakVarga[8] and row 0 is never drawn. The table therefore needs at least nine
                // rows.
                bit = DrawAshtakaCharts(scrW, scrH, AshtakVarga[++i1], font, dens * fontSize, logo, ChartStyle, ChartSize);
                ImageView im1 = new ImageView(con);
                im1.setImageBitmap(bit);
                im1.setAdjustViewBounds(true);
                LinearLayout cellLyt = new LinearLayout(con);
                // Layout params are shared across cells. Each cell only reads them, so reusing one
                // instance is fine.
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
                // Stops filling the row once the eighth chart is added, so the last row may hold
                // fewer than ChartPerRow cards.
                if(i1 > 7 ) break;
            }
            tablLyt.addView(tr1);
        }
        HorizontalScrollView hsv = new HorizontalScrollView(con);
        hsv.addView(tablLyt);
        NestedScrollView nsv = new NestedScrollView(con);
        nsv.addView(hsv);
        return nsv;
    }
    /**
     * Draws one square chart of twelve houses plus a centre caption onto a new bitmap. ChartSize
     * is a percentage of the smaller screen side.
     */
    public Bitmap DrawAshtakaCharts(int iWid, int iHit, String[] AshtakTbl, Typeface font, float FontSize, Bitmap logo, int ChartStyle, int ChartSize) {
        iWid = Math.min(iWid, iHit);
        // The scale is applied with integer arithmetic. For example, min(1040, 1880) at 90 gives a
        // 936-pixel bitmap.
        iWid = iWid * ChartSize / 100;
        Bitmap bit = Bitmap.createBitmap(iWid, iWid, Bitmap.Config.ARGB_8888);
        Canvas cnv = new Canvas(bit);
        Paint pnt = new Paint();
        pnt.setColor(Color.WHITE);
        pnt.setStyle(Paint.Style.FILL);
        cnv.drawPaint(pnt);
        String Txt;
        pnt.setTypeface(font);
        pnt.setTextSize(FontSize);
        pnt.setColor(Color.BLACK);
        // Leaves a 3-pixel border inside the bitmap, so the 4-pixel frame stroke stays fully
        // visible.
        iWid = iWid - 6;
        pnt.setStyle(Paint.Style.STROKE);
        pnt.setStrokeWidth(4);
        cnv.drawRect(3, 3, iWid, iWid, pnt);
        pnt.setStrokeWidth(0);
        int Indent, Indent1;
        // Text offset inside a cell. For example, iWid 1034 gives Indent (1034 + 4) / 12 = 86, and
        // a 72-pixel font gives Indent1 = 36 + 86 = 122.
        Indent = (iWid + 4) / 12;
        Indent1 = (int) FontSize / 2 + Indent;

        switch (ChartStyle) {
            // Style 0 uses a 4x4 grid. The central 2x2 block is painted white afterwards to make
            // room for the caption and logo.
            case 0:
                cnv.drawLine(3, iWid / 4, iWid, iWid / 4, pnt);
                cnv.drawLine(3, iWid / 2, iWid, iWid / 2, pnt);
                cnv.drawLine(3, iWid * 3 / 4, iWid, iWid * 3 / 4, pnt);
                cnv.drawLine(iWid / 4, 3, iWid / 4, iWid, pnt);
                cnv.drawLine(iWid / 2, 3, iWid / 2, iWid, pnt);
                cnv.drawLine(iWid * 3 / 4, 3, iWid * 3 / 4, iWid, pnt);
                pnt.setColor(Color.WHITE);
                pnt.setStyle(Paint.Style.FILL);
                // This fill has to come after the grid lines, or the inner lines would show
                // through the centre.
                cnv.drawRect(iWid / 4 + 1, iWid / 4 + 1, iWid * 3 / 4, iWid * 3 / 4, pnt);
                pnt.setTextAlign(Paint.Align.CENTER);
                pnt.setColor(Color.rgb(65, 105, 255));
                Txt = AshtakTbl[0] + ":" + AshtakTbl[13];
                cnv.drawText(Txt, iWid / 2, iWid * 3 / 8, pnt);
                pnt.setColor(Color.BLACK);
                cnv.drawBitmap(logo, iWid / 2 - logo.getWidth() / 2, iWid / 2 - logo.getHeight() / 2, pnt);
                pnt.setTextAlign(Paint.Align.LEFT);
                // Houses run clockwise from the top row: indices 12, 1, 2 and 3 across the top,
                // then down the right side, back along the bottom, and up the left side.
                cnv.drawText(AshtakTbl[12], Indent, Indent1, pnt);
                cnv.drawText(AshtakTbl[1], iWid / 4 + Indent, Indent1, pnt);
                cnv.drawText(AshtakTbl[2], iWid / 2 + Indent, Indent1, pnt);
                cnv.drawText(AshtakTbl[3], iWid * 3 / 4 + Indent, Indent1, pnt);

                cnv.drawText(AshtakTbl[4], iWid * 3 / 4 + Indent, iWid / 4 + Indent1, pnt);
                cnv.drawText(AshtakTbl[5], iWid * 3 / 4 + Indent, iWid / 2 + Indent1, pnt);
                cnv.drawText(AshtakTbl[6], iWid * 3 / 4 + Indent, iWid * 3 / 4 + Indent1, pnt);

                cnv.drawText(AshtakTbl[7], iWid / 2 + Indent, iWid * 3 / 4 + Indent1, pnt);
                cnv.drawText(AshtakTbl[8], iWid / 4 + Indent, iWid * 3 / 4 + Indent1, pnt);
                cnv.drawText(AshtakTbl[9], Indent, iWid * 3 / 4 + Indent1, pnt);

                cnv.drawText(AshtakTbl[10], Indent, iWid / 2 + Indent1, pnt);
                cnv.drawText(AshtakTbl[11], Indent, iWid / 4 + Indent1, pnt);
                break;

            // Style 1 uses the diamond layout: the two diagonals plus a rhombus joining the
            // midpoints of the edges.
            case 1:
                cnv.drawLine(3, 3, iWid, iWid, pnt);
                cnv.drawLine(3, iWid, iWid, 3, pnt);
                cnv.drawLine((iWid - 3) / 2, 3, 3, (iWid - 3) / 2, pnt);
                cnv.drawLine((iWid - 3) / 2, 3, iWid, (iWid - 3) / 2, pnt);
                cnv.drawLine((iWid - 3) / 2, iWid, 3, (iWid - 3) / 2, pnt);
                cnv.drawLine((iWid - 3) / 2, iWid, iWid, (iWid - 3) / 2, pnt);

                cnv.drawBitmap(logo, iWid / 2 - logo.getWidth() / 2, iWid / 2 - logo.getHeight() / 2, pnt);
                // In this style, Indent1 is reset to the text height, so the top corner houses sit
                // two lines below the frame.
                Indent1 = (int) pnt.getTextSize();
                pnt.setTextAlign(Paint.Align.CENTER);
                pnt.setUnderlineText(true);
                pnt.setColor(Color.rgb(65, 105, 255));
                Txt = AshtakTbl[0] + ":" + AshtakTbl[13];
                cnv.drawText(Txt, iWid / 2, iWid * 3 / 8, pnt);
                pnt.setUnderlineText(false);
                pnt.setColor(Color.BLACK);
                cnv.drawText(AshtakTbl[1], iWid / 2, iWid / 4, pnt);
                cnv.drawText(AshtakTbl[7], iWid / 2, iWid * 3 / 4, pnt);

                cnv.drawText(AshtakTbl[4], iWid / 4, iWid / 2, pnt);
                cnv.drawText(AshtakTbl[10], iWid * 3 / 4, iWid / 2, pnt);

                cnv.drawText(AshtakTbl[2], iWid / 4, 2 * Indent1, pnt);
                cnv.drawText(AshtakTbl[12], iWid * 3 / 4, 2 * Indent1, pnt);

                cnv.drawText(AshtakTbl[6], iWid / 4, iWid - 10, pnt);
                cnv.drawText(AshtakTbl[8], iWid * 3 / 4, iWid - 10, pnt);

                // The side houses are aligned against the frame edges so the text stays inside the
                // triangles there.
                pnt.setTextAlign(Paint.Align.LEFT);
                cnv.drawText(AshtakTbl[3], 4, iWid / 4, pnt);
                cnv.drawText(AshtakTbl[5], 4, iWid * 3 / 4, pnt);

                pnt.setTextAlign(Paint.Align.RIGHT);
                cnv.drawText(AshtakTbl[11], iWid, iWid / 4, pnt);
                cnv.drawText(AshtakTbl[9], iWid, iWid * 3 / 4, pnt);
                break;
            // Any other style uses a 3x3 grid with diagonal splits in the four corner cells, which
            // gives twelve houses around the centre.
            default:
                cnv.drawLine((iWid - 3) / 3, 3, (iWid - 3) / 3, iWid, pnt);
                cnv.drawLine((iWid - 3) * 2 / 3, 3, (iWid - 3) * 2 / 3, iWid, pnt);
                cnv.drawLine(3, (iWid - 3) / 3, iWid, (iWid - 3) / 3, pnt);
                cnv.drawLine(3, (iWid - 3) * 2 / 3, iWid, (iWid - 3) * 2 / 3, pnt);
                cnv.drawLine(3, 3, (iWid - 3) / 3, (iWid - 3) / 3, pnt);
                cnv.drawLine(iWid, 3, (iWid - 3) * 2 / 3, (iWid - 3) / 3, pnt);
                cnv.drawLine(3, iWid, (iWid - 3) / 3, (iWid - 3) * 2 / 3, pnt);
                cnv.drawLine(iWid, iWid, (iWid - 3) * 2 / 3, (iWid - 3) * 2 / 3, pnt);

                // A line height plus 2 pixels, used as the baseline for text placed just under a
                // top edge or just under a grid line.
                float TxtHt = pnt.getTextSize() + 2;
                pnt.setTextAlign(Paint.Align.CENTER);
                pnt.setColor(Color.rgb(65, 105, 255));
                Txt = AshtakTbl[0] + ":" + AshtakTbl[13];
                cnv.drawText(Txt, iWid / 2, 5 + iWid * 3 / 8, pnt);
                pnt.setColor(Color.BLACK);
                cnv.drawBitmap(logo, iWid / 2 - logo.getWidth() / 2, iWid / 2 - logo.getHeight() / 2, pnt);
                cnv.drawText(AshtakTbl[1], iWid / 2, iWid / 6, pnt);
                cnv.drawText(AshtakTbl[4], iWid / 6, iWid / 2, pnt);
                cnv.drawText(AshtakTbl[7], iWid / 2, iWid * 5 / 6, pnt);
                cnv.drawText(AshtakTbl[10], iWid * 5 / 6, iWid / 2, pnt);

                cnv.drawText(AshtakTbl[12], iWid * 5 / 6, TxtHt, pnt);

                cnv.drawText(AshtakTbl[3], iWid / 6, iWid / 3 - 5, pnt);
                cnv.drawText(AshtakTbl[5], iWid / 6, iWid * 2 / 3 + TxtHt, pnt);

                cnv.drawText(AshtakTbl[8], iWid * 5 / 6, iWid - 5, pnt);
                cnv.drawText(AshtakTbl[2], iWid / 6, TxtHt, pnt);
                cnv.drawText(AshtakTbl[6], iWid / 6, iWid - 5, pnt);

                cnv.drawText(AshtakTbl[9], iWid * 5 / 6, iWid * 2 / 3 + TxtHt, pnt);
                cnv.drawText(AshtakTbl[11], iWid * 5 / 6, iWid / 3 - 5, pnt);
                break;
        }
        return bit;
    }
}
