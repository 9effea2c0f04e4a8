/*
 * Buy screen for currency. It shows four images in a ViewPager with a snapping circle indicator,
 * above a buy button. The host activity must implement Buy; onAttach checks this and keeps the
 * activity as the listener. A tap on buy calls listener.buy(0) when the network is available, and
 * shows a red "no internet" snackbar otherwise. The listener is set in onAttach and cleared in
 * onDestroy.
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

public class BuyCurrencyFragment extends Fragment implements BaseBackPressedFragment {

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
        // Inflates the fragment_buy_currency layout, which the converter and programmer buy
        // fragments share.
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
        // The four drawables become four pages in this order, so the indicator shows four dots.
        adapter.setImages(new int[] {R.drawable.currency_2, R.drawable.currency_3, R.drawable.currency_4, R.drawable.currency_6});
        viewPager.setAdapter(adapter);

        mIndicator = (CirclePageIndicator)rootView.findViewById(R.id.indicator);
        // Bound only after the pager has its adapter, since the indicator takes its page count
        // from that adapter.
        mIndicator.setViewPager(viewPager);
        ((CirclePageIndicator)mIndicator).setSnap(true);

        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at tap time, so a connection lost after the screen opened is still
                // caught.
                if( NetworkUtil.isNetworkAvailable(getActivity())) {
                    // 0 is this fragment's value for buy; the converter fragment passes 2 and the
                    // programmer fragment passes 1.
                    listener.buy(0);
                } else {
                    SnackbarManager snackbarManager = new SnackbarManager();
                    // Shown inside coordinatorLayout with white, centred text on the
                    // nav_drawer_light_red colour.
                    snackbarManager.build(getActivity(), coordinatorLayout).setText(getString(R.string.snackbar_no_internet)).setTextColor(Color.WHITE).setViewColor(getActivity().getResources().getColor(R.color.nav_drawer_light_red)).setTextGravity(Gravity.CENTER).show();
                }
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // If the host does not implement Buy, the attach fails with a ClassCastException, so the
        // click handler never runs without a listener set.
        if (!(activity instanceof Buy)) {
            throw new ClassCastException("must implement LogOutListener");
        } else {
            listener = (Buy)activity;
        }
    }

    @Override
    public void onDestroy() {
        // Clearing the listener releases the activity reference before the fragment goes away.
        listener = null;
        super.onDestroy();
    }

    @Override
    public boolean onBackPressed() {
        // Returns false in every case; this fragment has no back behaviour of its own.
        return false;
    }
}
