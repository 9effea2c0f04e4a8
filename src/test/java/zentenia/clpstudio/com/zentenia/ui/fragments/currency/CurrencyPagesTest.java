package zentenia.clpstudio.com.zentenia.ui.fragments.currency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static zentenia.clpstudio.com.zentenia.AppTestHelper.runFrames;
import static zentenia.clpstudio.com.zentenia.AppTestHelper.setOffline;
import static zentenia.clpstudio.com.zentenia.AppTestHelper.setRatesUrl;
import static zentenia.clpstudio.com.zentenia.AppTestHelper.startApp;
import static zentenia.clpstudio.com.zentenia.AppTestHelper.tapDrawerRow;
import static zentenia.clpstudio.com.zentenia.AppTestHelper.waitFor;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

import ratesfeed.RatesServer;
import zentenia.clpstudio.com.zentenia.R;
import zentenia.clpstudio.com.zentenia.ui.activities.MainActivity;

/**
 * Each test gets its own rates file and server on a fresh port; the preference is set before any
 * app start, so startApp keeps it.
 */
@RunWith(RobolectricTestRunner.class)
public class CurrencyPagesTest {
    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();
    private HttpServer mRatesServer;

    @Before
    public void startRatesServer() throws Exception {
        File rates = mFolder.newFile("rates.txt");
        // Three rates give four converter rows, the euro plus these; each is per euro, so 1 euro
        // is 1.1 dollars.
        Files.write(rates.toPath(), "USD 1.1\nGBP 0.85\nJPY 130\n".getBytes());
        mRatesServer = RatesServer.start(rates, "2026-12-15", 0);
        setRatesUrl("http://127.0.0.1:" + mRatesServer.getAddress().getPort() + "/");
    }

    @After
    public void stopRatesServer() {
        // Runs after every test, even a failed one, so the server's port is freed.
        mRatesServer.stop(0);
    }

    private static ActivityController<MainActivity> openCurrencyPage(int rows) throws Exception {
        ActivityController<MainActivity> app = startApp();
        tapDrawerRow(app.get(), 3);
        // The row count is how the loader's finish is seen; the frames then let the list lay out
        // its children.
        waitFor(() -> rows(app.get()) == rows);
        runFrames(app.get(), 40);
        return app;
    }

    private static int rows(MainActivity activity) {
        ListView list = (ListView) activity.findViewById(R.id.currency_list_view);
        // Returns -1 while the page's list is not inflated yet, so a wait keeps looping instead of
        // failing on null.
        return list == null ? -1 : list.getAdapter().getCount();
    }

    private static String shown(ListView list, int position, int valueId) {
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        return ((TextView) row.findViewById(R.id.state_text_view)).getText() + " "
                + ((TextView) row.findViewById(valueId)).getText();
    }

    /**
     * Types each text into the field in turn and presses Done.
     */
    private static void type(MainActivity activity, EditText field, String... texts) {
        for (String text : texts) {
            field.setText(text);
            field.onEditorAction(EditorInfo.IME_ACTION_DONE);
            runFrames(activity, 5);
        }
    }

    private static String snackbar(MainActivity activity) {
        TextView text = (TextView) activity.findViewById(R.id.coordinator_layout).findViewById(R.id.snackbar_text);
        // Gives null when no snackbar is showing.
        return text == null ? null : text.getText().toString();
    }

