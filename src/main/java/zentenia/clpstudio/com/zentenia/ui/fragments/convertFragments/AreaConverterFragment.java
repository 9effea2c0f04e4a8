/*
 * Area converter screen: a BaseConverterFragment subclass that supplies the area title, ten area
 * units as rows and an AreaConverterAdapter to show them. The base class calls prepareList once
 * from onCreateView, after initViews has found mListView. It calls setAbstractAdapter only when
 * rebuilding from saved state, so both methods build the same adapter type over the same
 * mViewHolderList.
 */
package zentenia.clpstudio.com.zentenia.ui.fragments.convertFragments;

import android.content.Context;

import java.util.ArrayList;

import zentenia.clpstudio.com.zentenia.R;
import zentenia.clpstudio.com.zentenia.ui.adaptors.convertorAdapters.AreaConverterAdapter;
import zentenia.clpstudio.com.zentenia.ui.adaptors.convertorAdapters.BaseConverterAdapter;
import zentenia.clpstudio.com.zentenia.ui.interfaces.BaseBackPressedFragment;
import zentenia.clpstudio.com.zentenia.ui.model.ConverterItem;
import zentenia.clpstudio.com.zentenia.ui.utils.enums.ConverterTypeEnum;

public class AreaConverterFragment extends BaseConverterFragment implements BaseBackPressedFragment {

    @Override
    protected String getActionBarTitle() {
        return getString(R.string.area_title);
    }

    @Override
    protected BaseConverterAdapter setAbstractAdapter(Context context, ArrayList<ConverterItem> list) {
        return new AreaConverterAdapter(getActivity(), list, mViewHolderList, this);
    }

    @Override
    protected void prepareList() {
        // Fresh lists on each call, so a second call does not append the ten rows again.
        // mViewHolderList goes to every adapter this fragment builds, including the one rebuilt on
        // restore.
        mList = new ArrayList<>();
        mViewHolderList = new ArrayList<>();

        // Each row starts at 0.0, and its position here is the index the saved selected position
        // refers to.
        mList.add(new ConverterItem("Square Meter", 0.0, ConverterTypeEnum.SQUARE_METER));
        mList.add(new ConverterItem("Square Kilometer", 0.0, ConverterTypeEnum.SQUARE_KILOMETER));
        mList.add(new ConverterItem("Square Centimeter", 0.0, ConverterTypeEnum.SQUARE_CENTIMETER));
        mList.add(new ConverterItem("Square Millimeter", 0.0, ConverterTypeEnum.SQUARE_MILIMITER));
        mList.add(new ConverterItem("Hectare", 0.0, ConverterTypeEnum.HECTARE));
        mList.add(new ConverterItem("Square Mile", 0.0, ConverterTypeEnum.SQUARE_MILE));
        mList.add(new ConverterItem("Square Yard", 0.0, ConverterTypeEnum.SQUARE_YARD));
        mList.add(new ConverterItem("Square Foot", 0.0, ConverterTypeEnum.SQUARE_FOOT));
        mList.add(new ConverterItem("Square Inch", 0.0, ConverterTypeEnum.SQUARE_INCH));
        mList.add(new ConverterItem("Acre", 0.0, ConverterTypeEnum.ACRE));

        // Needs mListView from initViews. The adapter kept in mBaseConvertersAdapter is the one
        // the base class uses for row clicks and for saving the selection.
        mBaseConvertersAdapter = new AreaConverterAdapter(getActivity(), mList, mViewHolderList, this);
        mListView.setAdapter(mBaseConvertersAdapter);

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

}
