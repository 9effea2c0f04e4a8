/*
 * Tests the main activity's navigation drawer: its five rows and their titles, the start state,
 * and what each row does. At start the scientific calculator is shown with the drawer open; once
 * the drawer has been closed, a later start leaves it shut. Tapping a row swaps the fragment in
 * the content frame, closes the drawer, marks only that row selected and puts its title on the
 * bar.
 */
package zentenia.clpstudio.com.zentenia.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static zentenia.clpstudio.com.zentenia.AppTestHelper.openDrawer;
import static zentenia.clpstudio.com.zentenia.AppTestHelper.runFrames;
import static zentenia.clpstudio.com.zentenia.AppTestHelper.startApp;
import static zentenia.clpstudio.com.zentenia.AppTestHelper.tapDrawerRow;

import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zentenia.clpstudio.com.zentenia.R;
import zentenia.clpstudio.com.zentenia.ui.adaptors.NavigationListAdapter;
import zentenia.clpstudio.com.zentenia.ui.fragments.drawer.ConvertersFragment;
import zentenia.clpstudio.com.zentenia.ui.fragments.drawer.DonationFragment;
import zentenia.clpstudio.com.zentenia.ui.fragments.drawer.PagerCurrencyFragment;
import zentenia.clpstudio.com.zentenia.ui.fragments.drawer.ProgrammerCalculatorFragment;
import zentenia.clpstudio.com.zentenia.ui.fragments.drawer.SimpleCalculatorFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static boolean isDrawerOpen(MainActivity activity) {
        return ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START);
    }

    private static Fragment page(MainActivity activity) {
        // The fragment in the content frame is the page the user sees.
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Test
    public void startShowsTheDrawerUntilClosedOnceAndTheScientificCalculator() {
        MainActivity activity = startApp().get();

        // At start the bar shows the app name, not the title of the Scientific row.
        assertEquals("Zentenia", activity.getSupportActionBar().getTitle());
        ListView list = (ListView) activity.findViewById(R.id.left_drawer);
        String[] titles = {"Scientific", "Programmer", "Converters", "Currency", "Donate"};
        assertEquals(titles.length, list.getAdapter().getCount());
        for (int i = 0; i < titles.length; i++) {
            // A null convertView inflates each row afresh from the adapter.
            TextView title = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.nav_item_title);
            assertEquals(titles[i], title.getText().toString());
        }
        assertTrue(page(activity) instanceof SimpleCalculatorFragment);
        assertTrue(isDrawerOpen(activity));

        // With the drawer open, Back closes it instead of finishing the activity, and the page
        // stays the same.
        activity.onBackPressed();
        runFrames(activity, 40);
        assertFalse(isDrawerOpen(activity));
        assertTrue(page(activity) instanceof SimpleCalculatorFragment);

        // A second start in the same test sees the earlier close and opens with the drawer shut.
        assertFalse(isDrawerOpen(startApp().get()));
    }

    @Test
    public void eachDrawerRowShowsItsPageHighlightsTheRowAndTitlesTheBar() {
        MainActivity activity = startApp().get();
        Class<?>[] pages = {SimpleCalculatorFragment.class, ProgrammerCalculatorFragment.class,
                ConvertersFragment.class, PagerCurrencyFragment.class, DonationFragment.class};
        String[] titles = {"Scientific", "Programmer", "Converters", "Currency", "Donate"};
        // Walking from the last row backwards means every tap changes the page, because the start
        // page is row 0 and row 0 comes last.
        for (int position = pages.length - 1; position >= 0; position--) {
            openDrawer(activity);
            tapDrawerRow(activity, position);

            assertEquals(pages[position], page(activity).getClass());
            assertFalse(isDrawerOpen(activity));
            assertEquals(titles[position], activity.getSupportActionBar().getTitle());
            NavigationListAdapter adapter = (NavigationListAdapter)
                    ((ListView) activity.findViewById(R.id.left_drawer)).getAdapter();
            for (int i = 0; i < pages.length; i++) {
                // Exactly one row is selected after each tap: true only at the tapped index, false
                // at every other.
                assertEquals(i == position, adapter.getItem(i).isSelected());
            }
        }
    }
}
