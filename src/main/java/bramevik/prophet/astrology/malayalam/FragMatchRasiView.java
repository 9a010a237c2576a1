/*
 * Shows four chart bitmaps built from two integer tables, one female and one male, which are
 * passed in through the fragment arguments along with short planet names. onCreate restores both
 * tables and reads chart style, size, charts per row and font size from the default shared
 * preferences, and onCreateView delegates to GetMatchRasiView. That method alternates female and
 * male charts, first for column 0 and then for column 4. It pulls each column out with GetSvargaF
 * or GetSvargaM and draws it with General.DrawRasiCharts. The charts sit in cards, ChartPerRow to
 * a TableRow, inside horizontal and vertical scroll views.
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

public class FragMatchRasiView extends Fragment {
	int PageType;
	/**
	 * Indexed as [row][column]. Each table needs at least 11 rows, and each row at least 5 columns
	 * because column 4 is read.
	 */
	int[][] SVargasFemale,SVargasMale;
	String[] PlntNameSht;
	Typeface font;
	float fontSize = 24;
	
	/**
	 * Only initial values, since onCreate overwrites all three from preferences, whose fallbacks
	 * are 0, 95 and 1.
	 */
	int ChartStyle = 1, ChartSize = 95, ChartPerRow = 1;
	
	public static FragMatchRasiView newInstance(int[][] SVargasFemale, int[][] SVargasMale, String[] PlntNameSht) {
		FragMatchRasiView fragment = new FragMatchRasiView();
		Bundle args = new Bundle();
		args.putSerializable("ShadVargaFemale", SVargasFemale);
		args.putSerializable("ShadVargaMale", SVargasMale);
		args.putStringArray("PlntNameSht", PlntNameSht);
		fragment.setArguments(args);
		return fragment;
	}
	public FragMatchRasiView() {
		// Required empty public constructor
	}

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both tables and the names must have been stored by newInstance, otherwise getArguments()
		// is null and this line throws.
		SVargasFemale = (int[][]) getArguments().getSerializable("ShadVargaFemale");
		SVargasMale = (int[][]) getArguments().getSerializable("ShadVargaMale");
		PlntNameSht = getArguments().getStringArray("PlntNameSht");
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getContext());
		// A non-numeric preference string makes parseInt throw NumberFormatException.
		ChartStyle = Integer.parseInt(settings.getString("rasi_chart_style", "0"));
		ChartSize = Integer.parseInt(settings.getString("rasi_chart_size", "95"));
		ChartPerRow= Integer.parseInt(settings.getString("rasi_chart_nos_in_a_row", "1"));
		fontSize = Integer.parseInt(settings.getString("font_size", "24"));
		font = Typeface.createFromAsset(getContext().getAssets(), "fonts/PROPHMAL.TTF");
	}
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return GetMatchRasiView(getContext());
	}
	private NestedScrollView GetMatchRasiView(Context con) {
		// The same index i2 picks both the table column here and the caption suffix in
		// ChartLabels.
		int[] ChartCols={0, 4};
		int i2=1;
		String[] ChartLabels={"\u00b1Lpc\u00a2k","cl\u00a1\u00abmJ\u00ab"};
		DisplayMetrics metrics= new DisplayMetrics();
		WindowManager wm =(WindowManager)con.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(metrics);
		// The display size less 40 pixels on each axis is passed as the drawing bounds.
		int scrW = metrics.widthPixels-40, scrH = metrics.heightPixels-40;
		float dens = metrics.density;
		TableLayout tablLyt= new TableLayout(con);
		Bitmap bit;
		Bitmap logo= BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
		TableRow.LayoutParams tblRowLayoutParams = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		tblRowLayoutParams.setMargins(5,5,10,5);
		TableRow.LayoutParams tblRowLayoutParams1 = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		tblRowLayoutParams1.setMargins(10,5,10,5);
		// Four charts: i1 advances once per chart
		for(int i1=0; i1<4;) {
			TableRow tr1=new TableRow(con);
			tr1.setGravity(Gravity.CENTER);
			for(int i3=0;i3<ChartPerRow;i3++) {
				Bitmap.createBitmap(ChartSize, ChartSize, Bitmap.Config.ARGB_8888);
				// Charts 0 and 1 use column 0 with the first label, and charts 2 and 3 use column
				// 4 with the second label.
				if(i1 == 0 || i1 == 1) i2=0; else i2 = 1;
				// Even i1 draws the female table and odd i1 the male table, each with its own
				// caption prefix. The order is therefore female column 0, male column 0, female
				// column 4, male column 4.
				if(i1 == 0 || i1 == 2) bit=General.DrawRasiCharts(scrW, scrH, GetSvargaF(ChartCols[i2]), "o\u00ae\u00b1Y\u00a3,"+ChartLabels[i2], font, fontSize*dens, logo, ChartStyle, ChartSize, PlntNameSht);
				else bit=General.DrawRasiCharts(scrW, scrH, GetSvargaM(ChartCols[i2]), "d\u00a4j\u00a4nu,"+ChartLabels[i2], font, fontSize*dens, logo, ChartStyle, ChartSize, PlntNameSht);
				ImageView im1 = new ImageView(con);
				im1.setImageBitmap(bit);
				im1.setAdjustViewBounds(true);
				LinearLayout cellLyt = new LinearLayout(con);
				// The first cell in a row gets a 10-pixel left margin, and later cells get 5.
				if(i3 == 0) cellLyt.setLayoutParams(tblRowLayoutParams1); else cellLyt.setLayoutParams(tblRowLayoutParams);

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
				// i1 is incremented after the chart is drawn, so the choices above see values 0 to
				// 3. With ChartPerRow 2 this gives two rows, each holding a female and a male
				// chart. After the fourth chart the break lets the outer test end the loop, and
				// ChartPerRow must be at least 1 for i1 to move at all.
				if(++i1 > 3) break;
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
	 * Copies column svid of rows 0 to 10 of the female table into a new 11-element array. For
	 * example, svid 4 yields SVargasFemale[0][4] through SVargasFemale[10][4], and a shorter table
	 * throws ArrayIndexOutOfBoundsException.
	 */
	private int[] GetSvargaF(int svid) {
		int i1;
		int[] SvargaTbl=new int[11];
		for(i1=0; i1<11; i1++) {
			SvargaTbl[i1]=SVargasFemale[i1][svid];
		}
		return SvargaTbl;
	}
	/**
	 * Does the same column copy from the male table, with the same size requirements.
	 */
	private int[] GetSvargaM(int svid) {
		int i1;
		int[] SvargaTbl=new int[11];
		for(i1=0; i1<11; i1++) {
			SvargaTbl[i1]=SVargasMale[i1][svid];
		}
		return SvargaTbl;
	}
}
