/*
 * Shows a scrollable list of currencies built from stored currency records, and lets the user pick
 * one row to edit. onCreateView inflates the layout and binds an empty list to an adapter.
 * onResume starts loader 1, and each delivery to onLoadFinished turns every record into a
 * CurrencyItem through setItem, refills the shared list and attaches an adapter again. On the
 * first delivery after the fragment is recreated, a bundle kept by onViewStateRestored brings back
 * the saved items, the selected row, that row's typed text and the scroll position. After each
 * delivery, a red snackbar warns half a second later when no network is available.
 */
package zentenia.clpstudio.com.zentenia.ui.fragments.currency;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.Loader;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import zentenia.clpstudio.com.zentenia.R;
import zentenia.clpstudio.com.zentenia.ui.adaptors.CurrencyConverterAdaptor;
import zentenia.clpstudio.com.zentenia.ui.interfaces.BaseBackPressedFragment;
import zentenia.clpstudio.com.zentenia.ui.loaders.CurrencyLoader;
import zentenia.clpstudio.com.zentenia.ui.model.CurrencyItem;
import zentenia.clpstudio.com.zentenia.ui.model.DBCurrencyModel;
import zentenia.clpstudio.com.zentenia.ui.network.NetworkUtil;
import zentenia.clpstudio.com.zentenia.ui.utils.SnackbarManager;
import zentenia.clpstudio.com.zentenia.ui.utils.enums.CurrencyTypeEnum;

/**
 * Serves as its own loader callbacks and as the click listener handed to every adapter it builds.
 */
