/*
 * Shared screen logic for every unit converter: a ListView of ConverterItem rows, one of which can
 * be selected for input. onCreateView inflates the layout, finds the list view, lets the subclass
 * fill mList and install its adapter, then sets the action bar title. onSaveInstanceState stores
 * the scroll state, the adapter's selected position and the rows; onViewStateRestored reads them
 * back and rebuilds the adapter through setAbstractAdapter. A row tap comes back through
 * onItemClickListener, which selects the row, resyncs the adapter and shortly afterwards opens the
 * soft keyboard on the adapter's focused view.
 */
package zentenia.clpstudio.com.zentenia.ui.fragments.convertFragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import zentenia.clpstudio.com.zentenia.R;
import zentenia.clpstudio.com.zentenia.ui.adaptors.convertorAdapters.BaseConverterAdapter;
import zentenia.clpstudio.com.zentenia.ui.interfaces.BaseBackPressedFragment;
import zentenia.clpstudio.com.zentenia.ui.model.ConverterItem;
import zentenia.clpstudio.com.zentenia.ui.utils.ConverterUtils;
import zentenia.clpstudio.com.zentenia.ui.utils.enums.TypeOfNotationEnum;

public abstract class BaseConverterFragment extends Fragment implements BaseBackPressedFragment, BaseConverterAdapter.OnConverterRowClickListener {

    protected ArrayList<ConverterItem> mList;
    protected BaseConverterAdapter mBaseConvertersAdapter;
    protected List<BaseConverterAdapter.ViewHolder> mViewHolderList;
    protected Parcelable mListState;
    protected static final String VIEW_STATE_TAG = "view_state_tag";
    protected static final String LAST_SELECTED_POSITION_TAG = "last_selected_tag";
    protected static final String PARCELABLE_ARRAY_LIST_TAG = "parcelable_array_list_tag";
    protected ConverterUtils mConverterUtils;
    protected View mRootView;
    /**
     * Selected row position. The value 100 stands for no selection, and onViewStateRestored skips
     * selectItem when it reads it.
     */
    protected int mLastSelectedPosition;
    protected ListView mListView;
    protected TypeOfNotationEnum typeOfNotationEnum = TypeOfNotationEnum.FIXED_POINT;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mRootView = inflater.inflate(R.layout.fragment_metric_convertor, container, false);


        setHasOptionsMenu(true);
        mConverterUtils = new ConverterUtils();

        mLastSelectedPosition = 100;

        // initViews must come first, because every subclass's prepareList calls setAdapter on
        // mListView.
        initViews();
        prepareList();

        // The cast needs the host to be an ActionBarActivity. A host whose support action bar is
        // null keeps its current title.
        ActionBar actionBar = ((ActionBarActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getActionBarTitle());
        }
        return mRootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(VIEW_STATE_TAG, mListView.onSaveInstanceState());
        // mBaseConvertersAdapter is set by prepareList, so saving relies on onCreateView having
        // run. The rows are parcelled whole, with the values they hold at save time.
        outState.putInt(LAST_SELECTED_POSITION_TAG, mBaseConvertersAdapter.getSelecteditemPosition());
        outState.putParcelableArrayList(PARCELABLE_ARRAY_LIST_TAG, mList);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            mListState = savedInstanceState.getParcelable(VIEW_STATE_TAG);
            mLastSelectedPosition = savedInstanceState.getInt(LAST_SELECTED_POSITION_TAG);
            mList = savedInstanceState.getParcelableArrayList(PARCELABLE_ARRAY_LIST_TAG);
            // The rebuilt adapter reuses the mViewHolderList made in prepareList. It is set on
            // mListView even with position 100, since row taps go to it.
            mBaseConvertersAdapter = setAbstractAdapter(getActivity(),mList);
            if(mLastSelectedPosition!=100) {
                mBaseConvertersAdapter.selectItem(mLastSelectedPosition);
            }
            mListView.setAdapter(mBaseConvertersAdapter);
            // The scroll state is applied after setAdapter, once the list has rows to position.
            mListView.onRestoreInstanceState(mListState);
        }
    }

    protected abstract String getActionBarTitle();

    protected abstract BaseConverterAdapter setAbstractAdapter(Context context, ArrayList<ConverterItem> list);

    protected abstract void prepareList();

    protected void initViews() {
        mListView = (ListView) mRootView.findViewById(R.id.metric_list_view);
    }

    @Override
    public void onItemClickListener(int position) {
        mBaseConvertersAdapter.selectItem(position);
        mBaseConvertersAdapter.reSync();
        // The Handler binds to the calling thread's looper and runs the keyboard request 25 ms
        // later, after this click and the reSync call have returned. getCurrentFocusedView is read
        // only at that point.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboard(mBaseConvertersAdapter.getCurrentFocusedView());
            }
        }, 25);
    }

    protected void showKeyboard(View view) {
        if (view == null) {
            return;
        }

        // If focus can't be taken, no keyboard is shown. SHOW_FORCED keeps the keyboard up until
        // it is hidden explicitly.
        if (view.requestFocus()) {

            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                    Context.INPUT_METHOD_SERVICE);

            imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);

        }
    }

}
