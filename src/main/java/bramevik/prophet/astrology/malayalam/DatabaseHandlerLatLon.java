/*
 * Keeps places in one SQLite table, with degrees and minutes in separate integer columns,
 * hemisphere letters, and the zone split into a signed hour and minutes. createDatabase seeds the
 * table once from a CSV asset. getAllLatlonStrArray turns every row back into the comma-separated
 * place string the screens split, and addLatLon stores one more row. Both directions go through
 * General's helpers, which work in millionths of a degree, so positions read back are rounded to
 * whole minutes.
 */
package bramevik.prophet.astrology.malayalam;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Local table of LatLonTimeZone rows that PlaceSearchDlg offers as suggestions. It is filled from
 * assets/places.csv the first time createDatabase finds it empty.
 */
public class DatabaseHandlerLatLon extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "latlon.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_LATLON = "LatLon";
    private final Context mContext;

    public DatabaseHandlerLatLon(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // getAllLatlonStrArray reads columns by position 0 to 9, so this column order is part of
        // what it relies on.
        db.execSQL("CREATE TABLE " + TABLE_LATLON + " (PLACE TEXT, LAT1 INTEGER, LAT2 INTEGER, LATNS TEXT,"
                + " LONG1 INTEGER, LONG2 INTEGER, LONGEW TEXT, TZHour TEXT, TZMin INTEGER, TZName TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 exists.
    }

    /**
     * Lines of places.csv after its header are "name,lat,lon,tz,tzName": decimal degrees, north and
     * east positive, and the time zone as WheelDailogTimeZonePicker's label.
     */
    public void createDatabase() throws IOException {
        try (SQLiteDatabase db = getWritableDatabase()) {
            // A non-empty table means seeding already succeeded, so the asset is imported at most
            // once.
            if (DatabaseUtils.queryNumEntries(db, TABLE_LATLON) > 0) return;
            // All inserts share one transaction. If a line fails to parse, it throws before
            // setTransactionSuccessful, endTransaction rolls everything back, and the table, still
            // empty, is imported again on the next call.
            db.beginTransaction();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    mContext.getAssets().open("places.csv"), StandardCharsets.UTF_8))) {
                // Skips the header line.
                reader.readLine();
                for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                    // A plain comma split, so a place name must not contain a comma; trim on the
                    // last field drops a trailing carriage return.
                    String[] f = line.split(",");
                    // Decimal degrees become millionths, so 9.9312 becomes 9931200.
                    // LatLonIntegerToLatLonTimeZone then stores that as 9 degrees and 55 minutes,
                    // since 931200 x 60 / 1000000 = 55.87 is truncated.
                    insert(db, General.LatLonIntegerToLatLonTimeZone(f[0], (int) Math.round(Double.parseDouble(f[1]) * 1000000),
                            (int) Math.round(Double.parseDouble(f[2]) * 1000000), f[3], f[4].trim()));
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }

    /**
     * Opens and closes the database for each call. The row is added as given, so the same place
     * can be stored twice.
     */
    public void addLatLon(LatLonTimeZone latLon) {
        try (SQLiteDatabase db = getWritableDatabase()) {
            insert(db, latLon);
        }
    }

    private static void insert(SQLiteDatabase db, LatLonTimeZone latLon) {
        ContentValues values = new ContentValues();
        values.put("PLACE", latLon.getPLACE());
        values.put("LAT1", latLon.getLAT1());
        values.put("LAT2", latLon.getLAT2());
        values.put("LATNS", latLon.getLATNS());
        values.put("LONG1", latLon.getLONG1());
        values.put("LONG2", latLon.getLONG2());
        values.put("LONGEW", latLon.getLONGEW());
        values.put("TZHour", latLon.getTZHour());
        values.put("TZMin", latLon.getTZMin());
        values.put("TZName", latLon.getTZName());
        db.insert(TABLE_LATLON, null, values);
    }

    /**
     * Every place as "name,lat,lon,tz,tzName", sorted by name. LAT1/LONG1 are degrees and LAT2/LONG2
     * minutes; TZHour carries the sign ("+5") and TZMin the minutes.
     */
    public String[] getAllLatlonStrArray() {
        try (SQLiteDatabase db = getReadableDatabase();
             Cursor c = db.query(TABLE_LATLON, null, null, null, null, null, "PLACE")) {
            // Rows come sorted by PLACE and each lands at its cursor position, so the array keeps
            // that order.
            String[] places = new String[c.getCount()];
            while (c.moveToNext()) {
                // Back to millionths: 9 degrees 55 minutes gives 9000000 + 55 x 1000000 / 60 =
                // 9916666, shown as 9.9167N. The fraction of a minute lost on import stays lost.
                int lat = (c.getInt(1) * 1000000 + c.getInt(2) * 1000000 / 60) * (c.getString(3).equals("S") ? -1 : 1);
                int lon = (c.getInt(4) * 1000000 + c.getInt(5) * 1000000 / 60) * (c.getString(6).equals("W") ? -1 : 1);
                // TZHour carries the sign, so "+5" with 30 gives "GMT+5:30", the form that
                // TimeZoneToDouble reads.
                String tz = String.format(Locale.US, "GMT%s:%02d", c.getString(7), c.getInt(8));
                places[c.getPosition()] = c.getString(0) + "," + General.LatLonIntegerToStringLong(lat, lon, tz, c.getString(9));
            }
            return places;
        }
    }
}
