package zentenia.clpstudio.com.zentenia.ui.adaptors.convertorAdapters;

import android.content.Context;

import java.util.List;
import java.util.Locale;

import zentenia.clpstudio.com.zentenia.ui.model.ConverterItem;

public class AreaConverterAdapter extends BaseConverterAdapter {
    public AreaConverterAdapter(Context context, List<ConverterItem> list, List<ViewHolder> viewHolderList, OnConverterRowClickListener listener) {
        super(context, list, viewHolderList, listener);
    }

    @Override
    public String calculate(int lastEditText, int position) {
        // Converts the edited row's item into this row's area unit; Locale.US writes "%.5f" with
        // ASCII digits and a decimal dot, which solve() reads back.
        return String.format(Locale.US, "%.5f", converterUtils.convertArea(list.get(lastEditText), list.get(position).getConverterTypeEnum()));
    }
}
