package bramevik.prophet.astrology.malayalam;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

/**
 * Preference screen for the chart and font settings the screens read as strings, and the papa
 * exceptions they pass to Planets, Match and the PDF reports.
 */
public class setting_activity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }

    /**
     * A key that was never saved reads as false, so a fresh install applies no exception. Each
     * call builds a new object, so later changes to the settings need another call.
     */
    public static structure.PapaExceptions GetPapaExceptions(Context context) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        structure.PapaExceptions papaEx = new structure.PapaExceptions();
        papaEx.SwaShethram = settings.getBoolean("papa_swa_shethram", false);
        papaEx.MoolaTrikona = settings.getBoolean("papa_moola_trikona", false);
        papaEx.Ucham = settings.getBoolean("papa_ucham", false);
        papaEx.JupiterAspect = settings.getBoolean("papa_jupiter_aspect", false);
        papaEx.Ret = settings.getBoolean("papa_ret", false);
        papaEx.Mowddyam = settings.getBoolean("papa_mowddyam", false);
        papaEx.Neecham = settings.getBoolean("papa_neecham", false);
        return papaEx;
    }

    /**
     * True counts every papa row in the rasi chart.
     */
    public static boolean GetPapaFlag(Context context) {
        // Defaults to false until the setting is saved.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("papa_rasi_chart", false);
    }
}
