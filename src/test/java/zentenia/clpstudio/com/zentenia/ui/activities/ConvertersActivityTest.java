/*
 * Tests the unit converter screens: opening each converter from the Converters drawer page, typing
 * into one row and reading the converted values of other rows, surviving recreation, and reading
 * numbers back in a locale with other digits. A converter is either opened from the page's own
 * click or built directly with its index packed under "what_fragment" in a Bundle sent as
 * EXTRA_TEXT. Values are read from freshly bound adapter views, while taps and typing go to the
 * on-screen children.
 */
package zentenia.clpstudio.com.zentenia.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static zentenia.clpstudio.com.zentenia.AppTestHelper.runFrames;
import static zentenia.clpstudio.com.zentenia.AppTestHelper.startApp;
import static zentenia.clpstudio.com.zentenia.AppTestHelper.tapDrawerRow;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.DecimalFormat;
import java.util.Locale;

import zentenia.clpstudio.com.zentenia.R;

@RunWith(RobolectricTestRunner.class)
public class ConvertersActivityTest {

    private static View row(Activity activity, int position) {
        ListView list = (ListView) activity.findViewById(R.id.metric_list_view);
        // ListView children exist only for rows on screen, so the first visible position is
        // subtracted; a row scrolled off screen gives null.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static ActivityController<ConvertersActivity> open(int converter) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConvertersActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("what_fragment", converter);
        intent.putExtra(Intent.EXTRA_TEXT, bundle);
        // setup() takes the activity through create, start, resume and visible in one call.
        return Robolectric.buildActivity(ConvertersActivity.class, intent).setup();
    }

    /**
     * Taps the row, types the text into its field and presses Done.
     */
    private static void enter(Activity activity, int position, String typed) {
        // The tap reveals the row's edit field; frames run before the row is fetched again,
        // because the list may have rebound its children.
        row(activity, position).performClick();
        runFrames(activity, 5);
        EditText field = (EditText) row(activity, position).findViewById(R.id.metric_search_edit_text);
        assertEquals(View.VISIBLE, field.getVisibility());
        field.setText(typed);
        // Done is what triggers the conversion; setting the text alone is not checked.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        runFrames(activity, 5);
    }

    /**
     * The value that the list shows in an unselected row, on screen or scrolled to.
     */
    private static String shown(Activity activity, int position) {
        ListView list = (ListView) activity.findViewById(R.id.metric_list_view);
        // A null convertView makes the adapter bind a new row from its data, so the value is read
        // whether or not the row is on screen.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.metric_type)).getText() + " "
                + ((TextView) row.findViewById(R.id.result_text_view)).getText();
    }

    @Test
    public void eachConvertersRowOpensItsConverterWhichConvertsTheTypedValue() {
        MainActivity main = startApp().get();
        tapDrawerRow(main, 2);
        ListView converters = (ListView) main.findViewById(R.id.convertors_list_view);
        // Titles are in the same order as the rows of the Converters list.
        String[] titles = {"Length", "Area", "Weight", "Temperature", "Volume", "Power", "Time", "Speed"};
        // Row typed into, the text, then each row checked with what it shows.
        Object[][] conversions = {
                {0, "1", 3, "Meter 1000", 6, "Miles 0.62137"},
                {4, "1", 0, "Square Meter 10000"},
                {1, "1", 4, "Pounds 2.20462"},
                {0, "100", 1, "Kelvin 373.15", 2, "Fahrenheight 212"},
                {1, "1", 3, "Milliliter 1000"},
                {2, "1", 0, "Watt 1000"},
                {5, "1", 0, "Second 3600"},
                {2, "36", 1, "m/s 10.0008"}};
        // One index walks titles, conversions and list rows together, so the three must stay the
        // same length and order.
        for (int position = 0; position < titles.length; position++) {
            shadowOf(converters).performItemClick(position);
            // The intent the click recorded is the one the activity is built from, so the extras
            // the page really sends are tested.
            Intent intent = shadowOf(main).getNextStartedActivity();
            ConvertersActivity activity = Robolectric.buildActivity(ConvertersActivity.class, intent).setup().get();
            assertEquals(titles[position], activity.getSupportActionBar().getTitle());

            Object[] conversion = conversions[position];
            enter(activity, (Integer) conversion[0], (String) conversion[1]);
            // Pairs start at index 2; for the first converter, "1" typed into row 0 gives "Meter
            // 1000" in row 3 and "Miles 0.62137" in row 6.
            for (int i = 2; i < conversion.length; i += 2) {
                assertEquals(conversion[i + 1], shown(activity, (Integer) conversion[i]));
            }
        }
    }

    @Test
    public void oddDoneChangesNothingAndRecreationKeepsSelectionAndValues() {
        // Index 0 is the Length converter, the first title above.
        ActivityController<ConvertersActivity> controller = open(0);
        // Recreated before any row is selected, the list still takes a row's tap.
        controller.recreate();
        // The comma is read as a decimal separator: 1,5 becomes 1.5, which row 3 shows as 1500.
        enter(controller.get(), 0, "1,5");
        assertEquals("Meter 1500", shown(controller.get(), 3));
        // "2" gives 2000; the empty text, "." and "-" are not numbers and leave 2000 in place, as
        // checked after the loop.
        for (String typed : new String[]{"2", "", ".", "-"}) {
            enter(controller.get(), 0, typed);
        }
        assertEquals("Meter 2000", shown(controller.get(), 3));

        // This recreation comes after a row is selected, so it checks that the values, the open
        // field and its typed text all come back.
        controller.recreate();
        runFrames(controller.get(), 5);
        assertEquals("Meter 2000", shown(controller.get(), 3));
        EditText field = (EditText) row(controller.get(), 0).findViewById(R.id.metric_search_edit_text);
        assertEquals(View.VISIBLE, field.getVisibility());
        assertEquals("2", field.getText().toString());
    }

    @Test
    public void resultsAreReadBackWhateverTheLocaleWritesNumbersIn() {
        Locale locale = Locale.getDefault();
        // The expected string is formatted after the default locale changes, so it uses that
        // locale's digits whatever they are; the finally restores the locale for later tests.
        Locale.setDefault(new Locale("fa"));
        try {
            ConvertersActivity activity = open(1).get();
            enter(activity, 4, "1");
            assertEquals("Square Meter " + new DecimalFormat("##.#####").format(10000), shown(activity, 0));
        } finally {
            Locale.setDefault(locale);
        }
    }
}