public class CurrencyFragment extends Fragment implements
        LoaderCallbacks<List<DBCurrencyModel>>,
        BaseBackPressedFragment,
        CurrencyConverterAdaptor.OnItemClickListener {

    /**
     * Bundle keys written in onSaveInstanceState and read back in onLoadFinished;
     * SAVE_LAST_EDIT_VALUE holds the text of the last clicked row, or an empty string.
     */
    private final static String SAVE_LAST_EDIT_VALUE = "SAVE_LAST_EDIT_VALUE";
    private final static String LAST_SELECTED_POSITION_TAG = "last_selected_tag";
    private final static String PARCELABLE_ARRAY_LIST_TAG = "parcelable_array_list_tag";
    private final static String LIST_VIEW_STATE_TAG = "view_state_tag";

    private ListView mListView;
    /**
     * The same list object is held by every adapter built from it; setListItems refills it in
     * place, and onLoadFinished may swap it for the list saved in the bundle.
     */
    private ArrayList<CurrencyItem> mItemList;
    /**
     * Row the user last clicked; it stays 0 until a click or a restore sets it, and 100 marks that
     * nothing is selected.
     */
    private int mLastSelectedPosition;
    private CurrencyConverterAdaptor mCurrencyConverterAdaptor;
    /**
     * Always this fragment; it is set in onCreateView and passed to initLoader in onResume.
     */
    private LoaderCallbacks<List<DBCurrencyModel>> mCallbacks;
    /**
     * Holds the restored bundle only until the next onLoadFinished applies it; null at all other
     * times.
     */
    private Bundle mSavedInstanceState;
    private View mRootView;
    /**
     * Anchor view for the no-network snackbars.
     */
    private View mCoordinatorLayoutView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(R.layout.fragment_currency, container, false);

        mCoordinatorLayoutView = mRootView.findViewById(R.id.coordinator_layout);

        // Must run before prepareList, which needs mListView and mItemList to exist.
        initViews();
        mCallbacks = this;
        prepareList();

        return mRootView;
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // This runs before onStart and onResume, so the bundle is stored before the loader
            // starts in onResume and is ready when onLoadFinished runs, which uses it once.
            mSavedInstanceState = savedInstanceState;
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Scroll position is saved so it can be put back after the rows are loaded again.
        outState.putParcelable(LIST_VIEW_STATE_TAG, mListView.onSaveInstanceState());
        // Taken from the adapter's own selection, while the edit text below is read at
        // mLastSelectedPosition.
        outState.putInt(LAST_SELECTED_POSITION_TAG, mCurrencyConverterAdaptor.getSelectedItemPosition());
        outState.putParcelableArrayList(PARCELABLE_ARRAY_LIST_TAG, mItemList);
        // 100 marks that no item is selected
        if (mLastSelectedPosition != 100 && mCurrencyConverterAdaptor.getCount() != 0) {
            outState.putString(SAVE_LAST_EDIT_VALUE,
                    mCurrencyConverterAdaptor.getItem(mLastSelectedPosition).getLastEditTextValue()
            );
        } else {
            // An empty string is written so the key is present in every saved bundle.
            outState.putString(
                    SAVE_LAST_EDIT_VALUE,
                    ""
            );
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LoaderManager loaderManager = getLoaderManager();
        int CURRENT_LOADER_ID = 1;
        // The first call creates the loader through onCreateLoader; on later resumes LoaderManager
        // reuses the existing loader with this id and delivers its last result again.
        loaderManager.initLoader(CURRENT_LOADER_ID, null, mCallbacks);
    }

    private void handleInternetState() {
        // Nothing is shown while a network is available. Without one, the message depends on
        // whether any rows were loaded: stored data that may be outdated, or no results at all.
        if (!NetworkUtil.isNetworkAvailable(getActivity()) && mItemList.size() > 0) {
            // The Handler is created on the main thread, so the runnable runs there after 500 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The page may have been left or turned in the meantime.
                    if (!isAdded()) return;
                    new SnackbarManager()
                            .build(getActivity(), mCoordinatorLayoutView)
                            .setText(getString(R.string.snackbar_no_internet_outdated_database))
                            .setTextColor(Color.WHITE)
                            .setViewColor(getActivity().getResources().getColor(R.color.nav_drawer_light_red))
                            .setTextGravity(Gravity.BOTTOM)
                            .show();
                }
            }, 500L);
        } else if (!NetworkUtil.isNetworkAvailable(getActivity()) && mItemList.size() == 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded()) return;
                    new SnackbarManager()
                            .build(getActivity(), mCoordinatorLayoutView)
                            .setText(getString(R.string.snackbar_no_results_connect_to_internet))
                            .setTextColor(Color.WHITE)
                            .setViewColor(getActivity().getResources().getColor(R.color.nav_drawer_light_red))
                            .setTextGravity(Gravity.BOTTOM)
                            .show();
                }
            }, 500L);
        }
    }

    private void initViews() {
        mListView = (ListView) mRootView.findViewById(R.id.currency_list_view);
        mItemList = new ArrayList<>();
    }

    private void setListItems(List<CurrencyItem> list, List<DBCurrencyModel> daoList) {
        // The loader delivers its rows again on every resume, so they replace the rows already in
        // the list.
        list.clear();
        // Rows keep the loader's order, and each one is mapped by its currency code.
        for (DBCurrencyModel model : daoList) {
            // Double.parseDouble throws NumberFormatException if the stored value is not a number
            // and NullPointerException if it is null.
            list.add(
                    setItem(model.getState(), Double.parseDouble(model.getValue()))
            );
        }
    }

    private void prepareList() {
        // The fragment is passed as listener, so row clicks reach onItemClickListener.
        mCurrencyConverterAdaptor = new CurrencyConverterAdaptor(getActivity(), mItemList, this);
        mListView.setAdapter(mCurrencyConverterAdaptor);
    }

    /**
     * Shows the keyboard
     */
    private void showKeyboard(View view) {
        // The keyboard is shown only when the view exists and actually takes focus.
        if (null != view && view.requestFocus()) {
            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .showSoftInput(view, InputMethodManager.SHOW_FORCED);
        }
    }

    /**
     * Maps a stored code to a flag drawable, a display name and an enum value. The euro is matched
     * by the word "Euro", and every string not listed falls to the South African Rand case. A null
     * state throws NullPointerException from the switch.
     */
    private CurrencyItem setItem(String state, double value) {
        int flag;
        String title;
        // Every new item gets this same starting string as its fourth constructor argument.
        String DEFAULT_VALUE = "0.0";
        CurrencyTypeEnum currencyTypeEnum;
        switch (state) {
            case "USD":
                flag = R.drawable.ic_us_flag;
                title = "Dollar";
                currencyTypeEnum = CurrencyTypeEnum.USD;
                break;
            case "Euro":
                flag = R.drawable.ic_eu_flag;
                title = "Euro";
                currencyTypeEnum = CurrencyTypeEnum.EURO;
                break;
            case "AUD":
                flag = R.drawable.ic_australia_flag;
                title = "Australian Dollar";
                currencyTypeEnum = CurrencyTypeEnum.AUD;
                break;
            case "BGN":
                flag = R.drawable.ic_bulgaria_flag;
                title = "Bulgarian Lev";
                currencyTypeEnum = CurrencyTypeEnum.BGN;
                break;
            case "BRL":
                flag = R.drawable.ic_brazil_flag;
                title = "Brazilian Real";
                currencyTypeEnum = CurrencyTypeEnum.BRL;
                break;
            case "CAD":
                flag = R.drawable.ic_canada_flag;
                title = "Canadian Dollar";
                currencyTypeEnum = CurrencyTypeEnum.CAD;
                break;
            case "CHF":
                flag = R.drawable.ic_switzerland_flag;
                title = "Swiss Franc";
                currencyTypeEnum = CurrencyTypeEnum.CHF;
                break;
            case "CNY":
                flag = R.drawable.ic_china_flag;
                title = "Chinese Yuan";
                currencyTypeEnum = CurrencyTypeEnum.CNY;
                break;
            case "CZK":
                flag = R.drawable.ic_czech_flag;
                title = "Czech Koruna";
                currencyTypeEnum = CurrencyTypeEnum.CZK;
                break;
            case "DKK":
                flag = R.drawable.ic_danish_flag;
                title = "Danish Krone";
                currencyTypeEnum = CurrencyTypeEnum.DKK;
                break;
            case "GBP":
                flag = R.drawable.ic_uk_flag;
                title = "British Pound";
                currencyTypeEnum = CurrencyTypeEnum.GBP;
                break;
            case "HKD":
                flag = R.drawable.ic_hong_kong_flag;
                title = "Hong Kong Dollar";
                currencyTypeEnum = CurrencyTypeEnum.HKD;
                break;
            case "HRK":
                flag = R.drawable.ic_ic_croatia_flag;
                title = "Croatian Kuna";
                currencyTypeEnum = CurrencyTypeEnum.HRK;
                break;
            case "HUF":
                flag = R.drawable.ic_hungary_flag;
                title = "Hungarian Forint";
                currencyTypeEnum = CurrencyTypeEnum.HUF;
                break;
            case "IDR":
                flag = R.drawable.ic_indonesia_flag;
                title = "Indonesian Rupiah";
                currencyTypeEnum = CurrencyTypeEnum.IDR;
                break;
            case "ILS":
                flag = R.drawable.ic_israel_flag;
                title = "Israeli Shekel";
                currencyTypeEnum = CurrencyTypeEnum.ILS;
                break;
            case "INR":
                flag = R.drawable.ic_india_flag;
                title = "Indian Rupee";
                currencyTypeEnum = CurrencyTypeEnum.INR;
                break;
            case "JPY":
                flag = R.drawable.ic_japan_flag;
                title = "Japanese Yen";
                currencyTypeEnum = CurrencyTypeEnum.JPY;
                break;
            case "KRW":
                flag = R.drawable.ic_south_corea_flag;
                title = "South Korean Won";
                currencyTypeEnum = CurrencyTypeEnum.KRW;
                break;
            case "MXN":
                flag = R.drawable.ic_mexico_flag;
                title = "Mexican Peso";
                currencyTypeEnum = CurrencyTypeEnum.MXN;
                break;
            case "MYR":
                flag = R.drawable.ic_malaysia_flag;
                title = "Malaysian Ringgit";
                currencyTypeEnum = CurrencyTypeEnum.MYR;
                break;
            case "NOK":
                flag = R.drawable.ic_norway_flag;
                title = "Norwegian Krone";
                currencyTypeEnum = CurrencyTypeEnum.NOK;
                break;
            case "NZD":
                flag = R.drawable.ic_new_zeeland_flag;
                title = "New Zealand Dollar";
                currencyTypeEnum = CurrencyTypeEnum.NZD;
                break;
            case "PHP":
                flag = R.drawable.ic_philippine_flag;
                title = "Philippine Peso";
                currencyTypeEnum = CurrencyTypeEnum.PHP;
                break;
            case "PLN":
                flag = R.drawable.ic_polish_flag;
                title = "Polish Zloty";
                currencyTypeEnum = CurrencyTypeEnum.PLN;
                break;
            case "RON":
                flag = R.drawable.ic_romania_flag;
                title = "Romanian Leu";
                currencyTypeEnum = CurrencyTypeEnum.RON;
                break;
            case "RUB":
                flag = R.drawable.ic_russia_flag;
                title = "Russian Ruble";
                currencyTypeEnum = CurrencyTypeEnum.RUB;
                break;
            case "SEK":
                flag = R.drawable.ic_sweden_flag;
                title = "Swedish Krona";
                currencyTypeEnum = CurrencyTypeEnum.SEK;
                break;
            case "SGD":
                flag = R.drawable.ic_singapore_flag;
                title = "Singapore Dollar";
                currencyTypeEnum = CurrencyTypeEnum.SGD;
                break;
            case "THB":
                flag = R.drawable.ic_thailand_flag;
                title = "Thai Baht";
                currencyTypeEnum = CurrencyTypeEnum.THB;
                break;
            case "TRY":
                flag = R.drawable.ic_turkey_flag;
                title = "Turkish Lira";
                currencyTypeEnum = CurrencyTypeEnum.TRY;
                break;
            default:
                flag = R.drawable.ic_south_africa_flag;
                title = "South African Rand";
                currencyTypeEnum = CurrencyTypeEnum.ZAR;
                break;
        }
        return new CurrencyItem(
                flag,
                currencyTypeEnum,
                title,
                DEFAULT_VALUE,
                value
        );
    }

    @Override
    public Loader<List<DBCurrencyModel>> onCreateLoader(int id, Bundle args) {
        // The id and args are ignored because this fragment starts only one loader.
        return new CurrencyLoader(getActivity());
    }

    @Override
    public void onLoadFinished(
            Loader<List<DBCurrencyModel>> loader,
            List<DBCurrencyModel> data) {

        // This fills the list that mCurrencyConverterAdaptor already holds, so that adapter sees
        // the new rows as well.
        setListItems(mItemList, data);
        // The fresh adapter shown here is not stored in a field; clicks still act on
        // mCurrencyConverterAdaptor, which wraps the same list.
        mListView.setAdapter(
                new CurrencyConverterAdaptor(getActivity(), mItemList, this)
        );

        if (mSavedInstanceState != null) {

            Parcelable listState = mSavedInstanceState.getParcelable(LIST_VIEW_STATE_TAG);
            mLastSelectedPosition = mSavedInstanceState.getInt(LAST_SELECTED_POSITION_TAG);
            // The saved list replaces the freshly loaded rows, so the items shown are the ones
            // from before recreation, with their edits.
            mItemList = mSavedInstanceState.getParcelableArrayList(PARCELABLE_ARRAY_LIST_TAG);
            mCurrencyConverterAdaptor = new CurrencyConverterAdaptor(getActivity(), mItemList, this);

            // When the position is 100, the rebuilt adapter is kept in the field but the adapter
            // attached above stays on screen.
            if (mLastSelectedPosition != 100) {
                mCurrencyConverterAdaptor.selectItem(mLastSelectedPosition);
                mCurrencyConverterAdaptor.getItem(mLastSelectedPosition).setLastEditTextValue(
                        mSavedInstanceState.getString(SAVE_LAST_EDIT_VALUE)
                );
                mListView.setAdapter(mCurrencyConverterAdaptor);
            }

            // Restored after the adapter is set, because setAdapter resets the scroll position.
            mListView.onRestoreInstanceState(listState);
            // The bundle is put back once; later deliveries show the loaded rows.
            mSavedInstanceState = null;
        }
        // This runs on every delivery, so the warning can appear again on each resume.
        handleInternetState();
    }

    @Override
    public void onLoaderReset(Loader<List<DBCurrencyModel>> loader) {

    }

    @Override
    public boolean onBackPressed() {
        // Returns false in every case; the fragment keeps no state of its own to undo on back.
        return false;
    }

    @Override
    public void onItemClickListener(final int position) {
        // Marks the clicked row as selected in the adapter before the list is redrawn.
        mCurrencyConverterAdaptor.selectItem(position);
        mLastSelectedPosition = position;
        // prevent scrolling when the user presses on an item
        Parcelable state = mListView.onSaveInstanceState();
        // Setting the same adapter again makes the list rebuild every row with the new selection;
        // the state saved just before and restored after keeps the scroll where it was.
        mListView.setAdapter(mCurrencyConverterAdaptor);
        mListView.onRestoreInstanceState(state);
        // The focused view is looked up 25 ms later rather than now, which gives the list time to
        // rebuild its rows from the adapter set again above.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboard(mCurrencyConverterAdaptor.getCurrentFocusedView());
            }
        }, 25);
    }
}
