/*
 * Robolectric tests for the simple calculator, which is the page shown when the app starts, so no
 * drawer tap is needed. Buttons are pressed by resource id and the display text is compared. The
 * tests also cover the options menu of constants and the long press that copies a result, both
 * here and on the programmer page. Errors and results change what the next key does: a digit or a
 * constant after either starts a new expression, and an operator after a result continues from it.
 */
package zentenia.clpstudio.com.zentenia.ui.fragments.drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zentenia.clpstudio.com.zentenia.AppTestHelper.press;
import static zentenia.clpstudio.com.zentenia.AppTestHelper.startApp;
import static zentenia.clpstudio.com.zentenia.AppTestHelper.tapDrawerRow;
import static zentenia.clpstudio.com.zentenia.AppTestHelper.text;
import static zentenia.clpstudio.com.zentenia.AppTestHelper.expectText;
import static zentenia.clpstudio.com.zentenia.R.id.*;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import zentenia.clpstudio.com.zentenia.ui.activities.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class SimpleCalculatorFragmentTest {
    /**
     * Id of the simple page's display, which every expect call below compares against.
     */
    private static final int DISPLAY = simple_fragment_result_text_view;

    private static void expect(MainActivity activity, String display) throws Exception {
        expectText(activity, DISPLAY, display);
    }

    @Test
    public void keysAndEqualsEvaluateTheDisplay() throws Exception {
        ActivityController<MainActivity> app = startApp();
        MainActivity activity = app.get();

        // press takes several ids and presses them in the order given.
        press(activity, simple_button_2, simple_button_plus, simple_button_3, simple_button_multiplication,
                simple_button_4, simple_button_equal);
        expect(activity, "2 + 3 * 4 = 14");
        // An operator typed after a result carries the result on, so 14 becomes the first operand.
        press(activity, simple_button_plus, simple_button_1, simple_button_equal);
        expect(activity, "14 + 1 = 15");

        // C clears the previous result before the parenthesised expression.
        press(activity, simple_button_c, simple_button_left_parant, simple_button_2, simple_button_plus,
                simple_button_3, simple_button_right_parant, simple_button_multiplication, simple_button_4,
                simple_button_equal);
        expect(activity, "( 2 + 3 ) * 4 = 20");
        // The square root key opens its own parenthesis, so only ")" is typed after 16.
        press(activity, simple_button_c, button_squareRoot, simple_button_1, simple_button_6, simple_button_right_parant,
                simple_button_equal);
        expect(activity, "root ( 16 ) = 4");
        press(activity, simple_button_5, button_xFactorial, simple_button_equal);
        expect(activity, "5 ! = 120");
        press(activity, simple_button_2, button_pow, simple_button_1, simple_button_0, simple_button_equal);
        expect(activity, "2 ^ 10 = 1024");
        press(activity, simple_button_7, simple_button_mod, simple_button_3, simple_button_equal);
        expect(activity, "7 mod 3 = 1");

        // mod with a decimal operand, on either side, shows an error and does not evaluate.
        press(activity, simple_button_7, simple_button_comma, simple_button_5, simple_button_mod,
                simple_button_2, simple_button_equal);
        expect(activity, "Wrong MOD operators!");
        // A digit typed after an error replaces the message and starts a new expression.
        press(activity, simple_button_9);
        expect(activity, "9");
        press(activity, simple_button_mod, simple_button_comma, simple_button_5, simple_button_equal);
        expect(activity, "Wrong MOD operators!");
        // Back after an error clears the whole display, not a single character.
        press(activity, simple_button_back);
        expect(activity, "");
        // Two operators in a row give the format error.
        press(activity, simple_button_2, simple_button_plus, simple_button_multiplication, simple_button_3,
                simple_button_equal);
        expect(activity, "Wrong format!");

        // After the error is cleared, back removes the trailing "+" and leaves "1 " with its
        // space; recreating the activity must keep that text.
        press(activity, simple_button_back, simple_button_1, simple_button_plus, simple_button_back);
        expect(activity, "1 ");
        app.recreate();
        expect(app.get(), "1 ");
    }

    @Test
    public void constantsMenuAppendsEachConstant() throws Exception {
        MainActivity activity = startApp().get();
        // Parallel to constants below: each menu item id and the text it appends.
        int[] items = {PI, E, golden_ration, speed_of_light, avogadro, atomic_mass, plank_constant,
                reduces_planck_constant, newton_constant_of_gravitation};
        String[] constants = {"3.141592653589793", "2.718281828459045", "1.61803398875", "2.99792458E8",
                "6.0221409E23", "1.66053904E-27", "6.62606957E-34", "1.054571726e-34", "6.67384E-11"};
        for (int i = 0; i < items.length; i++) {
            assertTrue(shadowOf(activity).clickMenuItem(items[i]));
            // The first constant goes onto an empty display with no leading space, so the endsWith
            // check is waived for it.
            assertTrue(text(activity, DISPLAY).endsWith(" " + constants[i]) || i == 0);
        }
        // Picked after a result or an error, a constant starts a new expression.
        press(activity, simple_button_c, simple_button_2, simple_button_equal);
        expect(activity, "2 = 2");
        // Picked after the result "2 = 2", PI replaces the display instead of being appended.
        shadowOf(activity).clickMenuItem(PI);
        press(activity, simple_button_multiplication, simple_button_2, simple_button_equal);
        expect(activity, "3.141592653589793 * 2 = 6.283185307179586");
        press(activity, simple_button_plus, simple_button_equal);
        expect(activity, "Wrong format!");
        // After the format error, E likewise replaces the message.
        shadowOf(activity).clickMenuItem(E);
        expect(activity, "2.718281828459045");
    }

    @Test
    public void longPressOnEitherResultCopiesIt() throws Exception {
        MainActivity activity = startApp().get();
        press(activity, simple_button_2, simple_button_plus, simple_button_3, simple_button_equal);
        expect(activity, "2 + 3 = 5");

        assertTrue(activity.findViewById(DISPLAY).performLongClick());
        // The long press opens a list dialog whose first item reports the copy.
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Result copied 5", menu.getListView().getAdapter().getItem(0).toString());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("5", clipboard.getText().toString());

        // The same activity switches to the programmer page, whose copy message has a colon, and
        // the same clipboard is checked.
        tapDrawerRow(activity, 1);
        press(activity, programmer_button_1, programmer_button_2, programmer_button_plus, programmer_button_3,
                programmer_button_equal);
        expectText(activity, result_text_view, "12 + 3 = 15");
        assertTrue(activity.findViewById(result_text_view).performLongClick());
        menu = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Result copied: 15", menu.getListView().getAdapter().getItem(0).toString());
        assertEquals("15", clipboard.getText().toString());
    }
}