    @Test
    public void converterTabConvertsTheTypedAmountIntoEveryCurrencyAndWorksOffline() throws Exception {
        ActivityController<MainActivity> app = openCurrencyPage(4);
        MainActivity activity = app.get();
        ListView list = (ListView) activity.findViewById(R.id.currency_list_view);
        int[] flags = {R.drawable.ic_eu_flag, R.drawable.ic_us_flag, R.drawable.ic_uk_flag, R.drawable.ic_japan_flag};
        for (int i = 0; i < flags.length; i++) {
            ImageView flag = (ImageView) list.getChildAt(i).findViewById(R.id.state_icon_image);
            assertEquals(flags[i], shadowOf(flag.getDrawable()).getCreatedFromResId());
        }

        list.getChildAt(1).performClick();
        runFrames(activity, 5);
        EditText field = (EditText) list.getChildAt(1).findViewById(R.id.currency_edit_text);
        // 1,1 dollars at 1.1 per euro is 1 euro, so the comma is read as a decimal separator.
        type(activity, field, "1,1");
        assertEquals("Euro 1", shown(list, 0, R.id.currency_value));
        // 110 dollars is 110 / 1.1 = 100 euros, which is 100 × 0.85 = 85 pounds and 100 × 130 =
        // 13000 yen; the three non-numbers after it change nothing.
        type(activity, field, "110", "", ".", "-");
        assertEquals("Euro 100", shown(list, 0, R.id.currency_value));
        assertEquals("British Pound 85", shown(list, 2, R.id.currency_value));
        assertEquals("Japanese Yen 13000", shown(list, 3, R.id.currency_value));
        // Online, with rates fetched, no notice is shown.
        assertEquals(null, snackbar(activity));

        // Turned, the page shows what was typed; the loader's later deliveries show its own rows,
        // as after any pause, and not the turned page's selection again.
        app.recreate();
        runFrames(app.get(), 40);
        list = (ListView) app.get().findViewById(R.id.currency_list_view);
        assertEquals("Euro 100", shown(list, 0, R.id.currency_value));
        // After recreation the selected row's field is still open.
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.currency_edit_text).getVisibility());
        app.pause().stop().restart().start().resume();
        runFrames(app.get(), 40);
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.currency_edit_text).getVisibility());

        setOffline();
        // Offline, the page still lists four rows from the earlier fetch, shown as 0.0 since
        // nothing is typed; with nothing fetched before, the offline test below gets no rows.
        activity = openCurrencyPage(4).get();
        assertEquals("Dollar 0.0", shown((ListView) activity.findViewById(R.id.currency_list_view), 1,
                R.id.currency_value));
        assertEquals(activity.getString(R.string.snackbar_no_internet_outdated_database), snackbar(activity));

        // Turned within half a second of the rows arriving, the page still shows its notice.
        app = startApp();
        // The row is tapped without running frames, so recreation follows the rows' arrival at
        // once.
        shadowOf((ListView) app.get().findViewById(R.id.left_drawer)).performItemClick(3);
        // app is reassigned in this method, so the lambda needs an effectively final copy of the
        // activity.
        final MainActivity started = app.get();
        waitFor(() -> rows(started) == 4);
        app.recreate();
        runFrames(app.get(), 40);
        assertEquals(activity.getString(R.string.snackbar_no_internet_outdated_database), snackbar(app.get()));
    }

    @Test
    public void offlineWithNothingStoredAsksToConnect() throws Exception {
        setOffline();
        MainActivity activity = openCurrencyPage(0).get();
        // With no rows and no connection the notice asks the user to connect instead.
        assertEquals(activity.getString(R.string.snackbar_no_results_connect_to_internet), snackbar(activity));
    }

    @Test
    public void euroTabListsEveryRateButTheEuroWithTheFeedDateAndBackReturnsToTheConverter() throws Exception {
        ActivityController<MainActivity> app = openCurrencyPage(4);
        MainActivity activity = app.get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.main_view_pager);
        // Tab 1 is the euro tab.
        assertEquals("1 Euro = ", pager.getAdapter().getPageTitle(1));
        pager.setCurrentItem(1);
        runFrames(activity, 40);

        final ListView list = (ListView) activity.findViewById(R.id.currency_detail_list_view);
        // The euro tab loads its rows separately, so it needs its own wait.
        waitFor(() -> list.getAdapter().getCount() == 3);
        runFrames(activity, 5);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Dollar 1.1", shown(list, 0, R.id.currency_value));
        assertEquals("British Pound 0.85", shown(list, 1, R.id.currency_value));
        assertEquals("Japanese Yen 130.0", shown(list, 2, R.id.currency_value));
        TextView lastUpdate = (TextView) activity.findViewById(R.id.last_update_text_view);
        assertEquals("Last update: 2026-12-15", lastUpdate.getText().toString());

        activity.onBackPressed();
        // Back on the euro tab returns to the converter tab instead of finishing the activity.
        assertEquals(0, pager.getCurrentItem());
        assertFalse(activity.isFinishing());

        // Back in the foreground, the loaders deliver their rows again: each is shown once.
        app.pause().stop().restart().start().resume();
        runFrames(activity, 40);
        // Counts stay at four and three, so a redelivery replaces rows instead of adding to them.
        assertEquals(4, rows(activity));
        assertEquals(3, list.getAdapter().getCount());

        // Left, the page takes both tabs with it.
        tapDrawerRow(activity, 0);
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            assertFalse(fragment instanceof CurrencyFragment || fragment instanceof CurrencyDetailFragment);
        }
    }
}
