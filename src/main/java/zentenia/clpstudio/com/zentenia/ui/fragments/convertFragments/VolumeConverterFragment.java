/*
 * Builds the volume converter screen. prepareList makes seven volume rows, each starting at 0.0
 * and tagged with its unit enum. It wraps them in a VolumeConverterAdapter, which also gets the
 * fragment's view-holder list and the fragment itself, and attaches that adapter to mListView.
 * setAbstractAdapter builds the same kind of adapter over whatever rows it is handed. Back presses
 * return false, and the action bar title comes from a string resource.
 */
package zentenia.clpstudio.com.zentenia.ui.fragments.convertFragments;

import android.content.Context;

import java.util.ArrayList;

import zentenia.clpstudio.com.zentenia.R;
import zentenia.clpstudio.com.zentenia.ui.adaptors.convertorAdapters.BaseConverterAdapter;
import zentenia.clpstudio.com.zentenia.ui.adaptors.convertorAdapters.VolumeConverterAdapter;
import zentenia.clpstudio.com.zentenia.ui.model.ConverterItem;
import zentenia.clpstudio.com.zentenia.ui.utils.enums.ConverterTypeEnum;

public class VolumeConverterFragment extends BaseConverterFragment {



    @Override
    protected BaseConverterAdapter setAbstractAdapter(Context context, ArrayList<ConverterItem> converterItems) {
        // The context argument is not used; the adapter gets getActivity() and the same
        // mViewHolderList that prepareList set.
        return new VolumeConverterAdapter(getActivity(), converterItems, mViewHolderList,this);
    }

    @Override
    protected void prepareList() {
        // Both lists are replaced on each call, so rows and view holders from an earlier call are
        // dropped and every value starts again at 0.0.
        mList = new ArrayList<>();
        mViewHolderList = new ArrayList<>();
        mList.add(new ConverterItem("Kiloliter", 0.0, ConverterTypeEnum.KILOLITER));
        mList.add(new ConverterItem("Liter", 0.0, ConverterTypeEnum.LITER));
        mList.add(new ConverterItem("Hectoliter", 0.0, ConverterTypeEnum.HECTOLITER));
        mList.add(new ConverterItem("Milliliter", 0.0, ConverterTypeEnum.MILLILITER));
        mList.add(new ConverterItem("Cubic meter", 0.0, ConverterTypeEnum.CUBIC_METER));
        mList.add(new ConverterItem("Us gallon", 0.0, ConverterTypeEnum.US_GALLON));
        mList.add(new ConverterItem("Uk gallon", 0.0, ConverterTypeEnum.UK_GALLON));

        // The adapter is stored in mBaseConvertersAdapter before it is attached, so both fields
        // refer to the one adapter.
        mBaseConvertersAdapter = new VolumeConverterAdapter(getActivity(), mList, mViewHolderList, this);
        mListView.setAdapter(mBaseConvertersAdapter);
    }

    @Override
    public boolean onBackPressed() {
        return false;

    }

    @Override
    protected String getActionBarTitle() {
        return getString(R.string.volume_title);
    }

}
