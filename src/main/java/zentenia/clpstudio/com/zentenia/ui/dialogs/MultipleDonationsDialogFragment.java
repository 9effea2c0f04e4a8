/*
 * Shows a dialog with no title, a close button and six donation buttons, all handled by this
 * fragment's onClick. Each donation button calls the matching method on the shared BillingManager,
 * passing the host activity. Any click then closes the dialog. createInstance hands out one static
 * instance, so every caller that goes through it shows the same fragment object.
 */
package zentenia.clpstudio.com.zentenia.ui.dialogs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import zentenia.clpstudio.com.zentenia.R;
import zentenia.clpstudio.com.zentenia.ui.utils.BillingManager;

public class MultipleDonationsDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Static and set only once, by createInstance. It lives as long as the class is loaded, so
     * later calls return the same object rather than a new dialog.
     */
    private static MultipleDonationsDialogFragment mInstance;

    /**
     * Public tag that callers can use when they show or look up this dialog through a
     * FragmentManager.
     */
    public static final String MULTIPLE_DONATION_DIALOG_TAG = "MULTIPLE_DONATION_DIALOG_TAG";

    public static MultipleDonationsDialogFragment createInstance() {
        if( mInstance == null) {
            mInstance = new MultipleDonationsDialogFragment();
        }
        return mInstance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate because DialogFragment reads it when it builds its dialog,
        // which happens after onCreate and before onCreateView.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_multiple_donation_dialog, container, false);

        setListeners(rootView);

        return rootView;
    }

    /**
     * Every button, close included, goes to the same onClick, which tells them apart by view id.
     */
    private void setListeners(View rootView) {
        rootView.findViewById(R.id.close_button).setOnClickListener(this);
        rootView.findViewById(R.id.donation_1_euro).setOnClickListener(this);
        rootView.findViewById(R.id.donation_3_euro).setOnClickListener(this);
        rootView.findViewById(R.id.donation_5_euro).setOnClickListener(this);
        rootView.findViewById(R.id.donation_10_euro).setOnClickListener(this);
        rootView.findViewById(R.id.donation_50_euro).setOnClickListener(this);
        rootView.findViewById(R.id.donation_100_euro).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids that match no case fall through the switch and reach only the final dismiss.
        switch (v.getId()) {
            case R.id.close_button:
                dismiss();
                break;

            case R.id.donation_1_euro:
                BillingManager.getInstance().donate(getActivity());
                break;

            case R.id.donation_3_euro:
                BillingManager.getInstance().donateThreeEuro(getActivity());
                break;

            case R.id.donation_5_euro:
                BillingManager.getInstance().donateFiveEuro(getActivity());
                break;

            case R.id.donation_10_euro:
                BillingManager.getInstance().donateTenEuro(getActivity());
                break;

            case R.id.donation_50_euro:
                BillingManager.getInstance().donateFiftyEuro(getActivity());
                break;

            case R.id.donation_100_euro:
                BillingManager.getInstance().donateOneHundredEuro(getActivity());
                break;
        }
        // This runs after every branch. A donation click starts the purchase call first and then
        // closes the dialog.
        dismiss();
    }
}
