/*
 * Shows one image in a fragment: onCreateView inflates an ImageView and sets its drawable from the
 * id in the fragment's arguments.
 */
package zentenia.clpstudio.com.zentenia.ui.fragments.buyFragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import zentenia.clpstudio.com.zentenia.R;
import zentenia.clpstudio.com.zentenia.ui.adaptors.ImageSliderFragmentAdapter;

/**
 * One slide of a buy page: the drawable whose id it gets under
 * ImageSliderFragmentAdapter.IMAGE_ID_TAG.
 */
public class ImageSlideFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root must be an ImageView for this cast; attachToRoot is false because the
        // fragment manager adds the view to the container.
        ImageView imageView = (ImageView) inflater.inflate(R.layout.fragment_image_slide, container, false);
        imageView.setImageResource(getArguments().getInt(ImageSliderFragmentAdapter.IMAGE_ID_TAG));
        return imageView;
    }
}
