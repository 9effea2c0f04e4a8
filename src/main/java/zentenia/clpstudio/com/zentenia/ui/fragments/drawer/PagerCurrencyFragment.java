/*
 * Hosts a two-page ViewPager of currency screens that CurrencyPagerAdapter builds through this
 * fragment's child fragment manager, with a title strip above it. onCreateView inflates the layout
 * and initViews wires the pager. Selecting a page hides the soft keyboard. A back press on the
 * second page returns to the first page instead of leaving the screen.
 */
package zentenia.clpstudio.com.zentenia.ui.fragments.drawer;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerTitleStrip;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import zentenia.clpstudio.com.zentenia.R;
import zentenia.clpstudio.com.zentenia.ui.adaptors.CurrencyPagerAdapter;
import zentenia.clpstudio.com.zentenia.ui.interfaces.BaseBackPressedFragment;

public class PagerCurrencyFragment extends Fragment implements
        BaseBackPressedFragment {

    private View mRootView;
    private ViewPager mViewPager;
    private CurrencyPagerAdapter mAdapter;
    private FragmentActivity mFragmentActivity;
    /**
     * onBackPressed treats index 1 as the last page, which matches this count.
     */
    public static final int NUMBER_OF_PAGES = 2;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_pager_currency, container, false);
        initViews();
        return mRootView;
    }

    /**
     * The cast assumes the host is a FragmentActivity; any other host throws a ClassCastException.
     */
    @Override
    public void onAttach(Activity activity) {
        // The pager's pages are handled by this fragment's child manager, so they go with it.
        mFragmentActivity = (FragmentActivity) activity;
        super.onAttach(activity);
    }

    private void initViews() {
        mViewPager = (ViewPager) mRootView.findViewById(R.id.main_view_pager);
        mAdapter = new CurrencyPagerAdapter(getChildFragmentManager());
        PagerTitleStrip pagerTitleStrip = (PagerTitleStrip) mRootView.findViewById(R.id.pager_tab_strip);
        // The size is in dip, which does not follow the user's font-size setting the way sp does.
        pagerTitleStrip.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);

        mAdapter.getItem(0);

        mViewPager.setAdapter(mAdapter);
        // The pager always opens on the first page.
        mViewPager.setCurrentItem(0);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // This fires both for swipes and for setCurrentItem changes, so the jump back to
                // page 0 in onBackPressed also hides the keyboard.
                closeSoftKeyboard();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void closeSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // The window token comes from the focused view, so hiding is skipped when nothing has
        // focus.
        if (getActivity() != null && getActivity().getCurrentFocus() != null)
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
    }

    @Override
    public boolean onBackPressed() {
        boolean myFragmentOnBackPressed;
        // On page 1 the press moves to page 0 and is consumed. On page 0 it returns false, so the
        // host handles the press.
        if (mViewPager.getCurrentItem() == 1) {
            mViewPager.setCurrentItem(0);
            myFragmentOnBackPressed = true;
        } else
            myFragmentOnBackPressed = false;

        return myFragmentOnBackPressed;
    }
}
