/*
 * Power converter screen: seven power units as rows, a PowerConverterAdapter to show them, and the
 * power title. The base class calls prepareList from onCreateView and calls setAbstractAdapter
 * only when restoring saved rows.
 */
package zentenia.clpstudio.com.zentenia.ui.fragments.convertFragments;

import android.content.Context;

import java.util.ArrayList;

import zentenia.clpstudio.com.zentenia.R;
import zentenia.clpstudio.com.zentenia.ui.adaptors.convertorAdapters.BaseConverterAdapter;
import zentenia.clpstudio.com.zentenia.ui.adaptors.convertorAdapters.PowerConverterAdapter;
import zentenia.clpstudio.com.zentenia.ui.model.ConverterItem;
import zentenia.clpstudio.com.zentenia.ui.utils.enums.ConverterTypeEnum;

public class PowerConverterFragment extends BaseConverterFragment {


    @Override
    protected BaseConverterAdapter setAbstractAdapter(Context context, ArrayList<ConverterItem> list) {
        // Ignores the context argument and uses getActivity(), the same value the base class
        // passes in.
        return new PowerConverterAdapter(getActivity(), list, mViewHolderList, this);
    }

    @Override
    protected void prepareList() {
        mList = new ArrayList<>();
        mViewHolderList = new ArrayList<>();

        // Row order here is both the display order and the index space for the saved selected
        // position. All rows start at 0.0.
        mList.add(new ConverterItem("Watt", 0.0, ConverterTypeEnum.WATT));
        mList.add(new ConverterItem("Milliwatt", 0.0, ConverterTypeEnum.MILLIWATT));
        mList.add(new ConverterItem("Kilowatt", 0.0, ConverterTypeEnum.KILOWATT));
        mList.add(new ConverterItem("Kilocalorie/s", 0.0, ConverterTypeEnum.KILOCALORIE_PER_S));
        mList.add(new ConverterItem("Megawatt", 0.0, ConverterTypeEnum.MEGAWATT));
        mList.add(new ConverterItem("Horsepower", 0.0, ConverterTypeEnum.HORSEPOWER));
        mList.add(new ConverterItem("Gigawatt", 0.0, ConverterTypeEnum.GIGAWATT));

        // Requires mListView, which initViews finds before this runs.
        mBaseConvertersAdapter = new PowerConverterAdapter(getActivity(), mList, mViewHolderList, this);
        mListView.setAdapter(mBaseConvertersAdapter);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    protected String getActionBarTitle() {
        return getString(R.string.power_title);
    }
}
