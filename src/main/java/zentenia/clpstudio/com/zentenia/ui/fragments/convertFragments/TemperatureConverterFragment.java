/*
 * Temperature converter screen: three temperature rows shown through a TemperatureConverterAdapter
 * under the temperature title. The base class calls prepareList on view creation and
 * setAbstractAdapter when restoring saved rows.
 */
package zentenia.clpstudio.com.zentenia.ui.fragments.convertFragments;

import android.content.Context;

import java.util.ArrayList;

import zentenia.clpstudio.com.zentenia.R;
import zentenia.clpstudio.com.zentenia.ui.adaptors.convertorAdapters.BaseConverterAdapter;
import zentenia.clpstudio.com.zentenia.ui.adaptors.convertorAdapters.TemperatureConverterAdapter;
import zentenia.clpstudio.com.zentenia.ui.model.ConverterItem;
import zentenia.clpstudio.com.zentenia.ui.utils.enums.ConverterTypeEnum;

public class TemperatureConverterFragment extends BaseConverterFragment {

    @Override
    protected BaseConverterAdapter setAbstractAdapter(Context context, ArrayList<ConverterItem> list) {
        return new TemperatureConverterAdapter(getActivity(), list, mViewHolderList, this);
    }

    @Override
    protected void prepareList() {
        mList = new ArrayList<>();
        mViewHolderList = new ArrayList<>();

        // With only three rows, selected positions run from 0 to 2. Each row starts at 0.0.
        mList.add(new ConverterItem("Celsius", 0.0, ConverterTypeEnum.CELSIUS));
        mList.add(new ConverterItem("Kelvin", 0.0, ConverterTypeEnum.KELVIN));
        mList.add(new ConverterItem("Fahrenheight", 0.0, ConverterTypeEnum.FAHRENHEIGHT));

        // mListView must already be set by the base class's initViews.
        mBaseConvertersAdapter = new TemperatureConverterAdapter(getActivity(), mList, mViewHolderList, this);
        mListView.setAdapter(mBaseConvertersAdapter);

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    protected String getActionBarTitle() {
        return getString(R.string.temperature_title);
    }
}
