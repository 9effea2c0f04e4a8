/*
 * Robolectric tests for the donation page, reached through drawer row 4, where the donate button
 * opens a dialog of amounts. Each test installs a billing stub before it starts the app. The
 * stub's boolean decides the outcome: with false, every tapped amount reaches billing but nothing
 * is recorded; with true, a paid donation is stored and a restarted app shows the thanks state.
 * The dialog is found by its fragment tag, and a lookup that returns nothing shows it has closed.
 */
package zentenia.clpstudio.com.zentenia.ui.fragments.drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static zentenia.clpstudio.com.zentenia.AppTestHelper.installBillingService;
import static zentenia.clpstudio.com.zentenia.AppTestHelper.press;
import static zentenia.clpstudio.com.zentenia.AppTestHelper.runFrames;
import static zentenia.clpstudio.com.zentenia.AppTestHelper.startApp;
import static zentenia.clpstudio.com.zentenia.AppTestHelper.tapDrawerRow;
import static zentenia.clpstudio.com.zentenia.AppTestHelper.text;

import android.support.v4.app.DialogFragment;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import zentenia.clpstudio.com.zentenia.R;
import zentenia.clpstudio.com.zentenia.ui.activities.MainActivity;
import zentenia.clpstudio.com.zentenia.ui.persistence.sharedPreferences.SharedPreferencesFactory;

@RunWith(RobolectricTestRunner.class)
public class DonationFragmentTest {

    /**
     * Returns null once the dialog has been dismissed, which is what tapInDialog checks after each
     * tap.
     */
    private static DialogFragment dialog(MainActivity activity) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("MULTIPLE_DONATION_DIALOG_TAG");
    }

    /**
     * Opens the dialog with the donate button and taps one of its buttons.
     */
    private static void tapInDialog(MainActivity activity, int id) {
        press(activity, R.id.donate_button);
        // Lets the dialog fragment attach before its view is looked up; the dialog does not exist
        // yet right after the press.
        runFrames(activity, 5);
        dialog(activity).getDialog().findViewById(id).performClick();
        // Lets the dismissal run through so the following null check sees the closed dialog and
        // not one still on its way out.
        runFrames(activity, 5);
        assertNull(dialog(activity));
    }

    @Test
    public void eachAmountGoesToBillingWhichAnswersUnpaidAndClosesTheDialog() throws Exception {
        // The returned list collects the product ids that billing receives, in tap order.
        List<String> purchases = installBillingService(false);
        MainActivity activity = startApp().get();
        tapDrawerRow(activity, 4);
        assertEquals(activity.getString(R.string.contribute_text_message), text(activity, R.id.donation_message));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.donate_button).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.happy_donater_image).getVisibility());

        // The close button comes last and buys nothing, so seven taps give six ids below.
        for (int id : new int[]{R.id.donation_1_euro, R.id.donation_3_euro, R.id.donation_5_euro,
                R.id.donation_10_euro, R.id.donation_50_euro, R.id.donation_100_euro, R.id.close_button}) {
            tapInDialog(activity, id);
        }
        assertEquals(Arrays.asList("donation_1_euro", "donation_3_euro", "donation_5_euro", "donation_10_euro",
                "donation_50_euro", "donation_100_euro"), purchases);
        // Purchases that billing answers as unpaid leave the donated flag false, so the page keeps
        // its donate button.
        assertFalse(SharedPreferencesFactory.get(activity).hasUserDonated());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.donate_button).getVisibility());
    }

    @Test
    public void aPaidDonationIsRecordedAndThePageThanks() throws Exception {
        installBillingService(true);
        MainActivity activity = startApp().get();
        tapDrawerRow(activity, 4);
        tapInDialog(activity, R.id.donation_5_euro);

        // A fresh app reads the recorded donation back, so the thanks text and image must show and
        // the donate button must be hidden.
        activity = startApp().get();
        tapDrawerRow(activity, 4);
        assertEquals(activity.getString(R.string.contribute_thanks_text_message), text(activity, R.id.donation_message));
        assertEquals(View.GONE, activity.findViewById(R.id.donate_button).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.happy_donater_image).getVisibility());
    }
}
