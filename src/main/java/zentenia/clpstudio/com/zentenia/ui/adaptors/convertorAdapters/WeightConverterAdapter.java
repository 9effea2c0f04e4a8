package zentenia.clpstudio.com.zentenia.ui.adaptors.convertorAdapters;

import android.content.Context;

import java.util.List;
import java.util.Locale;

import zentenia.clpstudio.com.zentenia.ui.model.ConverterItem;

public class WeightConverterAdapter extends BaseConverterAdapter {
    public WeightConverterAdapter(Context context, List<ConverterItem> list, List<ViewHolder> viewHolderList, OnConverterRowClickListener listener) {
        super(context, list, viewHolderList, listener);
    }

    @Override
    public String calculate(int lastEditText, int position) {
        // Converts the edited row's item into this row's weight unit, formatted to five decimals
        // with a decimal dot.
        return String.format(Locale.US, "%.5f", converterUtils.convertWeight(list.get(lastEditText), list.get(position).getConverterTypeEnum()));
    }
}
