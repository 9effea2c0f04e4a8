/*
 * Shows the converter menu as a list of eight entries and opens the converter screen for whichever
 * entry is tapped. onCreateView inflates the layout, runs the inherited initViews, then builds the
 * entries and attaches the adapter in prepareList. The click handler in setListItemTouchListener
 * sends the tapped list position to ConvertersActivity, so the order of the entries decides which
 * converter each row opens.
 */
package zentenia.clpstudio.com.zentenia.ui.fragments.drawer;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import java.util.ArrayList;

import zentenia.clpstudio.com.zentenia.R;
import zentenia.clpstudio.com.zentenia.ui.activities.ConvertersActivity;
import zentenia.clpstudio.com.zentenia.ui.adaptors.MainConvertersAdaptor;
import zentenia.clpstudio.com.zentenia.ui.fragments.baseFragments.BaseListFragment;
import zentenia.clpstudio.com.zentenia.ui.interfaces.BaseBackPressedFragment;
import zentenia.clpstudio.com.zentenia.ui.model.MainConvertersItem;

public class ConvertersFragment extends BaseListFragment implements
        BaseBackPressedFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_convertors, container, false);
        initViews();
        // prepareList uses mListView, so it has to run after initViews.
        prepareList();

        return mRootView;
    }

    @Override
    protected void prepareList() {
        // The index of each entry is what ConvertersActivity receives: 0 length, 1 area, 2 weight,
        // 3 temperature, 4 volume, 5 power, 6 time, 7 speed. Reordering these lines changes which
        // converter each row opens.
        mList = new ArrayList<>();
        mList.add(new MainConvertersItem(R.drawable.selector_main_convertor_length,
                getString(R.string.length_title)));
        mList.add(new MainConvertersItem(R.drawable.selector_main_convertor_area,
                getString(R.string.area_title)));
        mList.add(new MainConvertersItem(R.drawable.selector_main_convertor_weight,
                getString(R.string.weight_title)));
        mList.add(new MainConvertersItem(R.drawable.selector_main_convertor_temperature,
                getString(R.string.temperature_title)));
        mList.add(new MainConvertersItem(R.drawable.selector_main_convertor_volume,
                getString(R.string.volume_title)));
        mList.add(new MainConvertersItem(R.drawable.selector_main_convertor_power,
                getString(R.string.power_title)));
        mList.add(new MainConvertersItem(R.drawable.selector_main_convertor_time,
                getString(R.string.time_title)));
        mList.add(new MainConvertersItem(R.drawable.selector_main_convertor_speed,
                getString(R.string.speed_title)));

        mAdaptor = new MainConvertersAdaptor(mList, getActivity());
        mListView.setAdapter(mAdaptor);

    }

    @Override
    protected void setListItemTouchListener() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ConvertersActivity.class);
                Bundle b = new Bundle();
                // The position is the zero-based row index, so tapping the fourth row,
                // Temperature, puts 3 under "what_fragment".
                b.putInt("what_fragment", position);
                // The index is nested inside a Bundle stored as the EXTRA_TEXT extra, so the
                // receiver has to read that Bundle first and then the "what_fragment" int.
                intent.putExtra(Intent.EXTRA_TEXT, b);
                startActivity(intent);
                // This is called right after startActivity so that the slide animations replace
                // the default transition.
                getActivity().overridePendingTransition(R.anim.enter_from_right,
                        R.anim.exit_to_left);
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        // Returning false never consumes the back press, so the host handles it.
        return false;
    }
}
