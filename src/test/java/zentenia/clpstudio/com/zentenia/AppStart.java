/*
 * Launches the real app once in the Robolectric host and prints a text summary of its opening
 * screen; it asserts nothing. Order matters: the rates server must be running and its address
 * written to the preference before the activity is built, because the launched app reads its feed
 * address from that setting. The summary reads the action bar title, every drawer row, the class
 * of the fragment in the content frame and one display text view, and the server is stopped at the
 * end.
 */
package zentenia.clpstudio.com.zentenia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v7.app.ActionBarActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.LocalDate;

import ratesfeed.RatesServer;

/**
 * Starts the app in its host, as the README says: runs the rates stand-in from stubs/, points the
 * app's rates feed setting at it, has Robolectric create, start and resume the launcher activity
 * that the manifest names, and prints what the first screen shows. Not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The third argument is 0 and the real port is read back from the running server below, so
        // the feed address is known only after start returns.
        HttpServer ratesServer = RatesServer.start(new File("stubs/ratesfeed/rates.txt"),
                LocalDate.now().toString(), 0);
        Context context = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the setting is stored before the activity is created;
        // the file and key are the same ones the test helper writes.
        context.getSharedPreferences("utils_prefs", 0).edit().putString("preferences_rates_url",
                "http://127.0.0.1:" + ratesServer.getAddress().getPort() + "/").commit();

        // getLaunchIntentForPackage returns null when the manifest declares no launcher activity,
        // and the lookups after it would then fail.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ResolveInfo launcher = context.getPackageManager().resolveActivity(launch, 0);
        Class<? extends Activity> activityClass =
                Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        // The chain drives the lifecycle through to a visible window, so views are attached and
        // laid out before they are read.
        Activity activity = Robolectric.buildActivity(activityClass, launch).create().start().resume()
                .visible().get();
        // Runs work posted to the main looper, such as fragment transactions, before anything is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Started " + activityClass.getName());
        // The cast assumes the launcher activity is an ActionBarActivity; any other class throws
        // ClassCastException here.
        System.out.println("Action bar: " + ((ActionBarActivity) activity).getSupportActionBar().getTitle());
        ListView drawer = (ListView) activity.findViewById(R.id.left_drawer);
        // getView with a null convertView inflates a fresh row each time, so every row is read,
        // including rows outside the visible part of the drawer.
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            TextView title = (TextView) drawer.getAdapter().getView(i, null, drawer).findViewById(R.id.nav_item_title);
            System.out.println("Drawer row " + (i + 1) + ": " + title.getText());
        }
        System.out.println("Page: " + ((ActionBarActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.content_frame).getClass().getSimpleName());
        System.out.println("Display: \"" + ((TextView) activity.findViewById(R.id.simple_fragment_result_text_view))
                .getText() + "\"");
        // No finally block surrounds this, so a failure above leaves the server running.
        ratesServer.stop(0);
    }
}
