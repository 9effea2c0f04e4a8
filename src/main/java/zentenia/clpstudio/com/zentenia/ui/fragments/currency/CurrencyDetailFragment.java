/*
 * Shows a list of currency rates that a CurrencyLoader reads, together with the date of the last
 * update stored in the "utils_prefs" preferences. onCreateView inflates the layout, finds the
 * views, opens the preferences and binds an adapter over an empty row list. onResume then starts
 * loader 1, with this fragment as its callbacks. When data arrives, onLoadFinished refills the one
 * mItemList in place and skips the "Euro" model. setItem turns each currency code into a flag, a
 * title and an enum. A fresh adapter is then set, and the date text is updated.
 */
package zentenia.clpstudio.com.zentenia.ui.fragments.currency;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import zentenia.clpstudio.com.zentenia.R;
import zentenia.clpstudio.com.zentenia.ui.adaptors.CurrencyDetailAdaptor;
import zentenia.clpstudio.com.zentenia.ui.interfaces.BaseBackPressedFragment;
import zentenia.clpstudio.com.zentenia.ui.loaders.CurrencyLoader;
import zentenia.clpstudio.com.zentenia.ui.model.CurrencyItem;
import zentenia.clpstudio.com.zentenia.ui.model.DBCurrencyModel;
import zentenia.clpstudio.com.zentenia.ui.utils.enums.CurrencyTypeEnum;

