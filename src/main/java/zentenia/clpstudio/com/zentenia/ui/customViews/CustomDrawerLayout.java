/*
 * A DrawerLayout with no behaviour of its own; the two-argument constructor is the one layout
 * inflation calls.
 */
package zentenia.clpstudio.com.zentenia.ui.customViews;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;

/**
 * The drawer layout inflated by fragment_navigation_drawer.
 */
public class CustomDrawerLayout extends DrawerLayout {

    public CustomDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
