/*
 * Time converter screen: ten time units from nanoseconds to years as rows, a TimeConverterAdapter,
 * and the time title. The base class calls prepareList once from onCreateView and calls
 * setAbstractAdapter when it rebuilds the adapter from saved rows.
 */
package zentenia.clpstudio.com.zentenia.ui.fragments.convertFragments;

import android.content.Context;

import java.util.ArrayList;

import zentenia.clpstudio.com.zentenia.R;
import zentenia.clpstudio.com.zentenia.ui.adaptors.convertorAdapters.BaseConverterAdapter;
import zentenia.clpstudio.com.zentenia.ui.adaptors.convertorAdapters.TimeConverterAdapter;
import zentenia.clpstudio.com.zentenia.ui.interfaces.BaseBackPressedFragment;
import zentenia.clpstudio.com.zentenia.ui.model.ConverterItem;
import zentenia.clpstudio.com.zentenia.ui.utils.enums.ConverterTypeEnum;

public class TimeConverterFragment extends BaseConverterFragment implements BaseBackPressedFragment {

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    protected String getActionBarTitle() {
        return getString(R.string.time_title);
    }

    @Override
    protected BaseConverterAdapter setAbstractAdapter(Context context, ArrayList<ConverterItem> list) {
        // Uses getActivity() rather than the context argument. The base class passes getActivity()
        // for that argument, so both adapters get the same context.
        return new TimeConverterAdapter(getActivity(), list, mViewHolderList, this);
    }

    @Override
    protected void prepareList() {
        // New lists replace any earlier ones. mViewHolderList must exist before either adapter is
        // built, since both are handed this same list.
        mList = new ArrayList<>();
        mViewHolderList = new ArrayList<>();

        // Ten rows, positions 0 to 9, each starting at 0.0; row order is display order.
        mList.add(new ConverterItem("Second", 0.0, ConverterTypeEnum.SECOND));
        mList.add(new ConverterItem("Millisecond", 0.0, ConverterTypeEnum.MILLISECOND));
        mList.add(new ConverterItem("Microsecond", 0.0, ConverterTypeEnum.MICROSECOND));
        mList.add(new ConverterItem("Nanosecond", 0.0, ConverterTypeEnum.NANOSECOND));
        mList.add(new ConverterItem("Minute", 0.0, ConverterTypeEnum.MINUTE));
        mList.add(new ConverterItem("Hour", 0.0, ConverterTypeEnum.HOUR));
        mList.add(new ConverterItem("Day", 0.0, ConverterTypeEnum.DAY));
        mList.add(new ConverterItem("Week", 0.0, ConverterTypeEnum.WEEK));
        mList.add(new ConverterItem("Month", 0.0, ConverterTypeEnum.MONTH));
        mList.add(new ConverterItem("Year", 0.0, ConverterTypeEnum.YEAR));


        mBaseConvertersAdapter = new TimeConverterAdapter(getActivity(), mList, mViewHolderList, this);
        mListView.setAdapter(mBaseConvertersAdapter);

    }


}
