/*
 * Collects display settings for a styled Snackbar through chained setters and applies them when
 * show() is called. build() supplies the anchor view and must come before show(), which creates
 * the Snackbar from that view, restyles its message text and background, and positions it through
 * CoordinatorLayout layout parameters. Defaults are white centred text of size 20 on red, at the
 * bottom, shown briefly.
 */
package zentenia.clpstudio.com.zentenia.ui.utils;

import android.content.Context;
import android.graphics.Color;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import zentenia.clpstudio.com.zentenia.R;

public class SnackbarManager {
    private String text;
    private Context context;
    private View coordinatorLayoutView;
    private int viewColor = Color.RED;
    private int position = Gravity.BOTTOM;
    private int textGravity = Gravity.CENTER;
    private int textColor = Color.WHITE;
    private int textSize = 20;
    /**
     * When shown, only LENGTH_SHORT is kept as is; any other value, including custom durations, is
     * shown as LENGTH_LONG.
     */
    private int duration = Snackbar.LENGTH_SHORT;

    public static final int LENGTH_SHORT = Snackbar.LENGTH_SHORT;

    public static final int LENGTH_LONG = Snackbar.LENGTH_LONG;

    public SnackbarManager setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    /**
     * Stores the view the Snackbar attaches to; show() needs it set first.
     */
    public SnackbarManager build(Context context, View coordinatorLayoutView) {
        this.context = context;
        this.coordinatorLayoutView = coordinatorLayoutView;
        return this;
    }

    public SnackbarManager setText(String text) {
        this.text = text;
        return this;
    }
    public SnackbarManager setTextColor(int color){
        textColor = color;
        return this;
    }

    public SnackbarManager setViewColor(int color) {
        viewColor = color;
        return this;
    }

    public SnackbarManager setPosition(int position) {
        this.position = position;
        return this;
    }

    public SnackbarManager setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    public SnackbarManager setTextGravity(int textGravity) {
        this.textGravity = textGravity;
        return this;
    }

    public void show() {
        Snackbar snackbar = Snackbar.make(coordinatorLayoutView, text, Snackbar.LENGTH_LONG);
        View view = snackbar.getView();
        // R.id.snackbar_text is the message view inside the support library's Snackbar layout.
        TextView textView = (TextView) view.findViewById(R.id.snackbar_text);
        textView.setTextColor(textColor);
        textView.setGravity(textGravity);
        // TextView.setTextSize(float) reads the value in scaled pixels.
        textView.setTextSize(textSize);
        // The cast assumes the Snackbar's view has CoordinatorLayout parameters; otherwise it
        // throws ClassCastException.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) view.getLayoutParams();
        params.gravity = position;
        view.setLayoutParams(params);
        view.setBackgroundColor(viewColor);
        if (duration == LENGTH_SHORT) {
            snackbar.setDuration(Snackbar.LENGTH_SHORT);
        } else {
            snackbar.setDuration(Snackbar.LENGTH_LONG);
        }
        snackbar.show();
    }
}
