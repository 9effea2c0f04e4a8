/*
 * Robolectric tests for the programmer calculator page, reached through drawer row 1. Key labels
 * are turned into button resource ids by name and pressed in sequence, and then the display is
 * compared. Two NumberPickers set the base (HEX, DEC, OCT, BIN at indices 0 to 3) and the word
 * width. The helpers move a wheel one keypad step at a time and assert each new value, so a move
 * from HEX to BIN passes through DEC and OCT, and the page handles every base in between.
 */
package zentenia.clpstudio.com.zentenia.ui.fragments.drawer;

import static org.junit.Assert.assertEquals;
import static zentenia.clpstudio.com.zentenia.AppTestHelper.expectText;
import static zentenia.clpstudio.com.zentenia.AppTestHelper.press;
import static zentenia.clpstudio.com.zentenia.AppTestHelper.runFrames;
import static zentenia.clpstudio.com.zentenia.AppTestHelper.startApp;
import static zentenia.clpstudio.com.zentenia.AppTestHelper.tapDrawerRow;
import static zentenia.clpstudio.com.zentenia.AppTestHelper.text;

import android.view.KeyEvent;
import android.widget.NumberPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import zentenia.clpstudio.com.zentenia.R;
import zentenia.clpstudio.com.zentenia.ui.activities.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class ProgrammerCalculatorFragmentTest {
    /**
     * Index of each base on the base wheel, in wheel order.
     */
    private static final int HEX = 0, DEC = 1, OCT = 2, BIN = 3;
    private static final Map<String, String> KEY_NAMES = new HashMap<>();

    static {
        // Label and id-suffix pairs stored flat, which is why the loop below steps by two.
        String[] keys = {"+", "plus", "-", "minus", "*", "multiplication", "/", "division", "(", "left_parant",
                ")", "right_parant", "=", "equal", "CE", "c_delete"};
        for (int i = 0; i < keys.length; i += 2) {
            KEY_NAMES.put(keys[i], keys[i + 1]);
        }
    }

    private MainActivity activity;

    /**
     * A mapped symbol uses its name ("+" gives programmer_button_plus, "CE" gives
     * programmer_button_c_delete), other multi-letter labels are lowercased ("AND" gives
     * programmer_button_and), and single characters stay as written ("A" gives
     * programmer_button_A).
     */
    private int key(String label) {
        String name = KEY_NAMES.containsKey(label) ? KEY_NAMES.get(label)
                : label.length() > 1 ? label.toLowerCase() : label;
        return activity.getResources().getIdentifier("programmer_button_" + name, "id", activity.getPackageName());
    }

    /**
     * Taps the keys written with their labels, separated by spaces, and compares the display.
     */
    private void type(String keys, String display) throws Exception {
        // Labels are split on single spaces, so "1 0 0" presses three separate digit keys.
        for (String label : keys.split(" ")) {
            press(activity, key(label));
        }
        expectText(activity, R.id.result_text_view, display);
    }

    /**
     * Turns the wheel one value up (+1) or down (-1) with the keypad, as far as the wheel goes,
     * and lets it settle.
     */
    private void step(int pickerId, int direction) {
        NumberPicker picker = (NumberPicker) activity.findViewById(pickerId);
        // A positive direction sends DPAD_DOWN; turn asserts that this raises the wheel's value by
        // one.
        int keyCode = direction > 0 ? KeyEvent.KEYCODE_DPAD_DOWN : KeyEvent.KEYCODE_DPAD_UP;
        picker.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        picker.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        // Thirty frames let the wheel's scroll settle before its value is read.
        runFrames(activity, 30);
    }

    private void turn(int pickerId, int value) {
        NumberPicker picker = (NumberPicker) activity.findViewById(pickerId);
        while (picker.getValue() != value) {
            // Moves by exactly one toward the target, for example from 0 to 3 through 1, 2 and 3,
            // and asserts each value so a key that fails to move the wheel stops the test.
            int next = picker.getValue() + (value > picker.getValue() ? 1 : -1);
            step(pickerId, next - picker.getValue());
            assertEquals(next, picker.getValue());
        }
    }

    private void assertEnabledKeys(String enabled) {
        for (String digit : "0 1 2 3 4 5 6 7 8 9 A B C D E F".split(" ")) {
            // Each hex digit must be enabled exactly when it appears in the string, and the digit
            // is the failure message.
            assertEquals(digit, enabled.contains(digit), activity.findViewById(key(digit)).isEnabled());
        }
    }

    @Test
    public void evaluatesInThePickedBaseAndWidth() throws Exception {
        activity = startApp().get();
        tapDrawerRow(activity, 1);
        assertEquals(HEX, ((NumberPicker) activity.findViewById(R.id.number_picker)).getValue());
        assertEnabledKeys("0123456789ABCDEF");

        turn(R.id.number_picker, DEC);
        assertEnabledKeys("0123456789");
        type("1 0 0 + 2 7 =", "100 + 27 = 127");
        // The first width holds up to 127, so 128 overflows until the width wheel moves to index
        // 1.
        type("1 0 0 + 2 8 =", "Overflow");
        turn(R.id.number_picker_length, 1);
        type("1 0 0 + 2 8 =", "100 + 28 = 128");
        // Bitwise operator keys open their own parenthesis, so only the closing ")" is typed; the
        // display shows "( 10 )".
        type("1 2 AND 1 0 ) =", "12 AND ( 10 ) = 8");
        type("1 2 OR 3 ) =", "12 OR ( 3 ) = 15");
        type("1 2 XOR 1 0 ) =", "12 XOR ( 10 ) = 6");
        type("1 LSH 3 ) =", "1 LSH ( 3 ) = 8");
        type("1 6 RSH 2 ) =", "16 RSH ( 2 ) = 4");
        type("1 7 mod 5 =", "17 mod 5 = 2");
        // Division truncates: 7 / 2 gives 3.
        type("7 / 2 =", "7 / 2 = 3");
        type("1 ROL 1 ) =", "1 ROL ( 1 ) = 2");

        // CE clears the display before 255 is typed; switching to HEX rewrites the same value as
        // "FF " with a trailing space.
        type("CE 2 5 5", "255");
        turn(R.id.number_picker, HEX);
        assertEquals("FF ", text(activity, R.id.result_text_view));
        assertEnabledKeys("0123456789ABCDEF");
        type("CE A + 5 =", "A + 5 = F");
        turn(R.id.number_picker, DEC);
        turn(R.id.number_picker, OCT);
        assertEnabledKeys("01234567");
        turn(R.id.number_picker, BIN);
        assertEnabledKeys("01");
        type("CE 1 0 1 + 1 1 =", "101 + 11 = 1000");

        turn(R.id.number_picker, DEC);
        turn(R.id.number_picker_length, 3);
        // At width index 3 a ten-digit negative value fits, whereas it would overflow at the first
        // width.
        type("CE - 5 0 0 0 0 0 0 0 0 0 + 1 =", "- 5000000000 + 1 = -4999999999");
    }

    @Test
    public void notInvertsTheWholeWordAndTheBaseWheelStopsAtItsEnds() throws Exception {
        activity = startApp().get();
        tapDrawerRow(activity, 1);
        turn(R.id.number_picker, DEC);
        type("NOT 5 ) =", "NOT ( 5 ) = -122");
        type("CE NOT 0 ) =", "NOT ( 0 ) = -127");
        turn(R.id.number_picker_length, 1);
        type("CE NOT 5 ) =", "NOT ( 5 ) = -32762");

        turn(R.id.number_picker_length, 0);
        turn(R.id.number_picker, BIN);
        // Binary NOT at the first width prints all eight digits.
        type("CE NOT 1 0 1 ) =", "NOT ( 101 ) = 11111010");
        turn(R.id.number_picker_length, 1);
        type("1 1 1 1 1 1 1 1", "11111111");
        // step is used directly because turn would assert a change; past BIN, the last value, the
        // wheel stays put and the display is untouched.
        step(R.id.number_picker, 1);
        assertEquals(BIN, ((NumberPicker) activity.findViewById(R.id.number_picker)).getValue());
        assertEquals("11111111", text(activity, R.id.result_text_view));

        turn(R.id.number_picker, HEX);
        assertEquals("FF ", text(activity, R.id.result_text_view));
        // The same holds at the other end: stepping down from HEX leaves both the wheel and "FF "
        // unchanged.
        step(R.id.number_picker, -1);
        assertEquals(HEX, ((NumberPicker) activity.findViewById(R.id.number_picker)).getValue());
        assertEquals("FF ", text(activity, R.id.result_text_view));
    }
}
