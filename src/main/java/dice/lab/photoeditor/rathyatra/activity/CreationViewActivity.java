/*
 * Full-screen pager over the creations. onCreate reads the folder and the start position from the
 * intent, loads the same newest-first list that CreationActivity shows, and binds a
 * FragmentStatePagerAdapter whose pages are ImagePageFragments carrying one path each. A
 * page-change listener and showImageCount keep the counter current. The delete button opens the
 * shared dialog with listeners built from this activity, and deleteImage reloads the list from
 * disk and forces every page to rebuild.
 */
package dice.lab.photoeditor.rathyatra.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import dice.lab.photoeditor.rathyatra.R;

import java.io.File;

/**
 * Pages through the pictures of the creations folder (extra filepath), starting at extra position,
 * and deletes the one shown.
 */
public class CreationViewActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static, so it outlives any one instance; onCreate and deleteImage overwrite it. It starts
     * empty so getCount is 0 before loading.
     */
    static String[] imagePaths = new String[0];
    String folderPath;
    ViewPager viewPager;
    PagerAdapter pagerAdapter;
    TextView countText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creation_view);
        folderPath = getIntent().getStringExtra("filepath");
        // Loaded before the adapter is attached, because getCount reads this array as soon as the
        // pager has an adapter.
        imagePaths = CreationActivity.loadCreations(folderPath).toArray(new String[0]);
        countText = (TextView) findViewById(R.id.creation_view_count);
        viewPager = (ViewPager) findViewById(R.id.creation_view_pager);
        pagerAdapter = new ImagePagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new CreationViewPageChangeListener(this));
        // Runs after setAdapter so there are pages to move to. ViewPager clamps an out-of-range
        // position to the first or last page.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
        // Called here so the counter is right even when the start page is 0 and no page-change
        // event fires.
        showImageCount();
        findViewById(R.id.creation_view_delete).setOnClickListener(this);

        AdView adView = (AdView) findViewById(R.id.creation_view_adView);
        adView.setAdListener(new CreationViewAdListener(this));
        adView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onClick(View v) {
        CreationActivity.showDeleteDialog(this, new CreationViewConfirmListener(this), new CreationViewCancelListener(this));
    }

    /**
     * Shows which picture of how many is on screen.
     */
    void showImageCount() {
        // For example, page index 2 of 5 pictures reads "3 / 5".
        countText.setText((viewPager.getCurrentItem() + 1) + " / " + imagePaths.length);
    }

    /**
     * Deletes the shown picture and drops its page; with none left the screen closes.
     */
    void deleteImage() {
        // Deletes by the pager's current index into the array, which matches the files because
        // both come from loadCreations.
        new File(imagePaths[viewPager.getCurrentItem()]).delete();
        imagePaths = CreationActivity.loadCreations(folderPath).toArray(new String[0]);
        // Because getItemPosition returns POSITION_NONE, this drops and recreates every page. The
        // pager keeps its index, clamped to the new last page when the deleted picture was last.
        pagerAdapter.notifyDataSetChanged();
        if (imagePaths.length == 0) {
            finish();
            return;
        }
        showImageCount();
    }

    private class ImagePagerAdapter extends FragmentStatePagerAdapter {
        ImagePagerAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            ImagePageFragment fragment = new ImagePageFragment();
            Bundle args = new Bundle();
            // Passed as an argument rather than a field, so a page the fragment manager recreates
            // after a configuration change still knows its picture.
            args.putString("path", imagePaths[position]);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
            return imagePaths.length;
        }

        // Every page is rebuilt after a delete, so none keeps a removed picture.
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * One page: the picture at argument "path", loaded by Glide.
     */
    public static class ImagePageFragment extends Fragment {
        ImageView imageView;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            imageView = (ImageView) inflater.inflate(R.layout.creation_view_page, container, false);
            // Glide.with(this) ties the load to the fragment's lifecycle, so it stops when the
            // page is destroyed.
            Glide.with(this).load(getArguments().getString("path")).listener(new ImageRequestListener(this)).into(imageView);
            return imageView;
        }
    }
}
