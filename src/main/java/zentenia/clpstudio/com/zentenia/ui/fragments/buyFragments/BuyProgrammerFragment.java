/*
 * Buy screen for the programmer option. Five images are shown in a ViewPager with a circle
 * indicator, above a buy button. onAttach checks that the host activity implements Buy and stores
 * it as the listener. A tap calls listener.buy(1) when the network is available, and shows a red
 * "no internet" snackbar when it is not. The listener is kept from onAttach until onDestroy.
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

public class BuyProgrammerFragment extends Fragment implements BaseBackPressedFragment {

    /**
     * Message for the ClassCastException thrown by onAttach when the host does not implement Buy.
     */
    private static final String MUST_IMPLEMENT_BUY_LISTENER_MESSAGE = "Must implement Buy";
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
        // Uses the same fragment_buy_currency layout as the converter and currency buy fragments,
        // so the ids looked up below come from that one layout.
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
        // Five drawables make five pages, shown in array order with one indicator dot each.
        adapter.setImages(
                new int[] {
                        R.drawable.programmer_1,
                        R.drawable.programmer_2,
                        R.drawable.programmer_4,
                        R.drawable.programmer_5,
                        R.drawable.programmer_7
                }
        );
        viewPager.setAdapter(adapter);

        mIndicator = (CirclePageIndicator)rootView.findViewById(R.id.indicator);
        // Called after setAdapter, because the indicator reads the pager's adapter to work out how
        // many dots to draw.
        mIndicator.setViewPager(viewPager);
        ((CirclePageIndicator)mIndicator).setSnap(true);

        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The connection is checked again on each tap, so a network lost after the view
                // was built still leads to the snackbar.
                if( NetworkUtil.isNetworkAvailable(getActivity())) {
                    // Passes 1; the currency fragment passes 0 and the converter fragment passes 2
                    // to the same Buy method.
                    listener.buy(1);
                } else {
                    SnackbarManager snackbarManager = new SnackbarManager();
                    // Anchored on coordinatorLayout, with white centred text on the
                    // nav_drawer_light_red colour.
                    snackbarManager.build(getActivity(), coordinatorLayout).setText(getString(R.string.snackbar_no_internet)).setTextColor(Color.WHITE).setViewColor(getActivity().getResources().getColor(R.color.nav_drawer_light_red)).setTextGravity(Gravity.CENTER).show();
                }
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Fails the attach at once for a host without Buy, so the listener is set whenever the
        // view can be tapped.
        if (!(activity instanceof Buy)) {
            throw new ClassCastException(MUST_IMPLEMENT_BUY_LISTENER_MESSAGE);
        } else {
            listener = (Buy)activity;
        }
    }

    @Override
    public void onDestroy() {
        // Releases the activity reference that was taken in onAttach.
        listener = null;
        super.onDestroy();
    }

    @Override
    public boolean onBackPressed() {
        // Always false; back presses are left entirely to the host.
        return false;
    }


}
