/*
 * Tests the three buy pages, each placed straight into the main activity's content frame. Every
 * page shows its slides in a pager driven by a circle indicator, and pressing Buy hands its
 * product id to billing; offline, Buy shows a snackbar and billing is not called. A billing
 * service that reports every purchase unpaid records the ids in call order.
 */
package zentenia.clpstudio.com.zentenia.ui.fragments.buyFragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static zentenia.clpstudio.com.zentenia.AppTestHelper.installBillingService;
import static zentenia.clpstudio.com.zentenia.AppTestHelper.press;
import static zentenia.clpstudio.com.zentenia.AppTestHelper.runFrames;
import static zentenia.clpstudio.com.zentenia.AppTestHelper.setOffline;
import static zentenia.clpstudio.com.zentenia.AppTestHelper.startApp;
import static zentenia.clpstudio.com.zentenia.AppTestHelper.tapDrawerRow;
import static zentenia.clpstudio.com.zentenia.AppTestHelper.text;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.viewpagerindicator.CirclePageIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import zentenia.clpstudio.com.zentenia.R;
import zentenia.clpstudio.com.zentenia.ui.activities.MainActivity;
import zentenia.clpstudio.com.zentenia.ui.persistence.sharedPreferences.SharedPreferencesFactory;

@RunWith(RobolectricTestRunner.class)
public class BuyFragmentsTest {

    /**
     * commitNow attaches the fragment synchronously, and the frames then let the pager lay out its
     * first slide.
     */
    private static MainActivity showBuyPage(Fragment page) {
        MainActivity activity = startApp().get();
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, page).commitNow();
        runFrames(activity, 40);
        return activity;
    }

    @Test
    public void buyPagesShowTheirSlidesAndBuyThroughTheHostOnlineOnly() throws Exception {
        // false makes every purchase come back unpaid; the returned list fills with product ids as
        // Buy is pressed.
        List<String> purchases = installBillingService(false);
        Fragment[] pages = {new BuyCurrencyFragment(), new BuyProgrammerFragment(), new BuyConvertorsFragment()};
        // These arrays line up index by index with pages.
        int[] firstSlides = {R.drawable.currency_2, R.drawable.programmer_1, R.drawable.converter_1};
        int[] slideCounts = {4, 5, 6};
        for (int i = 0; i < pages.length; i++) {
            MainActivity activity = showBuyPage(pages[i]);
            ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
            assertEquals(slideCounts[i], pager.getAdapter().getCount());
            // Before any paging, the pager's first child is the first slide.
            ImageView slide = (ImageView) pager.getChildAt(0);
            assertEquals(firstSlides[i], shadowOf(slide.getDrawable()).getCreatedFromResId());
            ((CirclePageIndicator) activity.findViewById(R.id.indicator)).setCurrentItem(slideCounts[i] - 1);
            assertEquals(slideCounts[i] - 1, pager.getCurrentItem());

            press(activity, R.id.buy_button);
        }
        // One id per press, in the same order as the pages array.
        assertEquals(Arrays.asList("currency_converter", "programmer_calculator", "unit_converters"), purchases);
        // An unpaid answer leaves the donated flag false.
        assertFalse(SharedPreferencesFactory.get(pages[0].getActivity()).hasUserDonated());

        setOffline();
        MainActivity activity = showBuyPage(new BuyCurrencyFragment());
        press(activity, R.id.buy_button);
        runFrames(activity, 5);
        assertEquals(activity.getString(R.string.snackbar_no_internet), text(activity, R.id.snackbar_text));
        // Still three: the offline press never reached billing.
        assertEquals(3, purchases.size());

        // Left, the page takes its slides with it.
        tapDrawerRow(activity, 0);
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            assertFalse(fragment instanceof ImageSlideFragment);
        }
    }
}