public class CurrencyDetailFragment extends Fragment implements LoaderManager.LoaderCallbacks<List<DBCurrencyModel>>,
        BaseBackPressedFragment {

    private View mRootView;
    private ListView mListView;
    /**
     * Created empty in initViews and refilled in place by setListItems, so the same list object
     * backs every adapter set on mListView.
     */
    private List<CurrencyItem> mItemList;
    private TextView mLastUpdateTextView;
    /**
     * Holds this fragment as the loader callbacks; onCreateView assigns it before onResume hands
     * it to initLoader.
     */
    private LoaderManager.LoaderCallbacks<List<DBCurrencyModel>> mCallbacks;
    private SharedPreferences mSharedPreferences;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews must run after the inflate because it looks views up in mRootView. prepareList
        // must run after initViews because it needs mListView and mItemList.
        mRootView = inflater.inflate(R.layout.fragment_currency_detail, container, false);
        initViews();
        mCallbacks = this;
        prepareList();
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        LoaderManager loaderManager = getLoaderManager();
        // initLoader reuses an existing loader with this id instead of making a new one. If that
        // loader already holds data, onLoadFinished is delivered again with it on a later resume.
        final int CURRENT_LOADER_ID = 1;
        loaderManager.initLoader(CURRENT_LOADER_ID,null,mCallbacks);
    }

    private void initViews(){
        mListView = (ListView) mRootView.findViewById(R.id.currency_detail_list_view);
        mLastUpdateTextView = (TextView) mRootView.findViewById(R.id.last_update_text_view);
        mItemList = new ArrayList<>();
        // Private mode keeps the file to this app; onLoadFinished reads the last update date from
        // this same file.
        mSharedPreferences = getActivity().getSharedPreferences("utils_prefs", Activity.MODE_PRIVATE);
    }

    /**
     * Replaces the rows of the list, since the loader delivers them again on every resume. Rows
     * are added in the order of daoList.
     */
    private void setListItems(List<CurrencyItem> list, List<DBCurrencyModel> daoList) {
        list.clear();
        for (DBCurrencyModel model : daoList) {
            // The model whose state is "Euro" gets no row, so 31 models with one "Euro" among them
            // give 30 rows. A null state throws here after the list has already been cleared.
            if (!model.getState().equals("Euro")) {
                // Double.parseDouble throws NumberFormatException on non-numeric text and
                // NullPointerException on null. Either one stops the rebuild part way, leaving
                // only the rows added so far.
                list.add(setItem(model.getState(), Double.parseDouble(model.getValue())));
            }
        }
    }

    private void prepareList() {
        // Sets an adapter before any data arrives, so the list view starts with an empty adapter
        // over mItemList.
        CurrencyDetailAdaptor currencyDetailAdaptor = new CurrencyDetailAdaptor(getActivity(), mItemList);
        mListView.setAdapter(currencyDetailAdaptor);
    }

    /**
     * Maps a currency code to its flag drawable, display title and enum. The rate is kept both as
     * a double and as text.
     */
    private CurrencyItem setItem(String state, double value) {
        int flag;
        String title;
        CurrencyTypeEnum currencyTypeEnum;
        // A switch on a String compares with equals, so codes match case-sensitively. Any code not
        // listed below, a misspelt one included, falls to the default and is shown as South
        // African Rand.
        switch (state) {
            case "USD":
                flag = R.drawable.ic_us_flag;
                title = "Dollar";
                currencyTypeEnum = CurrencyTypeEnum.USD;
                break;
            case "JPY":
                flag = R.drawable.ic_japan_flag;
                title = "Japanese Yen";
                currencyTypeEnum = CurrencyTypeEnum.JPY;
                break;
            case "BGN":
                flag = R.drawable.ic_bulgaria_flag;
                title = "Bulgarian Lev";
                currencyTypeEnum = CurrencyTypeEnum.BGN;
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
            case "HUF":
                flag = R.drawable.ic_hungary_flag;
                title = "Hungarian Forint";
                currencyTypeEnum = CurrencyTypeEnum.HUF;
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
            case "SEK":
                flag = R.drawable.ic_sweden_flag;
                title = "Swedish Krona";
                currencyTypeEnum = CurrencyTypeEnum.SEK;
                break;
            case "CHF":
                flag = R.drawable.ic_switzerland_flag;
                title = "Swiss Franc";
                currencyTypeEnum = CurrencyTypeEnum.CHF;
                break;
            case "NOK":
                flag = R.drawable.ic_norway_flag;
                title = "Norwegian Krone";
                currencyTypeEnum = CurrencyTypeEnum.NOK;
                break;
            case "HRK":
                flag = R.drawable.ic_ic_croatia_flag;
                title = "Croatian Kuna";
                currencyTypeEnum = CurrencyTypeEnum.HRK;
                break;
            case "RUB":
                flag = R.drawable.ic_russia_flag;
                title = " Russian Ruble";
                currencyTypeEnum = CurrencyTypeEnum.RUB;
                break;
            case "TRY":
                flag = R.drawable.ic_turkey_flag;
                title = "Turkish Lira";
                currencyTypeEnum = CurrencyTypeEnum.TRY;
                break;
            case "AUD":
                flag = R.drawable.ic_australia_flag;
                title = "Australian Dollar";
                currencyTypeEnum = CurrencyTypeEnum.AUD;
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
            case "CNY":
                flag = R.drawable.ic_china_flag;
                title = "Chinese Yuan";
                currencyTypeEnum = CurrencyTypeEnum.CNY;
                break;
            case "HKD":
                flag = R.drawable.ic_hong_kong_flag;
                title = "Hong Kong Dollar";
                currencyTypeEnum = CurrencyTypeEnum.HKD;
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
            default:
                flag = R.drawable.ic_south_africa_flag;
                title = "South African Rand";
                currencyTypeEnum = CurrencyTypeEnum.ZAR;
                break;
        }
        // String.valueOf uses Java's default double text: 1.1234 gives "1.1234", while 0.0001
        // gives "1.0E-4".
        return new CurrencyItem(flag, currencyTypeEnum, title, String.valueOf(value), value);
    }
    @Override
    public Loader<List<DBCurrencyModel>> onCreateLoader(int id, Bundle args) {
        // Called only when the LoaderManager has no loader with this id; the id and args are not
        // read.
        return new CurrencyLoader(getActivity());
    }

    @Override
    public void onLoadFinished(Loader<List<DBCurrencyModel>> loader, List<DBCurrencyModel> data) {
        setListItems(mItemList,data);
        // A new adapter is built over the refilled mItemList instead of notifying the old one, so
        // the list view redraws every row.
        mListView.setAdapter(new CurrencyDetailAdaptor(getActivity(),mItemList));
        // The stored date is shown as it is, once the loader has fetched it. If the key was never
        // written, the text reads "Last update: never".
        mLastUpdateTextView.setText("Last update: " + mSharedPreferences.getString("preferences_date_tag","never"));
    }

    @Override
    public void onLoaderReset(Loader<List<DBCurrencyModel>> loader) {}

    @Override
    public boolean onBackPressed() {
        // Returns false for every back press, whatever the state of the list.
        return false;
    }
}
