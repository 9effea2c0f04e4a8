/*
 * Speed converter screen: seventeen speed and pace units as rows, a SpeedConverterAdapter to show
 * them, and the speed title. prepareList runs from the base onCreateView after mListView is found.
 * setAbstractAdapter rebuilds the same adapter type over the restored rows and the shared
 * mViewHolderList.
 */
package zentenia.clpstudio.com.zentenia.ui.fragments.convertFragments;

import android.content.Context;

import java.util.ArrayList;

import zentenia.clpstudio.com.zentenia.R;
import zentenia.clpstudio.com.zentenia.ui.adaptors.convertorAdapters.BaseConverterAdapter;
import zentenia.clpstudio.com.zentenia.ui.adaptors.convertorAdapters.SpeedConverterAdapter;
import zentenia.clpstudio.com.zentenia.ui.model.ConverterItem;
import zentenia.clpstudio.com.zentenia.ui.utils.enums.ConverterTypeEnum;

public class SpeedConverterFragment extends BaseConverterFragment {

    @Override
    protected BaseConverterAdapter setAbstractAdapter(Context context, ArrayList<ConverterItem> list) {
        // Called from onViewStateRestored with getActivity(). this is passed in as well; the base
        // class implements OnConverterRowClickListener and handles row taps in
        // onItemClickListener.
        return new SpeedConverterAdapter(context, list, mViewHolderList, this);
    }

    @Override
    protected String getActionBarTitle() {
        return getString(R.string.speed_title);
    }

    @Override
    protected void prepareList() {
        mList = new ArrayList<>();
        mViewHolderList = new ArrayList<>();
        // The rows mix speeds and paces such as minute/km and s/100 m. Each starts at 0.0 and
        // keeps its index as the position saved for selection.
        mList.add(new ConverterItem("km/s", 0.0, ConverterTypeEnum.KILOMETER_PER_SECONDS));
        mList.add(new ConverterItem("m/s", 0.0, ConverterTypeEnum.METER_PER_SECOND));
        mList.add(new ConverterItem("km/hour", 0.0, ConverterTypeEnum.KILOMETER_PER_HOUR));
        mList.add(new ConverterItem("m/minute", 0.0, ConverterTypeEnum.METER_PER_MINUTE));
        mList.add(new ConverterItem("minute/km", 0.0, ConverterTypeEnum.MINUTE_PER_KILOMETER));
        mList.add(new ConverterItem("s/km", 0.0, ConverterTypeEnum.SECOND_PER_KILOMETER));
        mList.add(new ConverterItem("s/100 m", 0.0, ConverterTypeEnum.SECOND_PER_100_METERS));
        mList.add(new ConverterItem("minute/miles", 0.0, ConverterTypeEnum.MINUTE_PER_MILE));
        mList.add(new ConverterItem("s/miles", 0.0, ConverterTypeEnum.SECOND_PER_MILE));
        mList.add(new ConverterItem("s/100 yards", 0.0, ConverterTypeEnum.SECOND_PER_100_YARDS));
        mList.add(new ConverterItem("mile/s", 0.0, ConverterTypeEnum.MILE_PER_SECOND));
        mList.add(new ConverterItem("mile/hour", 0.0, ConverterTypeEnum.MILE_PER_HOUD));
        mList.add(new ConverterItem("foot/s", 0.0, ConverterTypeEnum.FOOT_PER_SECOND));
        mList.add(new ConverterItem("foot/minute", 0.0, ConverterTypeEnum.FOOT_PER_MINUTE));
        mList.add(new ConverterItem("sea mile/hour", 0.0, ConverterTypeEnum.SEA_MILE_PER_HOUR));
        mList.add(new ConverterItem("speed sound(mach)", 0.0, ConverterTypeEnum.SPEED_OF_SOUND_IN_GAS_MACH));
        mList.add(new ConverterItem("speed of light", 0.0, ConverterTypeEnum.SPEED_OF_LIGHT_IN_VACUUM));


        // Stored in mBaseConvertersAdapter, which the base class uses for selection, keyboard
        // focus and saving.
        mBaseConvertersAdapter = new SpeedConverterAdapter(getActivity(), mList, mViewHolderList, this);
        mListView.setAdapter(mBaseConvertersAdapter);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
