/*
 * Supplies the currency pager's pages: position 0 is the converter page and every later position
 * is a detail page. The page count is read from PagerCurrencyFragment.NUMBER_OF_PAGES, and titles
 * follow the same split by position.
 */
package zentenia.clpstudio.com.zentenia.ui.adaptors;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import zentenia.clpstudio.com.zentenia.ui.fragments.currency.CurrencyDetailFragment;
import zentenia.clpstudio.com.zentenia.ui.fragments.currency.CurrencyFragment;
import zentenia.clpstudio.com.zentenia.ui.fragments.drawer.PagerCurrencyFragment;

public class CurrencyPagerAdapter extends FragmentStatePagerAdapter {

    public CurrencyPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String string = "";
        // Position 0 gets the converter title; every other position shares the "1 Euro = " title.
        switch (position){
            case 0:
                string="$$$ converter";
                break;
            default: string="1 Euro = ";
                break;
        }
        return string;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        // A new fragment is created on each call, as FragmentStatePagerAdapter asks only when it
        // has no saved page at that position.
        switch (position){
            case 0:
                fragment= new CurrencyFragment();
                break;
            default:
                fragment = new CurrencyDetailFragment();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Both the count and the titles must agree with this constant, since any position past 0
        // maps to a detail page.
        return PagerCurrencyFragment.NUMBER_OF_PAGES;
    }
}
