/*
 * Shows a donation screen whose message, button and image depend on a stored flag recording
 * whether the user has donated. onCreateView inflates the layout, looks up the three views in
 * linkUi and attaches the button handler in setListeners. onResume re-reads the flag each time the
 * fragment resumes. The button opens a dialog that offers several donation options.
 */
package zentenia.clpstudio.com.zentenia.ui.fragments.drawer;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import zentenia.clpstudio.com.zentenia.R;
import zentenia.clpstudio.com.zentenia.ui.dialogs.MultipleDonationsDialogFragment;
import zentenia.clpstudio.com.zentenia.ui.interfaces.BaseBackPressedFragment;
import zentenia.clpstudio.com.zentenia.ui.persistence.sharedPreferences.SharedPreferencesFactory;

public class DonationFragment extends Fragment implements BaseBackPressedFragment {
    private View mRootView;
    private Button mDonateButton;
    private TextView mMessageTextView;
    private ImageView mHappyImageView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_donate, container, false);
        linkUi();
        // setListeners dereferences mDonateButton, so linkUi has to run first.
        setListeners();

        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is read here rather than in onCreateView, so the screen matches the stored
        // value whenever the fragment resumes, not only when its view is built.
        checkIfPremiumAccount();
    }

    private void checkIfPremiumAccount() {
        // Not donated: ask-to-contribute text, button shown, image removed. Donated: thank-you
        // text, button removed, image shown. In both branches exactly one of the button and the
        // image is visible.
        if (SharedPreferencesFactory.get(getActivity()).hasUserDonated() == false) {
            mMessageTextView.setText(getString(R.string.contribute_text_message));
            mDonateButton.setVisibility(View.VISIBLE);
            mHappyImageView.setVisibility(View.GONE);
        } else {
            mMessageTextView.setText(getString(R.string.contribute_thanks_text_message));
            mDonateButton.setVisibility(View.GONE);
            mHappyImageView.setVisibility(View.VISIBLE);
        }

    }

    private void setListeners() {
        mDonateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MultipleDonationsDialogFragment multipleDonationsDialogFragment =
                        MultipleDonationsDialogFragment.createInstance();

                if (!multipleDonationsDialogFragment.isVisible()) {
                    // The tag names the dialog inside the activity's support fragment manager.
                    multipleDonationsDialogFragment.show(getActivity().getSupportFragmentManager(),
                            "MULTIPLE_DONATION_DIALOG_TAG");
                }
            }
        });
    }

    private void linkUi() {
        // All three lookups depend on mRootView having been inflated, and checkIfPremiumAccount
        // and setListeners both use these fields.
        mDonateButton = (Button) mRootView.findViewById(R.id.donate_button);
        mMessageTextView = (TextView) mRootView.findViewById(R.id.donation_message);
        mHappyImageView = (ImageView) mRootView.findViewById(R.id.happy_donater_image);

    }

    @Override
    public boolean onBackPressed() {
        // Always returns false, so this screen never consumes the back press.
        return false;
    }
}
