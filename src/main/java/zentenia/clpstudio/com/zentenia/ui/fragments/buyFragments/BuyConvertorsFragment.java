/*
 * Buy screen for converters. It shows six images in a swipeable ViewPager with a circle page
 * indicator, above a buy button. onAttach requires the host activity to implement Buy and keeps it
 * as the listener. When the network is available, a tap on buy calls listener.buy(2); otherwise a
 * red "no internet" snackbar appears. The listener is held only from onAttach until onDestroy.
 */
package zentenia.clpstudio.com.zentenia.ui.fragments.buyFragments;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.PageIndicator;

import zentenia.clpstudio.com.zentenia.R;
import zentenia.clpstudio.com.zentenia.ui.adaptors.ImageSliderFragmentAdapter;
import zentenia.clpstudio.com.zentenia.ui.interfaces.BaseBackPressedFragment;
import zentenia.clpstudio.com.zentenia.ui.interfaces.Buy;
import zentenia.clpstudio.com.zentenia.ui.network.NetworkUtil;
import zentenia.clpstudio.com.zentenia.ui.utils.SnackbarManager;

public class BuyConvertorsFragment extends Fragment implements BaseBackPressedFragment {

    private View rootView;
    private View coordinatorLayout;
    private Button buyButton;
    private ViewPager viewPager;
    private PageIndicator mIndicator;
    private ImageSliderFragmentAdapter adapter;
    private Buy listener;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the same fragment_buy_currency layout that the currency and programmer buy
        // fragments use. Only the images and the value passed to buy differ.
        rootView = inflater.inflate(R.layout.fragment_buy_currency, container, false);

        initViews();
        return rootView;
    }

    private void initViews() {
        buyButton = (Button)rootView.findViewById(R.id.buy_button);
        viewPager = (ViewPager)rootView.findViewById(R.id.pager);
        coordinatorLayout = rootView.findViewById(R.id.coordinator_layout);

        // Slide fragments are managed by this fragment's child manager, so they go with it.
        adapter = new ImageSliderFragmentAdapter(getChildFragmentManager());
        // The array order is the slide order. Six drawables give six pages and six indicator dots.
        adapter.setImages(
                new int[] {
                        R.drawable.converter_1,
                        R.drawable.converter_2,
                        R.drawable.converter_3,
                        R.drawable.converter_4,
                        R.drawable.converter_6,
                        R.drawable.converter_7
                });
        viewPager.setAdapter(adapter);

        mIndicator = (CirclePageIndicator)rootView.findViewById(R.id.indicator);
        // The indicator is bound after setAdapter because it reads the pager's adapter to count
        // its pages.
        mIndicator.setViewPager(viewPager);
        ((CirclePageIndicator)mIndicator).setSnap(true);

        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The network is checked on every tap, not once when the view is created.
                if( NetworkUtil.isNetworkAvailable(getActivity())) {
                    // Passes 2 to the host's buy. The currency and programmer fragments pass 0 and
                    // 1 for the same call.
                    listener.buy(2);
                } else {
                    SnackbarManager snackbarManager = new SnackbarManager();
                    // The snackbar is attached to coordinatorLayout, with white centred text on
                    // the nav_drawer_light_red colour.
                    snackbarManager.build(getActivity(), coordinatorLayout).setText(getString(R.string.snackbar_no_internet)).setTextColor(Color.WHITE).setViewColor(getActivity().getResources().getColor(R.color.nav_drawer_light_red)).setTextGravity(Gravity.CENTER).show();
                }
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Attaching to an activity that does not implement Buy throws at once, rather than failing
        // later on the first tap.
        if (!(activity instanceof Buy)) {
            throw new ClassCastException("must implement LogOutListener");
        } else {
            listener = (Buy)activity;
        }
    }

    @Override
    public void onDestroy() {
        // Drops the reference to the activity before the fragment is destroyed.
        listener = null;
        super.onDestroy();
    }

    @Override
    public boolean onBackPressed() {
        // Always false, so this fragment does no back handling of its own.
        return false;
    }
}
