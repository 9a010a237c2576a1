/*
 * Builds one scrollable page of a chart, table or prediction list in code rather than from layout
 * XML, choosing the layout by the page number it was created with. A caller makes the fragment
 * through one of the newInstance overloads, which pack the page data into the arguments Bundle.
 * onCreate unpacks that Bundle and loads the font size preference and the asset font, and
 * onCreateView hands the data to one of three builder methods. On page 500, taps on certain cells
 * are reported through OnTimePlaceChangeListener, so the host must register a listener before the
 * user can tap.
 */
package bramevik.prophet.astrology.malayalam;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class FragTableView extends Fragment {

    /**
     * Selects both which arguments onCreate reads and which builder onCreateView calls: 1 is a
     * plain table, 100 and 200 are prediction lists, and 400 and 500 are tables with some cells in
     * the default font.
     */
    int PageNo;
    String Title;
    String Footer;
    String[][] table;
    String[] PrdTable;
    /**
     * The value 24 only holds until onCreate replaces it with the font_size preference.
     */
    float fontSize = 24;
    Typeface font;
    /**
     * Stays null until setOnTimePlaceChangeListener is called, and only the page 500 click
     * handlers dereference it.
     */
    OnTimePlaceChangeListener callback;
    /**
     * Table positions, as Points, whose text is drawn in the default typeface at a smaller size
     * instead of the asset font.
     */
    ArrayList<Point> EngCells;

    /**
     * Used for page 1, where onCreate reads only "Table" and never looks for EngCells.
     */
    public static FragTableView newInstance(int pageNo, String title, String footer, String[][] table) {
        FragTableView f = new FragTableView();

        // Supply page number as input arguments.
        Bundle args = new Bundle();
        args.putInt("PageNo", pageNo);
        args.putString("Title", title);
        args.putString("Footer", footer);
        args.putSerializable("Table", table);
        f.setArguments(args);
        return f;
    }

    public void setOnTimePlaceChangeListener(OnTimePlaceChangeListener cllbk)
    {
        this.callback = cllbk;
    }

    /**
     * Used for pages 400 and 500. Point is Parcelable, which is why the list can be stored with
     * putParcelableArrayList.
     */
    public static FragTableView newInstance(int pageNo, String title, String footer, String[][] table, ArrayList<Point> engCells) {
        FragTableView f = new FragTableView();

        // Supply page number as input arguments.
        Bundle args = new Bundle();
        args.putInt("PageNo", pageNo);
        args.putString("Title", title);
        args.putString("Footer", footer);
        args.putSerializable("Table", table);
        args.putParcelableArrayList("EngCells", engCells);
        f.setArguments(args);
        return f;
    }

    /**
     * No "Footer" is stored, so onCreate falls back to an empty footer. The strings go in
     * "PrdTable" rather than "Table", which matches what pages 100 and 200 read.
     */
    public static FragTableView newInstance(int pageNo, String selectedPrd, String[] PrdTable) {
        FragTableView f = new FragTableView();

        // Supply page number as input arguments.
        Bundle args = new Bundle();
        args.putInt("PageNo", pageNo);
        args.putString("Title", selectedPrd);
        args.putStringArray("PrdTable", PrdTable);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null, so the fragment has to be created through a newInstance
        // overload. Any page number not listed in the switch loads no table at all.
        PageNo = getArguments().getInt("PageNo", 0);
        Title = getArguments().getString("Title", "");
        Footer = getArguments().getString("Footer","");
        switch (PageNo) {
            case 1:
                table = (String[][]) getArguments().getSerializable("Table");
                break;
            case 100:
            case 200:
                PrdTable = getArguments().getStringArray("PrdTable");
                break;
            case 400:
            case 500:
                table = (String[][]) getArguments().getSerializable("Table");
                EngCells = getArguments().getParcelableArrayList("EngCells");
                break;
        }

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // The preference is stored as a string, so Integer.parseInt throws NumberFormatException
        // for a value that is not a whole number. A missing key gives 24.
        fontSize = Integer.parseInt(sharedPreferences.getString("font_size", "24"));
        font = Typeface.createFromAsset(getContext().getAssets(), "fonts/PROPHMAL.TTF");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        switch (PageNo) {
            case 1:
                return GetScreenView(table, Title, Footer, fontSize,getContext(), font);
            case 100:
                return GetPredictionScreenView(PrdTable, fontSize, getContext(), font);
            case 200:
                // Page 200 renders in the platform's default normal typeface at 5 units smaller
                // than the preference (24 becomes 19), instead of the asset font used by page 100.
                return GetPredictionScreenView(PrdTable, fontSize - 5, getContext(), Typeface.create("", Typeface.NORMAL));
            case 400:
            case 500:
                return GetScreenViewWithEngCells(table, Title, Footer, fontSize,getContext(), font, EngCells, PageNo);
        }
        // Any page number other than 1, 100, 200, 400 or 500 gives the fragment no view.
        return null;
    }

    /**
     * Element 0 becomes a white-on-blue header and every later element becomes a black-on-white
     * line below it. The array must have at least one entry, or reading PrdTable[0] throws.
     */
    private NestedScrollView GetPredictionScreenView(String[] PrdTable, float MainFontSize, Context mContext, Typeface typeFace) {

        LinearLayout LLPrD = new LinearLayout((mContext));
        LLPrD.setOrientation(LinearLayout.VERTICAL);

        TextView TVPrD = new TextView(mContext);
        TVPrD.setText(PrdTable[0]);
        TVPrD.setTypeface(typeFace);
        TVPrD.setTextSize(TypedValue.COMPLEX_UNIT_DIP, MainFontSize);
        TVPrD.setTextColor(Color.WHITE);
        TVPrD.setBackgroundColor(Color.rgb(65, 105, 255));
        LLPrD.addView(TVPrD);

        for(int i=1;i<PrdTable.length;i++) {
            TextView TVPrdRow = new TextView(mContext);
            TVPrdRow.setText(PrdTable[i]);
            TVPrdRow.setTypeface(typeFace);
            TVPrdRow.setTextSize(TypedValue.COMPLEX_UNIT_DIP, MainFontSize);
            TVPrdRow.setTextColor(Color.BLACK);
            TVPrdRow.setBackgroundColor(Color.WHITE);
            LLPrD.addView(TVPrdRow);
        }

        LLPrD.setPadding(10,1,1,1);
        NestedScrollView NSV = new NestedScrollView(mContext);
        NSV.addView(LLPrD);
        NSV.setBackgroundColor(Color.WHITE);

        return NSV;
    }

    /**
     * The column count comes from table[0], so the table needs at least one row, and every row
     * must be at least that long or table[i][j] throws. Because the method is static, it can build
     * the same view outside a fragment.
     */
    public static NestedScrollView GetScreenView(String[][] table, String Title, String Footer, float MainFontSize,Context mContext,Typeface typ ){

        TableRow.LayoutParams CellParam = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        CellParam.setMargins(0, 0, 1, 0);
        TableRow.LayoutParams DataParam = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        DataParam.setMargins(1, 0, 1, 0);

        int rows = table.length;
        int columns = table[0].length;

        TableLayout TLMain = new TableLayout(mContext);

        TableRow TRTitle= new TableRow(mContext);
        TRTitle.setBackgroundColor(Color.WHITE);
        TRTitle.setPadding(0, 1, 0, 1);
        TRTitle.setGravity(Gravity.CENTER_HORIZONTAL);

        TextView TvTitle = new TextView(mContext);
        TvTitle.setTextColor(Color.WHITE);
        TvTitle.setBackgroundColor(Color.rgb(65, 105, 255));
        TvTitle.setText(Title);
        TvTitle.setGravity(Gravity.LEFT);
        TvTitle.setTypeface(typ, Typeface.NORMAL);
        TvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, MainFontSize + 4 );
        TableRow.LayoutParams param1 = new TableRow.LayoutParams();
        // The title spans twice the column count, so with 3 columns the span is 6, which is wider
        // than any data row.
        param1.span = columns * 2;
        TRTitle.addView(TvTitle, param1);

        TLMain.addView(TRTitle);

        // Each row has a black background and a 1-pixel bottom padding. The 1-pixel cell margins
        // from DataParam and CellParam leave the black showing through as grid lines, and the
        // first column alone also gets a left margin, which closes the left edge.
        for (int i = 0; i < rows; i++) {
            TableRow TR = new TableRow(mContext);
            TR.setBackgroundColor(Color.BLACK);
            TR.setPadding(0, 0, 0, 1);
            for (int j = 0; j < columns; j++) {
                LinearLayout LL =new LinearLayout(mContext);
                LL.setBackgroundColor(Color.WHITE);
                if(j==0){
                    LL.setLayoutParams(DataParam);
                }
                else{
                    LL.setLayoutParams(CellParam);
                }
                TextView TvCont = new TextView(mContext);
                TvCont.setText(table[i][j]);
                TvCont.setTypeface(typ);
                TvCont.setTextSize(TypedValue.COMPLEX_UNIT_DIP, MainFontSize);
                TvCont.setTextColor(Color.BLACK);
                TvCont.setBackgroundColor(Color.WHITE);
                TvCont.setPadding(2,0,1,0);
                LL.addView(TvCont);
                TR.addView(LL);
            }
            TLMain.addView(TR);
        }
        TableRow TR1 = new TableRow(mContext);
        TR1.setBackgroundColor(Color.WHITE);
        TR1.setPadding(0, 1, 0, 1);
        TR1.setGravity(Gravity.CENTER_HORIZONTAL);

        TextView TVfooter = new TextView(mContext);
        TVfooter.setTextColor(Color.BLACK);
        TVfooter.setBackgroundColor(Color.WHITE);
        // The leading newline adds a blank line between the last data row and the footer text.
        TVfooter.setText("\n" + Footer);
        TVfooter.setGravity(Gravity.LEFT);
        // A footer containing "@" is set in the default typeface at 10 units below the main size
        // (24 gives 14). Any other footer uses the asset font at the main size.
        if(Footer.contains("@")) {
            TVfooter.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            TVfooter.setTextSize(TypedValue.COMPLEX_UNIT_DIP, MainFontSize - 10);
        }
        else{
            TVfooter.setTypeface(typ, Typeface.NORMAL);
            TVfooter.setTextSize(TypedValue.COMPLEX_UNIT_DIP, MainFontSize );
        }
        TableRow.LayoutParams param2 = new TableRow.LayoutParams();
        param2.span = columns*2;
        TR1.addView(TVfooter,param2);

        TLMain.addView(TR1);

        // The table sits in a HorizontalScrollView inside a NestedScrollView, so wide tables
        // scroll sideways and long ones scroll vertically.
        HorizontalScrollView HSV =new HorizontalScrollView(mContext);
        HSV.addView(TLMain);

        NestedScrollView NSV = new NestedScrollView(mContext);
        NSV.addView(HSV);
        NSV.setBackgroundColor(Color.WHITE);
        return NSV;
    }

    /**
     * Builds the same grid as GetScreenView, with two additions: per-cell font switching, and
     * clickable cells on page 500. It is an instance method because it needs getResources() and
     * the callback field.
     */
    public NestedScrollView GetScreenViewWithEngCells(String[][] table, String Title, String Footer, float MainFontSize, Context mContext, Typeface typ, ArrayList<Point> EngCells, int PageNo){

        TableRow.LayoutParams CellParam = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        CellParam.setMargins(0, 0, 1, 0);
        TableRow.LayoutParams DataParam = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        DataParam.setMargins(1, 0, 1, 0);

        int rows = table.length;
        int columns = table[0].length;

        TableLayout TLMain = new TableLayout(mContext);

        TableRow TRTitle= new TableRow(mContext);
        TRTitle.setBackgroundColor(Color.WHITE);
        TRTitle.setPadding(0, 1, 0, 1);
        TRTitle.setGravity(Gravity.CENTER_HORIZONTAL);

        TextView TvTitle = new TextView(mContext);
        TvTitle.setTextColor(Color.WHITE);
        TvTitle.setBackgroundColor(Color.rgb(65, 105, 255));
        TvTitle.setText(Title);
        TvTitle.setGravity(Gravity.LEFT);
        TvTitle.setTypeface(typ, Typeface.NORMAL);
        TvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, MainFontSize + 4 );
        TableRow.LayoutParams param1 = new TableRow.LayoutParams();
        param1.span = columns * 2;
        TRTitle.addView(TvTitle, param1);

        TLMain.addView(TRTitle);

        for (int i = 0; i < rows; i++) {
            TableRow TR = new TableRow(mContext);
            TR.setBackgroundColor(Color.BLACK);
            TR.setPadding(0, 0, 0, 1);
            for (int j = 0; j < columns; j++) {
                LinearLayout LL =new LinearLayout(mContext);
                LL.setBackgroundColor(Color.WHITE);
                if(j==0){
                    LL.setLayoutParams(DataParam);
                }
                else{
                    LL.setLayoutParams(CellParam);
                }

                TextView TvCont = new TextView(mContext);
                TvCont.setText(table[i][j]);
                // A cell that General.IsInEngCell matches uses the default typeface at 6 units
                // below the main size (24 becomes 18). Every other cell uses the passed-in font at
                // full size.
                if(General.IsInEngCell(i,j,EngCells)) {
                    TvCont.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    TvCont.setTextSize(TypedValue.COMPLEX_UNIT_DIP, MainFontSize - 6);
                }
                else{
                    TvCont.setTypeface(typ);
                    TvCont.setTextSize(TypedValue.COMPLEX_UNIT_DIP, MainFontSize);
                }
                TvCont.setTextColor(Color.BLACK);
                TvCont.setBackgroundColor(Color.WHITE);
                TvCont.setPadding(2,0,1,0);
                // Editable cells of the chart page report their position to the listener
                if(PageNo==500) {
                    // row and col are copied into final locals so the anonymous click listeners
                    // can capture the current loop values.
                    final int row = i;
                    final int col = j;
                    // In a two-column table, only the value column of rows 0, 1, 2, 8 and 10 is
                    // clickable. A tap reports (row, 0) regardless of which column was touched.
                    if((columns==2) && (j !=0)) {
                        if (i == 0 || i == 1 || i == 2 || i == 8 || i == 10) {
                            TvCont.setTextColor(getResources().getColor(R.color.colorAccent));
                            TvCont.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                  callback.onTimePlaceChanged(row, 0);
                                }
                            });
                            if (i == 0) {
                                // A long press on row 0 reports the code 100 instead of a row
                                // number, and returning true consumes the press so no normal click
                                // follows.
                                TvCont.setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View v) {
                                        callback.onTimePlaceChanged(100, 0);
                                        return true;
                                    }

                                });
                            }
                        }
                    }
                    else if((columns==3) && (j!=0) &&  (i==1 ||i==2||i==3)){
                        TvCont.setTextColor(getResources().getColor(R.color.colorAccent));
                        TvCont.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                callback.onTimePlaceChanged(row,col);
                            }
                        });
                    }
                }
                LL.addView(TvCont);
                TR.addView(LL);
            }
            TLMain.addView(TR);
        }
        TableRow TR1 = new TableRow(mContext);
        TR1.setBackgroundColor(Color.WHITE);
        TR1.setPadding(0, 1, 0, 1);
        TR1.setGravity(Gravity.CENTER_HORIZONTAL);

        TextView TVfooter = new TextView(mContext);
        TVfooter.setTextColor(Color.BLACK);
        TVfooter.setBackgroundColor(Color.WHITE);
        TVfooter.setText("\n" + Footer);
        TVfooter.setGravity(Gravity.LEFT);
        if(Footer.contains("@")) {
            TVfooter.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            TVfooter.setTextSize(TypedValue.COMPLEX_UNIT_DIP, MainFontSize - 10);
        }
        else{
            TVfooter.setTypeface(typ, Typeface.NORMAL);
            TVfooter.setTextSize(TypedValue.COMPLEX_UNIT_DIP, MainFontSize );
        }
        TableRow.LayoutParams param2 = new TableRow.LayoutParams();
        param2.span = columns*2;
        TR1.addView(TVfooter,param2);

        TLMain.addView(TR1);

        HorizontalScrollView HSV =new HorizontalScrollView(mContext);
        HSV.addView(TLMain);

        NestedScrollView NSV = new NestedScrollView(mContext);
        NSV.addView(HSV);
        NSV.setBackgroundColor(Color.WHITE);
        return NSV;
    }

    /**
     * The host receives the row and column codes set up in GetScreenViewWithEngCells: (row, 0) for
     * two-column taps, (100, 0) for a long press on row 0, and (row, col) for three-column taps.
     */
    public interface OnTimePlaceChangeListener{

        public void onTimePlaceChanged(int row,int col);
    }


}
