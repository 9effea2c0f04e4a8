/*
 * Turns the converters page's row position into a converter fragment and puts it in the activity's
 * content view. onCreate reads the position from the launching intent and passes it to
 * getConverterFragment, whose switch maps it to one of eight converter fragments. The fragment is
 * added only on the first creation.
 */
package zentenia.clpstudio.com.zentenia.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;

import zentenia.clpstudio.com.zentenia.ui.fragments.baseFragments.BaseListFragment;
import zentenia.clpstudio.com.zentenia.ui.fragments.convertFragments.AreaConverterFragment;
import zentenia.clpstudio.com.zentenia.ui.fragments.convertFragments.LengthConverterFragment;
import zentenia.clpstudio.com.zentenia.ui.fragments.convertFragments.PowerConverterFragment;
import zentenia.clpstudio.com.zentenia.ui.fragments.convertFragments.SpeedConverterFragment;
import zentenia.clpstudio.com.zentenia.ui.fragments.convertFragments.TemperatureConverterFragment;
import zentenia.clpstudio.com.zentenia.ui.fragments.convertFragments.TimeConverterFragment;
import zentenia.clpstudio.com.zentenia.ui.fragments.convertFragments.VolumeConverterFragment;
import zentenia.clpstudio.com.zentenia.ui.fragments.convertFragments.WeightConverterFragment;

/**
 * Shows the converter picked on the converters page. The row position comes as an int under
 * BaseListFragment.WHAT_FRAGMENT in a Bundle stored under Intent.EXTRA_TEXT.
 */
public class ConvertersActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the converter itself.
        if (savedInstanceState == null) {
            // The launching intent must carry this bundle; if the bundle lacks the key, getInt
            // gives 0 and the length converter is shown.
            Bundle bundle = getIntent().getBundleExtra(Intent.EXTRA_TEXT);
            // android.R.id.content is the activity's root content view, so no layout of its own is
            // set for this activity.
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content,
                            getConverterFragment(bundle.getInt(BaseListFragment.WHAT_FRAGMENT)))
                    .commit();
        }
    }

    /**
     * Follows the row order of ConvertersFragment's list: 0 is length and 7 is speed.
     */
    private Fragment getConverterFragment(int position) {
        Fragment fr;
        switch (position) {
            case 0:
                fr = new LengthConverterFragment();
                break;
            case 1:
                fr = new AreaConverterFragment();
                break;
            case 2:
                fr = new WeightConverterFragment();
                break;
            case 3:
                fr = new TemperatureConverterFragment();
                break;
            case 4:
                fr = new VolumeConverterFragment();
                break;
            case 5:
                fr = new PowerConverterFragment();
                break;
            case 6:
                fr = new TimeConverterFragment();
                break;
            // Any position outside 0 to 6, such as 7 or a negative one, falls here and shows the
            // speed converter.
            default:
                fr = new SpeedConverterFragment();
                break;
        }
        // Each call builds a new fragment, so nothing is shared between launches.
        return fr;
    }
}
