package dice.lab.photoeditor.rathyatra.activity;

import android.support.v4.view.ViewPager;

/**
 * Updates the shown image when the page changes
 */

class CreationViewPageChangeListener implements ViewPager.OnPageChangeListener {

    private final CreationViewActivity activity;

    CreationViewPageChangeListener(final CreationViewActivity _activity) {
        activity = _activity;
    }

    @Override
    public void onPageScrollStateChanged(final int i) {

    }

    @Override
    public void onPageScrolled(final int i, final float offset, final int offsetPixels) {
    }

    /**
     * Only onPageSelected reacts to page changes; the other two callbacks are left empty.
     */
    @Override
    public void onPageSelected(final int i) {
        try {
            // imagePaths is static; an empty array skips the update, and other failures are only
            // printed.
            if (CreationViewActivity.imagePaths.length > 0) {
                activity.showImageCount();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
