/*
 * Base for fragments that show a ListView from the fragment_convertors layout. onCreateView
 * inflates the layout, initViews finds the list and calls the subclass's setListItemTouchListener,
 * and prepareList then fills it. The adaptor and list fields are left for subclasses to set.
 * Whether the list was visible is saved in the instance state and put back when the view is
 * rebuilt.
 */
package zentenia.clpstudio.com.zentenia.ui.fragments.baseFragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.List;

import zentenia.clpstudio.com.zentenia.R;
import zentenia.clpstudio.com.zentenia.ui.adaptors.MainConvertersAdaptor;
import zentenia.clpstudio.com.zentenia.ui.model.MainConvertersItem;

public abstract class BaseListFragment extends Fragment {

    protected View mRootView;

    protected ListView mListView;

    protected MainConvertersAdaptor mAdaptor;

    protected List<MainConvertersItem> mList;

    public static final String WHAT_FRAGMENT = "what_fragment";

    protected static final String IS_LIST_VISIBLE_TAG = "is_visible_tag";

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mRootView has to be set before initViews, because initViews looks up the list inside it.
        mRootView = inflater.inflate(R.layout.fragment_convertors, container, false);

        initViews();

        prepareList();

        return mRootView;
    }

    protected void initViews() {
        mListView = (ListView) mRootView.findViewById(R.id.convertors_list_view);
        // The subclass hook runs only after mListView has been found, so it can attach its
        // listener to the list directly.
        setListItemTouchListener();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only VISIBLE is saved as true. A GONE list is saved as false and comes back as
        // INVISIBLE, so it still takes up layout space.
        if( mListView.getVisibility() == View.VISIBLE) {
            outState.putBoolean(IS_LIST_VISIBLE_TAG, true);
        } else {
            outState.putBoolean(IS_LIST_VISIBLE_TAG, false);
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // This is null on first creation, and then the list keeps the visibility given in the
        // layout.
        if(savedInstanceState != null) {
            if (savedInstanceState.getBoolean(IS_LIST_VISIBLE_TAG)) {
                mListView.setVisibility(View.VISIBLE);
            } else {
                mListView.setVisibility(View.INVISIBLE);
            }
        }
    }

    protected abstract void setListItemTouchListener();

    protected abstract void prepareList();
}
