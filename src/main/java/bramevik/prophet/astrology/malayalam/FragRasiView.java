/*
 * Draws a caller-chosen list of charts, each built from one column of an integer table passed in
 * through the fragment arguments. newInstance packs the table, the column numbers, one caption per
 * chart and the short planet names into a Bundle. onCreate restores them and reads chart style,
 * size, charts per row and font size from the default shared preferences. GetRAsiView walks
 * ChartNos in order, extracts each column with GetSvarga, draws it with General.DrawRasiCharts and
 * places the bitmaps in cards, ChartPerRow per TableRow, inside horizontal and vertical scroll
 * views.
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

public class FragRasiView extends Fragment {
	int PageType;
	/**
	 * Indexed as [row][column]. GetSvarga reads rows 0 to 10, so at least 11 rows are needed.
	 */
	int[][] SVargas;
	/**
	 * Each entry names a column of SVargas, and ChartNames[i] captions the chart for ChartNos[i],
	 * so ChartNames must be at least as long as ChartNos.
	 */
	int[]  ChartNos;
	String[] ChartNames, PlntNameSht;
	Typeface font;
	float fontSize = 24;
	
	/**
	 * Only initial values, since onCreate overwrites all three from preferences, whose fallbacks
	 * are 0, 90 and 1.
	 */
	int ChartStyle = 0, ChartSize = 90, ChartPerRow = 1;
	
	public static FragRasiView newInstance(int pType, int[][] SVargas, int[] ChartNos, String[] ChartNames, String[] PlntNmSht) {
		FragRasiView fragment = new FragRasiView();
		Bundle args = new Bundle();
		args.putInt("PageType", pType);
		args.putSerializable("ShadVargaTable", SVargas);
		args.putIntArray("ChartNos", ChartNos);
		args.putStringArray("ChartNames", ChartNames);
		args.putStringArray("PlntNameSht", PlntNmSht);
		fragment.setArguments(args);
		return fragment;
	}
	public FragRasiView() {
		// Required empty public constructor
	}

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PageType = getArguments().getInt("PageType",0);
		// The cast assumes newInstance stored an int[][]. Without arguments getArguments() is null
		// and the lines above throw.
		SVargas = (int[][]) getArguments().getSerializable("ShadVargaTable");
		ChartNos = getArguments().getIntArray("ChartNos");
		ChartNames= getArguments().getStringArray("ChartNames");
		PlntNameSht = getArguments().getStringArray("PlntNameSht");
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getContext());
		ChartStyle = Integer.parseInt(settings.getString("rasi_chart_style", "0"));
		// A non-numeric preference string makes parseInt throw NumberFormatException.
		ChartSize = Integer.parseInt(settings.getString("rasi_chart_size", "90"));
		ChartPerRow= Integer.parseInt(settings.getString("rasi_chart_nos_in_a_row", "1"));
		fontSize = Integer.parseInt(settings.getString("font_size", "24"));
		font = Typeface.createFromAsset(getContext().getAssets(), "fonts/PROPHMAL.TTF");
	}
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return GetRAsiView(getContext());
	}
	private NestedScrollView GetRAsiView(Context con) {
		DisplayMetrics metrics= new DisplayMetrics();
		// Need to find out screen width and height dynamically
		WindowManager wm =(WindowManager)con.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(metrics);
		// 40 pixels are taken off each dimension before it is passed on as the drawing bounds.
		int scrW = metrics.widthPixels-40;
		int scrH = metrics.heightPixels-40;
		// Scales the font preference to pixels, so 24 at density 3.0 is drawn at 72.
		float dens = metrics.density;
		TableLayout tablLyt= new TableLayout(con);
		Bitmap bit;
		Bitmap logo= BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
		TableRow.LayoutParams tblRowLayoutParams = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Every cell, including the first in a row, uses this one set of 10-pixel margins.
		tblRowLayoutParams.setMargins(10,10,10,10);

		// Set the column views to the table row; i1 advances once per chart
		for(int i1=0; i1<ChartNos.length;) {
			TableRow tr1=new TableRow(con);
			tr1.setGravity(Gravity.CENTER);
			for(int i2=0;i2<ChartPerRow;i2++) { // ChartPerRow charts in a row
				// With ChartNos {0, 4}, this draws column 0 captioned ChartNames[0] and then
				// column 4 captioned ChartNames[1].
				bit=General.DrawRasiCharts(scrW, scrH,	GetSvarga(ChartNos[i1]), ChartNames[i1], font, fontSize*dens, logo, ChartStyle, ChartSize, PlntNameSht);
				ImageView im1 = new ImageView(con);
				im1.setImageBitmap(bit);
				im1.setAdjustViewBounds(true);
				LinearLayout cellLyt = new LinearLayout(con);
				cellLyt.setLayoutParams(tblRowLayoutParams);
				cellLyt.setGravity(Gravity.CENTER);

				CardView card = new CardView(con);
				ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				card.setLayoutParams(lp);
				card.setRadius(9);
				card.setContentPadding(10, 10, 10, 10);
				card.setCardBackgroundColor(getResources().getColor(R.color.grey_500));
				card.setMaxCardElevation(10);
				card.setCardElevation(5);
				card.addView(im1);
				card.setForegroundGravity(Gravity.CENTER);

				cellLyt.addView(card);

				tr1.addView(cellLyt);
				// Stops mid-row after the last chart, so 5 charts at 2 per row give rows of 2, 2
				// and 1, and an empty ChartNos gives an empty table. ChartPerRow must be at least
				// 1, or i1 never advances.
				if(++i1>=ChartNos.length) break;
			}
			tablLyt.addView(tr1);
		}
		// Nesting a horizontal scroller inside a NestedScrollView lets the grid be panned both
		// ways.
		HorizontalScrollView hsv = new HorizontalScrollView(con);
		hsv.addView(tablLyt);
		NestedScrollView nsv = new NestedScrollView(con);
		nsv.addView(hsv);
		return nsv;
	}
	/**
	 * Returns a new 11-element array holding column svid of rows 0 to 10. A column beyond a row's
	 * length throws ArrayIndexOutOfBoundsException.
	 */
	private int[] GetSvarga(int svid) {
		int i1;
		int[] SvargaTbl=new int[11];
		for(i1=0; i1<11; i1++) {
			SvargaTbl[i1]=SVargas[i1][svid];
		}
		return SvargaTbl;
	}
}
