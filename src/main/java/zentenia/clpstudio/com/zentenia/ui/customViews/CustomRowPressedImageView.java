/*
 * Keeps this image from taking on its parent's pressed state. A press on the parent row that is
 * passed down to its children is ignored, while presses and releases that start at the image
 * behave as usual.
 */
package zentenia.clpstudio.com.zentenia.ui.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class CustomRowPressedImageView extends ImageView {

    public CustomRowPressedImageView(Context context) {
        super(context);
    }

    public CustomRowPressedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRowPressedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setPressed(boolean pressed) {
        // If the parent is pressed, do not set to pressed.
        if (pressed && getParent() instanceof View && ((View) getParent()).isPressed()) {
            return;
        }
        // Releasing is never blocked, so the image can leave the pressed state even while the
        // parent is still pressed.
        super.setPressed(pressed);
    }


}
