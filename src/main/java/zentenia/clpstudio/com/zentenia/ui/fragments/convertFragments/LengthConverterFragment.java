/*
 * Length converter screen: supplies the length title, twelve length units as rows and a
 * MetricConverterAdapter for them. prepareList runs once from the base onCreateView and installs
 * the adapter. setAbstractAdapter is used only when the base class rebuilds the adapter from saved
 * rows, passing this fragment so its onItemClickListener gets the taps.
 */
package zentenia.clpstudio.com.zentenia.ui.fragments.convertFragments;

import android.content.Context;

import java.util.ArrayList;

import zentenia.clpstudio.com.zentenia.R;
import zentenia.clpstudio.com.zentenia.ui.adaptors.convertorAdapters.BaseConverterAdapter;
import zentenia.clpstudio.com.zentenia.ui.adaptors.convertorAdapters.MetricConverterAdapter;
import zentenia.clpstudio.com.zentenia.ui.model.ConverterItem;
import zentenia.clpstudio.com.zentenia.ui.utils.enums.ConverterTypeEnum;

public class LengthConverterFragment extends BaseConverterFragment {

    @Override
    protected String getActionBarTitle() {
        return getString(R.string.length_title);
    }

    @Override
    protected BaseConverterAdapter setAbstractAdapter(Context context, ArrayList<ConverterItem> list) {
        // Uses the context argument, which the base class passes as getActivity(), so it gets the
        // same context as the adapter built in prepareList.
        return new MetricConverterAdapter(context, list, mViewHolderList, this);
    }

    @Override
    protected void prepareList() {
        mList = new ArrayList<>();
        mViewHolderList = new ArrayList<>();

        // Each row starts at 0.0. Its position in this list is the position the base class saves
        // and reselects on restore.
        mList.add(new ConverterItem("Kilometers", 0.0, ConverterTypeEnum.KILOMETER));
        mList.add(new ConverterItem("Hectometer", 0.0, ConverterTypeEnum.HECTOMETER));
        mList.add(new ConverterItem("Decameters", 0.0, ConverterTypeEnum.DECAMETER));
        mList.add(new ConverterItem("Meter", 0.0, ConverterTypeEnum.METER));
        mList.add(new ConverterItem("Centimeter", 0.0, ConverterTypeEnum.CENTIMETER));
        mList.add(new ConverterItem("Millimeter", 0.0, ConverterTypeEnum.MILLIMETER));

        mList.add(new ConverterItem("Miles", 0.0, ConverterTypeEnum.MILE));
        mList.add(new ConverterItem("Nautical Miles", 0.0, ConverterTypeEnum.NAUTICAL_MILE));
        mList.add(new ConverterItem("Inches", 0.0, ConverterTypeEnum.INCH));
        mList.add(new ConverterItem("Feet", 0.0, ConverterTypeEnum.FEET));
        mList.add(new ConverterItem("Yards", 0.0, ConverterTypeEnum.YARD));
        mList.add(new ConverterItem("Nanometer", 0.0, ConverterTypeEnum.NANOMETER));


        mBaseConvertersAdapter = new MetricConverterAdapter(getActivity(), mList, mViewHolderList, this);
        mListView.setAdapter(mBaseConvertersAdapter);

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }


}
