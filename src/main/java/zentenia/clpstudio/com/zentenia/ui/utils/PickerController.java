package zentenia.clpstudio.com.zentenia.ui.utils;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import java.lang.reflect.Field;

/**
 * Colours a NumberPicker, which has no public setters for its wheel text and divider on older
 * platforms. Where the picker lacks the field, it keeps the colours of its theme.
 */
public class PickerController {

    public static void setNumberPickerTextColor(NumberPicker numberPicker, int color) {
        // The value being edited is an EditText child; the other values are drawn with the wheel
        // paint.
        for (int i = 0; i < numberPicker.getChildCount(); i++) {
            View child = numberPicker.getChildAt(i);
            if (child instanceof EditText) {
                ((EditText) child).setTextColor(color);
            }
        }
        try {
            ((Paint) getField(numberPicker, "mSelectorWheelPaint")).setColor(color);
        } catch (ReflectiveOperationException e) {
            return;
        }
        numberPicker.invalidate();
    }

    public static void setDividerColor(NumberPicker numberPicker, int color) {
        try {
            ((Drawable) getField(numberPicker, "mSelectionDivider"))
                    .setColorFilter(color, PorterDuff.Mode.SRC_IN);
        } catch (ReflectiveOperationException e) {
            return;
        }
        numberPicker.invalidate();
    }

    private static Object getField(NumberPicker numberPicker, String name)
            throws ReflectiveOperationException {
        Field field = NumberPicker.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(numberPicker);
    }
}
