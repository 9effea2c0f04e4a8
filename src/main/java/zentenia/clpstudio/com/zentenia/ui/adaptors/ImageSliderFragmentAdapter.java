/*
 * Feeds an image slider: each page is an ImageSlideFragment told which drawable to show through
 * its arguments under IMAGE_ID_TAG. The pager reads its size from mCount, so setImages must be
 * called before paging, since getItem indexes the stored array. It also serves indicator icons
 * through IconPagerAdapter.
 */
package zentenia.clpstudio.com.zentenia.ui.adaptors;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.viewpagerindicator.IconPagerAdapter;

import zentenia.clpstudio.com.zentenia.R;
import zentenia.clpstudio.com.zentenia.ui.fragments.buyFragments.ImageSlideFragment;

public class ImageSliderFragmentAdapter extends FragmentStatePagerAdapter implements IconPagerAdapter {

    public static final String IMAGE_ID_TAG="image_id_tag";
    /**
     * Icons for the page indicator, picked by index modulo the array length.
     */
    protected static final int[] ICONS = new int[] {
            R.drawable.ic_australia_flag,
            R.drawable.ic_australia_flag,
            R.drawable.ic_australia_flag,
            R.drawable.ic_australia_flag
    };
    private int mCount;
    private int[] images;

    public ImageSliderFragmentAdapter(FragmentManager fm) {
        super(fm);

    }

    /**
     * Stores the array and sets the page count to its length; unlike setCount it does not call
     * notifyDataSetChanged.
     */
    public void setImages(int[] newImages){
        images=newImages;
        mCount=images.length;
    }

    @Override
    public Fragment getItem(int position) {
        ImageSlideFragment fr = new ImageSlideFragment();
        Bundle args = new Bundle();
        // The drawable id goes into the fragment's arguments so the page can be rebuilt from them
        // after a state restore.
        args.putInt(IMAGE_ID_TAG,images[position]);
        fr.setArguments(args);
        return fr;
    }

    @Override
    public int getCount() {
        return mCount;
    }

    @Override
    public int getIconResId(int index) {
        // Wraps around the array, so with four icons index 5 gets ICONS[1].
        return ICONS[index % ICONS.length];
    }

    /**
     * Counts from 1 to 10 are applied and the pager is notified; any other value is ignored and
     * the count stays as it was.
     */
    public void setCount(int count) {
        if (count > 0 && count <= 10) {
            mCount = count;
            notifyDataSetChanged();
        }
    }

}
