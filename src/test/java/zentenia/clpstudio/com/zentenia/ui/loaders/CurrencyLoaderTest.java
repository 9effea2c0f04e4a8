/*
 * Tests CurrencyLoader against a local HTTP feed. RatesServer serves a temporary rates file with a
 * date, and setRatesUrl points the app at it. Most checks call loadInBackground synchronously and
 * render the rows as "state=value" joined by spaces. Loaded rates and the feed date are stored and
 * come back when the feed is offline, unreachable or not a feed. The last test uses the Loader
 * lifecycle to check that a restart delivers the cached list.
 */
package zentenia.clpstudio.com.zentenia.ui.loaders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static zentenia.clpstudio.com.zentenia.AppTestHelper.setOffline;
import static zentenia.clpstudio.com.zentenia.AppTestHelper.setRatesUrl;
import static zentenia.clpstudio.com.zentenia.AppTestHelper.waitFor;

import android.content.Context;
import android.support.v4.content.Loader;

import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import ratesfeed.RatesServer;
import zentenia.clpstudio.com.zentenia.ui.model.DBCurrencyModel;

@RunWith(RobolectricTestRunner.class)
public class CurrencyLoaderTest {
    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();
    private final Context mContext = RuntimeEnvironment.getApplication();

    private HttpServer serveRates(String rates, String date) throws Exception {
        // Port 0 lets the system pick a free port; the file gives the rates, and the date string
        // is passed to the server.
        File file = mFolder.newFile();
        Files.write(file.toPath(), rates.getBytes());
        HttpServer server = RatesServer.start(file, date, 0);
        setRatesUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        return server;
    }

    private String load() {
        StringBuilder rows = new StringBuilder();
        for (DBCurrencyModel model : new CurrencyLoader(mContext).loadInBackground()) {
            // Rows are joined with spaces and the result is trimmed, so an empty list gives "".
            rows.append(model.getState()).append('=').append(model.getValue()).append(' ');
        }
        return rows.toString().trim();
    }

    private String storedDate() {
        // Returns null when no feed date has been stored yet.
        return mContext.getSharedPreferences("utils_prefs", 0).getString("preferences_date_tag", null);
    }

    @Test
    public void onlineTheFeedReplacesTheStoredRatesAndDate() throws Exception {
        HttpServer server = serveRates("USD 1.1\nGBP 0.85\nJPY 130\n", "2026-12-15");
        // A Euro row with value 1 comes first, then the feed's rows in file order.
        assertEquals("Euro=1 USD=1.1 GBP=0.85 JPY=130", load());
        assertEquals("2026-12-15", storedDate());
        server.stop(0);

        // The second feed replaces the first one outright: GBP and JPY are gone and the date moves
        // on.
        serveRates("USD 1.2\n", "2026-12-16");
        assertEquals("Euro=1 USD=1.2", load());
        assertEquals("2026-12-16", storedDate());
    }

    @Test
    public void offlineOrWhenTheFetchFailsTheStoredRatesOrNoneAreReturned() throws Exception {
        // Nothing is served here and nothing is stored yet, so the loader returns an empty list.
        setRatesUrl("http://127.0.0.1:1/");
        assertEquals("", load());

        HttpServer server = serveRates("USD 1.1\n", "2026-12-15");
        assertEquals("Euro=1 USD=1.1", load());
        server.stop(0);
        // With the server stopped, the stored rates from the last good fetch come back.
        assertEquals("Euro=1 USD=1.1", load());

        // Answers 200 with an HTML body (7 bytes, matching the declared length); the loader keeps
        // the stored rates instead of taking the body.
        HttpServer notAFeed = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        notAFeed.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 7);
            exchange.getResponseBody().write("<html/>".getBytes());
            exchange.close();
        });
        notAFeed.start();
        setRatesUrl("http://127.0.0.1:" + notAFeed.getAddress().getPort() + "/");
        assertEquals("Euro=1 USD=1.1", load());
        notAFeed.stop(0);

        // A working feed exists, but offline mode skips it, so both the rates and the date stay
        // from the earlier fetch.
        serveRates("USD 1.3\n", "2026-12-16");
        setOffline();
        assertEquals("Euro=1 USD=1.1", load());
        assertEquals("2026-12-15", storedDate());
    }

    @Test
    public void aRestartDeliversWhatWasLoadedWithoutLoadingAgain() throws Exception {
        HttpServer server = serveRates("USD 1.1\n", "2026-12-15");
        CurrencyLoader loader = new CurrencyLoader(mContext);
        final List<List<DBCurrencyModel>> deliveries = new ArrayList<>();
        // Records every delivery; startLoading loads off the calling thread, so waitFor polls
        // until the first delivery arrives.
        loader.registerListener(1, new Loader.OnLoadCompleteListener<List<DBCurrencyModel>>() {
            @Override
            public void onLoadComplete(Loader<List<DBCurrencyModel>> loader, List<DBCurrencyModel> data) {
                deliveries.add(data);
            }
        });
        loader.startLoading();
        waitFor(() -> deliveries.size() == 1);
        assertEquals(2, deliveries.get(0).size());
        server.stop(0);

        // Stopping and restarting delivers again at once with the held result, and assertSame
        // shows it is the same list object, not a new load.
        loader.stopLoading();
        loader.startLoading();
        assertEquals(2, deliveries.size());
        assertSame(deliveries.get(0), deliveries.get(1));
    }
}
