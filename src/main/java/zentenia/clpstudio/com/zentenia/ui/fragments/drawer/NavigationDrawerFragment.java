/*
 * Runs the app's side drawer: a list of sections in which each tap swaps the matching fragment
 * into R.id.content_frame of the host activity and then closes the drawer. onCreateView calls its
 * set-up steps in a fixed order, because each step uses fields the previous ones fill. Several
 * pieces of state are shared across methods: lastPressedPosition holds the highlighted row, isOpen
 * decides whether the drawer opens by itself, and mUserHasLearnedDrawer is persisted in
 * "utils_prefs". The action bar title follows the drawer, showing the app name while it is open
 * and the last chosen section after it closes. Back presses close an open drawer before anything
 * else.
 */
package zentenia.clpstudio.com.zentenia.ui.fragments.drawer;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.ActionBarDrawerToggle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.widget.ShareDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import zentenia.clpstudio.com.zentenia.R;
import zentenia.clpstudio.com.zentenia.ui.adaptors.NavigationListAdapter;
import zentenia.clpstudio.com.zentenia.ui.customViews.CustomDrawerLayout;
import zentenia.clpstudio.com.zentenia.ui.interfaces.BaseBackPressedFragment;
import zentenia.clpstudio.com.zentenia.ui.model.NavigationDrawerItem;

public class NavigationDrawerFragment extends Fragment implements BaseBackPressedFragment {
    public static final String FRAGMENT_NAV_NAME = NavigationDrawerFragment.class.getSimpleName();
    public static final String BUY_FRAGMENT_TAG = "buy_fragment_type_tag";

    /**
     * Index 0 is the first drawer entry, which maps to SimpleCalculatorFragment.
     */
    private static final int DEFAULT_POSITION = 0;
    private static final String PREFERENCE_HAS_USER_LEARNED_DRAWER = "has_user_learned_drawer";
    private static final String SAVE_STATE_LAST_PRESSED = "last_pressed";
    private static final String SAVE_STATE_LAST_OPEN = "last_open";

    private SharedPreferences mSharedPreferences;
    /**
     * The row shown as selected; it is saved in onSaveInstanceState and read back in restoreState.
     */
    private int lastPressedPosition = DEFAULT_POSITION;
    /**
     * Defaults to true, so on a fresh start the pre-draw listener opens the drawer. After
     * recreation it holds whether the drawer was open when state was saved.
     */
    private boolean isOpen = true;
    /**
     * Loaded from preferences in setupDrawer and set to true the first time the drawer closes.
     * While it is false, the drawer opens by itself on the first draw.
     */
    private boolean mUserHasLearnedDrawer = false;

    private View mRootView;

    private List<NavigationDrawerItem> mDrawerItemList;
    private NavigationListAdapter mListAdapter;
    //Share dialog with facebook
    private ShareDialog mFacebookShareDialog;
    /**
     * Created together with mFacebookShareDialog in setupFacebookSdk and passed to its
     * registerCallback.
     */
    private CallbackManager callbackManager;

