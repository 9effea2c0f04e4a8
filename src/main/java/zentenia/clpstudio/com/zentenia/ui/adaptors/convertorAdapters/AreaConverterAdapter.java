package zentenia.clpstudio.com.zentenia.ui.adaptors.convertorAdapters;

import android.content.Context;

import java.util.List;

import zentenia.clpstudio.com.zentenia.ui.model.ConverterItem;

public class AreaConverterAdapter extends BaseConverterAdapter {
    public AreaConverterAdapter(Context context, List<ConverterItem> list, List<ViewHolder> viewHolderList, OnConverterRowClickListener listener) {
        super(context, list, viewHolderList, listener);
    }

    @Override
    public String calculate(int lastEditText, int position) {
        // Converts the edited row's item into this row's area unit; "%.5f" follows the default
        // locale, so the decimal separator may be a comma.
        return String.format("%.5f", converterUtils.convertArea(list.get(lastEditText), list.get(position).getConverterTypeEnum()));
    }
}
