/*
 * Lists the saved pictures in a three-column grid and manages selecting and deleting them.
 * onResume calls refresh, which leaves selection mode, clears the selected set, shows the create
 * button and builds a new adapter from loadCreations. Row taps, long presses, ad events and dialog
 * buttons each go to separate listener classes built with this activity or its adapter, and
 * toggleSelection, deleteSelected and proceedAfterAd are package-private so those classes can
 * reach them. creationsFolder, loadCreations and showDeleteDialog are static so FinalActivity and
 * CreationViewActivity use the same folder, ordering and dialog.
 */
package dice.lab.photoeditor.rathyatra.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import dice.lab.photoeditor.rathyatra.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

/**
 * My creations: the saved pictures as thumbnails. A tap opens CreationViewActivity; a long press
 * starts selection mode, in which taps toggle pictures and delete removes them.
 */
public class CreationActivity extends AppCompatActivity implements View.OnClickListener {
    boolean selectionMode;
    String folderPath;
    RecyclerView thumbnailRecycler;
    View createButton;
    View deleteButton;
    ThumbnailAdapter adapter;
    /**
     * Holds file paths rather than positions, so a selection stays tied to its picture. A path is
     * in the set exactly when its row shows the check mark.
     */
    HashSet<String> selected = new HashSet<>();
    InterstitialAd interstitialAd;

    /**
     * The folder FinalActivity saves into and this screen lists: the app's own pictures folder,
     * which needs no storage permission.
     */
    static String creationsFolder(Context context) {
        return new File(context.getExternalFilesDir(null), Environment.DIRECTORY_PICTURES).getPath();
    }

    /**
     * The pictures in folder, newest first (names carry the save time). CreationViewActivity pages
     * through the same list, so positions agree.
     */
    static ArrayList<String> loadCreations(String folder) {
        // Only regular files are kept and subfolders are skipped. A missing or unreadable folder
        // makes listFiles return null, which yields an empty list.
        ArrayList<String> paths = new ArrayList<>();
        File[] files = new File(folder).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    paths.add(file.getPath());
                }
            }
        }
        // Reverse string order of the full paths: IMG_1700000000000.png sorts before
        // IMG_1600000000000.png, so the newer picture comes first.
        Collections.sort(paths, Collections.reverseOrder());
        return paths;
    }

    /**
     * The delete question in the native dialog layout, shared with CreationViewActivity.
     */
    static void showDeleteDialog(Activity activity, DialogInterface.OnClickListener yes, DialogInterface.OnClickListener cancel) {
        // Inflated with no parent because the dialog supplies its own container. The shared
        // layout's checkbox is hidden for this question.
        View dialogLayout = LayoutInflater.from(activity).inflate(R.layout.native_dialoglayout, null);
        ((TextView) dialogLayout.findViewById(R.id.txt_titleAlert)).setText(R.string.creation_delete_title);
        ((TextView) dialogLayout.findViewById(R.id.txt_titleMessage)).setText(R.string.creation_delete_message);
        ((CheckBox) dialogLayout.findViewById(R.id.chk_deletecreation)).setVisibility(View.GONE);
        // Not cancelable, so neither back nor an outside tap dismisses it; only YES or CANCEL ends
        // it, each handled by the listener passed in.
        new AlertDialog.Builder(activity, R.style.AlertNativeStyle)
                .setView(dialogLayout)
                .setCancelable(false)
                .setPositiveButton("YES", yes)
                .setNegativeButton("CANCEL", cancel)
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creation);
        folderPath = creationsFolder(this);
        thumbnailRecycler = (RecyclerView) findViewById(R.id.creation_recycler);
        thumbnailRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        createButton = findViewById(R.id.creation_create);
        deleteButton = findViewById(R.id.creation_delete);
        createButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.creation_interstitial_id));
        interstitialAd.setAdListener(new CreationAdListener(this));
        // Requested in onCreate so the ad has time to load before the create button is tapped.
        interstitialAd.loadAd(new AdRequest.Builder().build());
        AdView adView = (AdView) findViewById(R.id.creation_adView);
        adView.setAdListener(new CreationBannerAdListener(this));
        adView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every return, so pictures deleted in the viewer are gone here too.
        refresh();
    }

    private void refresh() {
        // All selection state is reset before the list is rebuilt, since stored paths may no
        // longer exist on disk.
        selectionMode = false;
        selected.clear();
        createButton.setVisibility(View.VISIBLE);
        deleteButton.setVisibility(View.GONE);
        adapter = new ThumbnailAdapter(loadCreations(folderPath));
        thumbnailRecycler.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        if (v == createButton) {
            // With an ad loaded, CreationAdListener finishes and proceeds once it is closed.
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                // Calling finish() before startActivity still works, because finish only marks the
                // activity as finishing.
                finish();
                proceedAfterAd();
            }
        } else if (v == deleteButton) {
            showDeleteDialog(this, new CreationConfirmListener(this), new CreationCancelListener(this));
        }
    }

    /**
     * Starts a new picture from the start screen.
     */
    void proceedAfterAd() {
        // With CLEAR_TOP, if MainActivity is already in the task, the activities above it are
        // closed rather than left on the back stack.
        startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /**
     * Deletes the selected pictures and shows the list again.
     */
    void deleteSelected() {
        for (String path : selected) {
            // The list is rebuilt from the folder afterwards, so a file that was not removed shows
            // up again.
            new File(path).delete();
        }
        refresh();
    }

    void toggleSelection(int position) {
        String path = adapter.items.get(position);
        // remove returns false when the path was absent, so this one step deselects a selected
        // picture and selects an unselected one.
        if (!selected.remove(path)) {
            selected.add(path);
        }
        // Rebinds only this row, which redraws its check mark from the set.
        adapter.notifyItemChanged(position);
    }

    class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.ThumbnailHolder> {
        final CreationActivity activity = CreationActivity.this;
        final ArrayList<String> items;

        ThumbnailAdapter(ArrayList<String> items) {
            this.items = items;
        }

        @Override
        public ThumbnailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ThumbnailHolder(LayoutInflater.from(activity).inflate(R.layout.creation_thumbnail_row, parent, false));
        }

        @Override
        public void onBindViewHolder(ThumbnailHolder holder, int position) {
            String path = items.get(position);
            // centerCrop fills the cell and crops whatever overflows it.
            Glide.with(activity).load(new File(path)).centerCrop().into(holder.thumbnail);
            // Set in both states because holders are recycled; otherwise a reused row would keep
            // the check mark of the picture it showed before.
            holder.check.setVisibility(selected.contains(path) ? View.VISIBLE : View.GONE);
            holder.itemView.setOnClickListener(new ThumbnailClickListener(this, holder));
            holder.itemView.setOnLongClickListener(new ThumbnailLongClickListener(this));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class ThumbnailHolder extends RecyclerView.ViewHolder {
            final ImageView thumbnail;
            final View check;

            ThumbnailHolder(View itemView) {
                super(itemView);
                thumbnail = (ImageView) itemView.findViewById(R.id.creation_thumbnail);
                check = itemView.findViewById(R.id.creation_check);
            }
        }
    }
}