    private ListView mListView;
    private CustomDrawerLayout mDrawerLayout;
    /**
     * Titles from the resource array. Its size sets how many rows are built, and index i is paired
     * with icon i and with case i of the fragment switch.
     */
    private List<String> mDrawerTitlesArray;
    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * Set to the app name in onAttach and to the tapped title on each click; it is only put on the
     * action bar in onDrawerClosed.
     */
    private String mCurrentFragmentTitle;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);

        // A private preferences file; it holds the flag recording that the user has already seen
        // the drawer.
        mSharedPreferences = getActivity().getSharedPreferences("utils_prefs", Context.MODE_PRIVATE);

        // The order is required. initViews supplies the titles and views that prepareList uses.
        // setupDrawer reads mUserHasLearnedDrawer, which setupDrawerTreeObserver checks.
        // restoreState needs mListAdapter and mDrawerLayout, and it sets the isOpen flag that the
        // pre-draw listener reads.
        initActionBar();
        initViews();
        prepareList();
        setupDrawer();
        setupListeners();
        restoreState(savedInstanceState);
        setupDrawerTreeObserver();

        return mRootView;
    }

    private void setupListeners() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //set the selected item
                mListAdapter.selectItem(position);
                // Setting the adapter again makes the list rebuild its rows, so the new highlight
                // is drawn.
                mListView.setAdapter(mListAdapter);

                lastPressedPosition = position;
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

                // Tapping the fifth row, index 4, falls to the default case and shows
                // DonationFragment.
                Fragment fr = getPurchasesDrawerFragment(position);

                // Each tap builds a new fragment instance, so tapping the section already on
                // screen recreates it.
                fragmentTransaction.replace(R.id.content_frame, fr);
                fragmentTransaction.commit();
                //give time to see the item selection
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mDrawerLayout.closeDrawers();
                    }
                }, 75);
                // The title takes effect only when the drawer finishes closing, through
                // onDrawerClosed.
                mCurrentFragmentTitle = mDrawerTitlesArray.get(position);
            }
        });
    }

    /**
     * Maps a row index to a new fragment: 0 simple calculator, 1 programmer calculator, 2
     * converters, 3 currency pager, and any other index the donation screen.
     */
    private Fragment getPurchasesDrawerFragment(int position) {
        Fragment fr;
        switch (position) {
            case 0:
                fr = new SimpleCalculatorFragment();
                break;
            case 1:
                fr = new ProgrammerCalculatorFragment();
                break;
            case 2:
                fr = new ConvertersFragment();
                break;
            case 3:
                fr = new PagerCurrencyFragment();
                break;
            default:
                fr = new DonationFragment();
                break;
        }
        return fr;
    }

    /**
     * Four-way mapping that matches prepareProVersion's four rows; every index from 3 upward gives
     * the currency pager, and there is no donation entry.
     */
    private Fragment getProDrawerFragment(int position) {
        Fragment fr;
        switch (position) {
            case 0:
                fr = new SimpleCalculatorFragment();
                break;
            case 1:
                fr = new ProgrammerCalculatorFragment();
                break;
            case 2:
                fr = new ConvertersFragment();
                break;
            default:
                fr = new PagerCurrencyFragment();
                break;
        }
        return fr;
    }

    /**
     * The SDK is initialised before the ShareDialog is built from it. The three callbacks only log
     * under the "debug" tag.
     */
    private void setupFacebookSdk() {
        FacebookSdk.sdkInitialize(getActivity());
        mFacebookShareDialog = new ShareDialog(getActivity());
        callbackManager = CallbackManager.Factory.create();

        mFacebookShareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                Log.d("debug", "share dialog success");
            }

            @Override
            public void onCancel() {
                Log.d("debug", "share dialog cancel");
            }

            @Override
            public void onError(FacebookException error) {
                Log.d("debug", "share dialog error");
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opting into the options menu lets onOptionsItemSelected receive the home button, which
        // is passed on to mDrawerToggle.
        setHasOptionsMenu(true);
    }

    private void initActionBar() {
        setHasOptionsMenu(true);
        // Assumes the host is an ActionBarActivity; any other host fails here with a
        // ClassCastException.
        ActionBar actionBar = ((ActionBarActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_action_nav_icon);
            actionBar.setHomeButtonEnabled(true);
        }
    }

    private void setupDrawerTreeObserver() {
        ViewTreeObserver viewTreeObserver = mRootView.getViewTreeObserver();
        // The auto-open listener is added only for users who have never closed the drawer.
        if (viewTreeObserver != null && !mUserHasLearnedDrawer) {
            viewTreeObserver.addOnPreDrawListener(
                    new ShouldShowNavigationDrawerListener(mDrawerLayout));
        }
    }


    private void restoreState(Bundle savedInstanceState) {
        // After recreation the FragmentManager restores the content page itself, so only the list
        // highlight is restored here, with swipe locked meanwhile and unlocked as on a fresh start.
        if (savedInstanceState != null) {
            // If the key is missing, getInt falls back to 0 and getBoolean falls back to false.
            lastPressedPosition = savedInstanceState.getInt(SAVE_STATE_LAST_PRESSED);
            isOpen = savedInstanceState.getBoolean(SAVE_STATE_LAST_OPEN);
            lockNavigationSwipe();
            setInitialState();
            unLockNavigationSwipe();
        } else {
            // On a fresh start lastPressedPosition is still DEFAULT_POSITION, so row 0 is
            // highlighted, matching the SimpleCalculatorFragment that showFirstFragment puts on
            // screen.
            setInitialState();
            //In the first round, the app open the default fragment
            showFirstFragment();
        }
    }

    private void lockNavigationSwipe() {
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    private void unLockNavigationSwipe() {
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    //Set up the initial state of the fragment
    private void setInitialState() {
        // selectItem alone does not redraw the rows, so the adapter is set again, as the click
        // handler also does.
        mListAdapter.selectItem(lastPressedPosition);
        mListView.setAdapter(mListAdapter);
    }

    private void prepareList() {
        // Only the five-entry free layout is built here.
        prepareFreeVersion();
        mListAdapter = new NavigationListAdapter(getActivity(), mDrawerItemList);
        mListView.setAdapter(mListAdapter);
    }

    private void prepareFreeVersion() {
        mDrawerItemList = new ArrayList<>();
        int[] drawable = {R.drawable.ic_nav_science,
                R.drawable.ic_nav_programmer,
                R.drawable.ic_nav_converters,
                R.drawable.ic_nav_money,
                R.drawable.ic_donate};
        int[] drawableWhite = {R.drawable.ic_nav_science_white,
                R.drawable.ic_nav_programmer_white,
                R.drawable.ic_nav_converters_white,
                R.drawable.ic_nav_money_white,
                R.drawable.ic_donate_white};
        // The loop runs over the title count, so the titles array must have at most five entries;
        // a sixth title would index past both icon arrays and throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < mDrawerTitlesArray.size(); i++) {
            int icon = drawable[i];
            int iconWhite = drawableWhite[i];
            NavigationDrawerItem item = new NavigationDrawerItem(mDrawerTitlesArray.get(i),
                    icon, iconWhite);
            mDrawerItemList.add(item);
        }
    }

    private void prepareProVersion() {
        mDrawerItemList = new ArrayList<>();
        int[] drawable = {R.drawable.ic_nav_science,
                R.drawable.ic_nav_programmer,
                R.drawable.ic_nav_converters,
                R.drawable.ic_nav_money};
        int[] drawableWhite = {R.drawable.ic_nav_science_white,
                R.drawable.ic_nav_programmer_white,
                R.drawable.ic_nav_converters_white,
                R.drawable.ic_nav_money_white};
        // Stops one short of the title count, so five titles give four rows and the last title,
        // the donation entry, is dropped.
        for (int i = 0; i < mDrawerTitlesArray.size() - 1; i++) {
            int icon = drawable[i];
            int iconWhite = drawableWhite[i];
            NavigationDrawerItem item = new NavigationDrawerItem(mDrawerTitlesArray.get(i),
                    icon, iconWhite);
            mDrawerItemList.add(item);
        }
    }

    private void showFirstFragment() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Matches case 0 of getPurchasesDrawerFragment and DEFAULT_POSITION, so the highlighted
        // row and the content agree.
        Fragment fragment = new SimpleCalculatorFragment();
        fragmentTransaction.replace(R.id.content_frame, fragment);
        fragmentTransaction.commit();
    }


    private void initViews() {
        // Arrays.asList gives a fixed-size list backed by the resource array; add and remove on it
        // throw.
        mDrawerTitlesArray = Arrays.asList(getResources().getStringArray(
                R.array.navigation_drawer_array_list));

        mDrawerLayout = (CustomDrawerLayout) mRootView.findViewById(R.id.drawer_layout);
        mListView = (ListView) mRootView.findViewById(R.id.left_drawer);
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Sets the starting title, so closing the drawer before any tap shows the app name.
        mCurrentFragmentTitle = getString(R.string.app_name);
    }


    private void setupDrawer() {

        // Falls back to false when the key has never been written, which is the case on first run.
        mUserHasLearnedDrawer = mSharedPreferences.getBoolean(PREFERENCE_HAS_USER_LEARNED_DRAWER, false);

        mDrawerToggle = new ActionBarDrawerToggle(getActivity(),
                mDrawerLayout,
                R.string.drawer_open,
                R.string.drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                // The callback can arrive after the fragment has detached, and getString needs an
                // attached fragment, so all the work is guarded.
                if (isAdded()) {
                    closeSoftKeyboard();
                    setTitle(getString(R.string.app_name));
                    super.onDrawerOpened(drawerView);
                    if (getActivity() != null)
                        getActivity().invalidateOptionsMenu();
                }
            }

            @Override
            public void onDrawerClosed(View view) {
                if (isAdded()) {
                    // The first close writes the flag with apply(), an asynchronous write. On
                    // later creations setupDrawerTreeObserver then skips the auto-open.
                    if (!mUserHasLearnedDrawer) {
                        mUserHasLearnedDrawer = true;
                        mSharedPreferences.edit().putBoolean(PREFERENCE_HAS_USER_LEARNED_DRAWER, true).apply();
                    }

                    closeSoftKeyboard();
                    setTitle(mCurrentFragmentTitle);
                    super.onDrawerClosed(view);
                    // Rebuilds the options menu so it reflects the drawer being closed.
                    getActivity().invalidateOptionsMenu();
                }
            }
        };
        mDrawerToggle.setDrawerIndicatorEnabled(true);
        mDrawerLayout.setDrawerListener(mDrawerToggle);

    }

    /**
     * If no view has focus, getCurrentFocus() returns null and the call throws; the catch swallows
     * that, so the method quietly does nothing.
     */
    private void closeSoftKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes the home button tap to open or close the drawer; other items go to
        // the superclass.
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(SAVE_STATE_LAST_PRESSED, lastPressedPosition);
        // Saves whether the drawer is open right now, so after recreation isOpen decides whether
        // the pre-draw listener reopens it.
        outState.putBoolean(SAVE_STATE_LAST_OPEN, mDrawerLayout.isDrawerOpen(GravityCompat.START));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes the new configuration on so the toggle stays in step with the drawer after
        // rotation.
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    public void setTitle(CharSequence title) {
        ActionBar actionBar = ((ActionBarActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    @Override
    public boolean onBackPressed() {
        // The first back press with the drawer open only closes it and is consumed; once it is
        // closed, false lets the host handle the press.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawers();
            return true;
        }
        return false;
    }

    /**
     * A one-time listener that opens the drawer after the first draw, if isOpen allows it.
     */
    private class ShouldShowNavigationDrawerListener implements ViewTreeObserver.OnPreDrawListener {
        private final DrawerLayout drawerLayout;

        private ShouldShowNavigationDrawerListener(DrawerLayout drawerLayout) {
            this.drawerLayout = drawerLayout;
        }

        @Override
        public boolean onPreDraw() {
            if (mRootView != null) {
                ViewTreeObserver vto = mRootView.getViewTreeObserver();
                if (vto != null) {
                    // Removing itself makes the listener run only on the first draw.
                    vto.removeOnPreDrawListener(this);
                }
            }
            if (isOpen) {
                // Opens the drawer 300 ms after the first draw, once layout has finished.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        drawerLayout.openDrawer(GravityCompat.START);
                    }
                }, 300);
            }
            // Returning true lets the current draw go ahead.
            return true;
        }
    }
}
