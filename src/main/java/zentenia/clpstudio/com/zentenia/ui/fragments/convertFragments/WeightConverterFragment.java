/*
 * Builds the weight converter screen. prepareList makes six weight rows, each starting at 0.0 and
 * tagged with its unit enum. It wraps them in a WeightConverterAdapter, which also gets the
 * fragment's view-holder list and the fragment itself, and attaches it to mListView.
 * setAbstractAdapter builds the same kind of adapter over the rows it is handed. Back presses
 * return false, and the title comes from a string resource.
 */
package zentenia.clpstudio.com.zentenia.ui.fragments.convertFragments;

import android.content.Context;

import java.util.ArrayList;

import zentenia.clpstudio.com.zentenia.R;
import zentenia.clpstudio.com.zentenia.ui.adaptors.convertorAdapters.BaseConverterAdapter;
import zentenia.clpstudio.com.zentenia.ui.adaptors.convertorAdapters.WeightConverterAdapter;
import zentenia.clpstudio.com.zentenia.ui.model.ConverterItem;
import zentenia.clpstudio.com.zentenia.ui.utils.enums.ConverterTypeEnum;

public class WeightConverterFragment extends BaseConverterFragment {



    @Override
    protected BaseConverterAdapter setAbstractAdapter(Context context, ArrayList<ConverterItem> converterItems) {
        // The context parameter is ignored; getActivity() is passed instead, along with the
        // current mViewHolderList.
        return new WeightConverterAdapter(getActivity(), converterItems, mViewHolderList, this);
    }

    @Override
    protected void prepareList() {
        // Recreating both lists resets every row to 0.0 and discards any view holders collected
        // before.
        mList = new ArrayList<>();
        mViewHolderList = new ArrayList<>();
        mList.add(new ConverterItem("Tones", 0.0, ConverterTypeEnum.TONE));
        mList.add(new ConverterItem("Kilograms", 0.0, ConverterTypeEnum.KILOGRAM));
        mList.add(new ConverterItem("Grams", 0.0, ConverterTypeEnum.GRAM));
        mList.add(new ConverterItem("Milligram", 0.0, ConverterTypeEnum.MILLIGRAM));
        mList.add(new ConverterItem("Pounds", 0.0, ConverterTypeEnum.POUND));
        mList.add(new ConverterItem("Quarters", 0.0, ConverterTypeEnum.QUARTER));

        mBaseConvertersAdapter = new WeightConverterAdapter(getActivity(), mList, mViewHolderList, this);
        mListView.setAdapter(mBaseConvertersAdapter);
    }

    @Override
    public boolean onBackPressed() {
        return false;

    }

    @Override
    protected String getActionBarTitle() {
        return getString(R.string.weight_title);
    }

}
