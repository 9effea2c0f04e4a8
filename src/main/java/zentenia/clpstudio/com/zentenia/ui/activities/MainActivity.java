package zentenia.clpstudio.com.zentenia.ui.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBarActivity;

import zentenia.clpstudio.com.zentenia.R;
import zentenia.clpstudio.com.zentenia.ui.fragments.drawer.NavigationDrawerFragment;
import zentenia.clpstudio.com.zentenia.ui.interfaces.BaseBackPressedFragment;
import zentenia.clpstudio.com.zentenia.ui.interfaces.Buy;
import zentenia.clpstudio.com.zentenia.ui.utils.BillingManager;

/**
 * Launcher activity. It holds the navigation drawer fragment, which shows each page in its
 * content_frame, and performs the purchases of the buy pages.
 */
public class MainActivity extends ActionBarActivity implements Buy {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the drawer fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new NavigationDrawerFragment(),
                            NavigationDrawerFragment.FRAGMENT_NAV_NAME)
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        // The drawer is asked first, so an open drawer is closed before the page sees the key.
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment drawer = fragmentManager.findFragmentByTag(NavigationDrawerFragment.FRAGMENT_NAV_NAME);
        Fragment page = fragmentManager.findFragmentById(R.id.content_frame);
        if (((BaseBackPressedFragment) drawer).onBackPressed()) {
            return;
        }
        if (page instanceof BaseBackPressedFragment && ((BaseBackPressedFragment) page).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void buy(int product) {
        BillingManager.getInstance().buy(this, product);
    }
}
