/*
 * Fetches euro exchange rates on a background thread and keeps them in SQLite for offline use.
 * onStartLoading hands back the last delivered list or starts loadInBackground. That method opens
 * the database and, when a network is up, refreshes it through fetchRates and storeRates. It ends
 * with readRates either way, so online and offline results take the same path. fetchRates also
 * records the feed's date in the utils_prefs preferences, the same file that holds the donation
 * flag.
 */
package zentenia.clpstudio.com.zentenia.ui.loaders;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.content.AsyncTaskLoader;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import zentenia.clpstudio.com.zentenia.ui.model.DBCurrencyModel;
import zentenia.clpstudio.com.zentenia.ui.network.NetworkUtil;

/**
 * Loads the euro reference rates. Online it fetches the daily feed, stores its rates in SQLite and
 * its date under preferences_date_tag; offline, or when the fetch fails, it returns the stored
 * rates, or none. The list starts with the euro at 1, followed by one row per feed currency.
 */
public class CurrencyLoader extends AsyncTaskLoader<List<DBCurrencyModel>> {
    /**
     * A key that, when present in preferences, replaces the default feed address.
     */
    private static final String PREFERENCES_RATES_URL = "preferences_rates_url";
    private static final String DEFAULT_RATES_URL =
            "https://www.ecb.europa.eu/stats/eurofxref/eurofxref-daily.xml";
    private static final String PREFERENCES_DATE_TAG = "preferences_date_tag";
    private static final String DATABASE_NAME = "currency.db";
    private static final String TABLE_NAME = "currency";

    private SharedPreferences mSharedPreferences;
    private List<DBCurrencyModel> mData;

    public CurrencyLoader(Context context) {
        super(context);
        mSharedPreferences = context.getSharedPreferences("utils_prefs", Context.MODE_PRIVATE);
    }

    @Override
    protected void onStartLoading() {
        // mData holds the last delivered list, so a restarted loader answers without refetching.
        if (mData != null) {
            deliverResult(mData);
        } else {
            forceLoad();
        }
    }

    @Override
    public void deliverResult(List<DBCurrencyModel> data) {
        // Stored before delivery so a later onStartLoading can hand back the same list.
        mData = data;
        super.deliverResult(data);
    }

    /**
     * Both currency pages load at once, each with its own loader, so one at a time uses the
     * database.
     */
    @Override
    public List<DBCurrencyModel> loadInBackground() {
        synchronized (CurrencyLoader.class) {
            SQLiteDatabase database = getContext().openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            try {
                // The table has no key; storeRates replaces its rows wholesale, and reading them
                // back by rowid keeps the euro first.
                database.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (state TEXT, value TEXT)");
                if (NetworkUtil.isNetworkAvailable(getContext())) {
                    try {
                        storeRates(database, fetchRates());
                    } catch (IOException | XmlPullParserException e) {
                        // The stored rates are returned instead.
                    }
                }
                // Reached after a failed fetch as well, giving the rows of the last good fetch, or
                // an empty list on first use.
                return readRates(database);
            } finally {
                database.close();
            }
        }
    }

    private List<DBCurrencyModel> fetchRates() throws IOException, XmlPullParserException {
        List<DBCurrencyModel> rates = new ArrayList<>();
        // The feed lists rates against the euro, so the euro itself is added first with rate 1.
        rates.add(new DBCurrencyModel("Euro", "1"));
        String date = null;
        InputStream inputStream = new URL(mSharedPreferences.getString(PREFERENCES_RATES_URL,
                DEFAULT_RATES_URL)).openStream();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(inputStream, null);
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                // Cube elements carry either a time attribute, the date of the rates, or a
                // currency and rate pair; Cube elements with neither are passed over.
                if (event == XmlPullParser.START_TAG && parser.getName().equals("Cube")) {
                    if (parser.getAttributeValue(null, "time") != null) {
                        date = parser.getAttributeValue(null, "time");
                    } else if (parser.getAttributeValue(null, "currency") != null) {
                        rates.add(new DBCurrencyModel(parser.getAttributeValue(null, "currency"),
                                parser.getAttributeValue(null, "rate")));
                    }
                }
            }
        } finally {
            inputStream.close();
        }
        // A feed without a date is treated as failed, so storeRates is skipped and the stored
        // rates survive.
        if (date == null) {
            throw new XmlPullParserException("no rates in the feed");
        }
        // The date is saved only after a complete parse, before the rates reach the database.
        mSharedPreferences.edit().putString(PREFERENCES_DATE_TAG, date).apply();
        return rates;
    }

    private void storeRates(SQLiteDatabase database, List<DBCurrencyModel> rates) {
        database.beginTransaction();
        try {
            // The delete and inserts share one transaction, so an exception before
            // setTransactionSuccessful rolls the delete back and keeps the old rates.
            database.delete(TABLE_NAME, null, null);
            for (DBCurrencyModel rate : rates) {
                ContentValues values = new ContentValues();
                values.put("state", rate.getState());
                values.put("value", rate.getValue());
                database.insert(TABLE_NAME, null, values);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    private List<DBCurrencyModel> readRates(SQLiteDatabase database) {
        List<DBCurrencyModel> rates = new ArrayList<>();
        // Ordering by rowid returns rows in insertion order: the euro first, then the feed's
        // order.
        Cursor cursor = database.query(TABLE_NAME, new String[]{"state", "value"}, null, null,
                null, null, "rowid");
        try {
            while (cursor.moveToNext()) {
                rates.add(new DBCurrencyModel(cursor.getString(0), cursor.getString(1)));
            }
        } finally {
            cursor.close();
        }
        return rates;
    }
}
