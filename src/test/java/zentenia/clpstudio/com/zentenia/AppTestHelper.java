package zentenia.clpstudio.com.zentenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import billing.StoreBillingService;
import zentenia.clpstudio.com.zentenia.ui.activities.MainActivity;
import zentenia.clpstudio.com.zentenia.ui.utils.BillingManager;

/**
 * Drives the app as a person would: starts the launcher activity from the manifest, taps views
 * and drawer rows, and lets time pass.
 */
public class AppTestHelper {

    /**
     * Points the rates feed setting at this machine (a closed port unless a test set it) and
     * starts the launcher activity that the manifest names.
     */
    public static ActivityController<MainActivity> startApp() {
        Context context = RuntimeEnvironment.getApplication();
        if (!context.getSharedPreferences("utils_prefs", 0).contains("preferences_rates_url")) {
            setRatesUrl("http://127.0.0.1:1/");
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        runFrames(controller.get(), 40);
        return controller;
    }

    public static void setRatesUrl(String url) {
        RuntimeEnvironment.getApplication().getSharedPreferences("utils_prefs", 0).edit()
                .putString("preferences_rates_url", url).commit();
    }

    /**
     * Lets 16 ms pass per frame and draws the window, which steps the drawer and pager
     * animations; Robolectric draws no frames of its own.
     */
    public static void runFrames(Activity activity, int count) {
        View decorView = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, decorView.getWidth()),
                Math.max(1, decorView.getHeight()), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < count; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            decorView.draw(canvas);
        }
    }

    public static void setOffline() {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivityManager).setActiveNetworkInfo(null);
    }

    /**
     * Puts a billing service in BillingManager that records each product asked for and answers
     * paid or unpaid as the test says.
     */
    public static List<String> installBillingService(final boolean paid) throws Exception {
        final List<String> products = new ArrayList<>();
        Field field = BillingManager.class.getDeclaredField("mBillingService");
        field.setAccessible(true);
        field.set(BillingManager.getInstance(), new StoreBillingService() {
            @Override
            public boolean purchase(Activity activity, String productId) {
                products.add(productId);
                return paid;
            }
        });
        return products;
    }

    public static void openDrawer(MainActivity activity) {
        ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START);
        runFrames(activity, 40);
    }

    public static void tapDrawerRow(MainActivity activity, int position) {
        ListView list = (ListView) activity.findViewById(R.id.left_drawer);
        shadowOf(list).performItemClick(position);
        runFrames(activity, 40);
    }

    public static void press(Activity activity, int... ids) {
        for (int id : ids) {
            assertTrue(activity.findViewById(id).performClick());
        }
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Waits, for 5 s at most, until work on other threads (tasks, loaders) has reached the main
     * thread and the condition holds.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000 && !condition.call(); i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Waits for the view's text to become the expected one, then compares them.
     */
    public static void expectText(final Activity activity, final int id, String expected) throws Exception {
        waitFor(() -> text(activity, id).equals(expected));
        assertEquals(expected, text(activity, id));
    }
}
