/*
 * Lets the user pick one smiley from one of eight categories and returns the choice to the caller
 * as a category code and a grid position. Each category button swaps in a new SmileyAdapter over a
 * ShareConstants array and clears the selection. A grid tap, handled by SmileyItemClickListener,
 * writes selectedPosition and smileySelected into this activity. The done menu item sends both
 * back with RESULT_OK. The adapter reads selectedPosition in every getView to draw the highlight,
 * so the listener and the adapter share that field. A banner ad is requested at start only when a
 * network is available.
 */
package dice.lab.photoeditor.rathyatra.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.standlib.imagetasklib.bitmaputils.MessageUtils;

import dice.lab.photoeditor.rathyatra.R;
import dice.lab.photoeditor.rathyatra.utils.BitmapUtils;
import dice.lab.photoeditor.rathyatra.utils.ShareConstants;

public class SmileyActivity extends AppCompatActivity implements View.OnClickListener {
    AdView adView;
    Activity activity;
    ImageView cakeButton;
    /**
     * Category code "1" to "8", always set together with the adapter, so it names the array
     * currently on screen.
     */
    String category = "";
    ImageView cartoonButton;
    ImageView comicButton;
    ImageView emojiButton;
    ImageView faceButton;
    ImageView flowerButton;
    ImageView glassButton;
    ImageView loveButton;
    /**
     * Position within the current category's array, or -1 when nothing is chosen. It is reset on
     * every category switch.
     */
    int selectedPosition = -1;
    SmileyAdapter smileyAdapter;
    GridView smileyGrid;
    /**
     * Guards the done action. It is true only after a grid tap made since the last category
     * switch.
     */
    boolean smileySelected = false;
    Toolbar toolbar;

    /**
     * Grid adapter over an array of drawable resource ids. getItem and getItemId return fixed
     * values, so click handling works from the position alone.
     */
    public class SmileyAdapter extends BaseAdapter {
        private Context context;
        ImageView imageView;
        private LayoutInflater inflater;
        Integer[] smileys;

        /**
         * The inflater is created here from the given context; getView rebuilds it only if it is
         * null.
         */
        SmileyAdapter(Context context, Integer[] smileyArray) {
            this.inflater = LayoutInflater.from(context);
            this.context = context;
            this.smileys = smileyArray;
        }

        @Override
        public int getCount() {
            return this.smileys.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (this.inflater == null) {
                this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }
            // Recycled views are reused, and new ones are inflated without a parent.
            if (view == null) {
                view = this.inflater.inflate(R.layout.grid_smiley_row, null);
            }
            // Views are recycled, so a view that once showed the highlight must be reset at other
            // positions. Only the cell at selectedPosition gets the selector background; with -1
            // no cell matches.
            if (SmileyActivity.this.selectedPosition != position) {
                view.setBackgroundColor(Color.TRANSPARENT);
                view.setSelected(false);
            } else {
                view.setBackgroundResource(R.drawable.smiley_selector);
                view.setSelected(true);
            }
            this.imageView = (ImageView) view.findViewById(R.id.img_gridsmiley);
            // Each bind decodes the drawable resource again through decodeSampledResource with a
            // 160 by 160 request size.
            this.imageView.setImageBitmap(BitmapUtils.decodeSampledResource(SmileyActivity.this.getResources(), this.smileys[position], 160, 160));
            return view;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags are set before setContentView inflates the layout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_smiley);
        // bindViews must come before adView, toolbar and the grid are used below.
        bindViews();
        this.activity = this;
        // Without a connection no ad is requested, but the listener is still attached.
        if (isNetworkAvailable()) {
            this.adView.loadAd(new AdRequest.Builder().build());
        }
        this.adView.setAdListener(new SmileyAdListener(this));
        setSupportActionBar(this.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("ADD SMILEY");
            this.toolbar.setNavigationIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_back));
            this.toolbar.setNavigationOnClickListener(new SmileyBackListener(this));
        }
        ((TextView) this.toolbar.getChildAt(0)).setTypeface(Typeface.createFromAsset(getAssets(), "Bagnard.ttf"));
        ((TextView) this.toolbar.getChildAt(0)).setTextSize(20.0f);
        // The default code "1" matches the cake array loaded next, the same pairing the cake
        // button uses.
        this.category = "1";
        this.smileyAdapter = new SmileyAdapter(getApplicationContext(), ShareConstants.cakeSmileys);
        this.smileyGrid.setAdapter(this.smileyAdapter);
        // The item listener is attached once. It stays on the grid when onClick replaces the
        // adapter.
        this.smileyGrid.setOnItemClickListener(new SmileyItemClickListener(this));
    }

    private void bindViews() {
        this.adView = (AdView) findViewById(R.id.adView);
        this.toolbar = (Toolbar) findViewById(R.id.smiley_toolbar);
        this.smileyGrid = (GridView) findViewById(R.id.gridview_smiley);
        this.cakeButton = (ImageView) findViewById(R.id.btn_cakeSMILEY);
        this.cartoonButton = (ImageView) findViewById(R.id.btn_cartoonSMILEY);
        this.comicButton = (ImageView) findViewById(R.id.btn_comicSMILEY);
        this.emojiButton = (ImageView) findViewById(R.id.btn_emojiSMILEY);
        this.faceButton = (ImageView) findViewById(R.id.btn_faceSMILEY);
        this.flowerButton = (ImageView) findViewById(R.id.btn_flowerSMILEY);
        this.glassButton = (ImageView) findViewById(R.id.btn_glassSMILEY);
        this.loveButton = (ImageView) findViewById(R.id.btn_loveSMILEY);
        this.cakeButton.setOnClickListener(this);
        this.cartoonButton.setOnClickListener(this);
        this.comicButton.setOnClickListener(this);
        this.emojiButton.setOnClickListener(this);
        this.faceButton.setOnClickListener(this);
        this.flowerButton.setOnClickListener(this);
        this.glassButton.setOnClickListener(this);
        this.loveButton.setOnClickListener(this);
    }

    /**
     * True for an active network that is connected or connecting; false when there is no active
     * network.
     */
    public boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    @Override
    public void onClick(View v) {
        // Each case sets the code, clears the selection and installs a fresh adapter, so the old
        // highlight is gone and done reports nothing until a new tap. Codes: 1 cake, 2 cartoon, 3
        // comic, 4 emoji, 5 face, 6 flower, 7 glass, 8 love.
        switch (v.getId()) {
            case R.id.btn_cakeSMILEY:
                this.category = "1";
                this.selectedPosition = -1;
                this.smileySelected = false;
                this.smileyGrid.setAdapter(new SmileyAdapter(getApplicationContext(), ShareConstants.cakeSmileys));
                return;
            case R.id.btn_cartoonSMILEY:
                this.category = "2";
                this.selectedPosition = -1;
                this.smileySelected = false;
                this.smileyGrid.setAdapter(new SmileyAdapter(getApplicationContext(), ShareConstants.cartoonSmileys));
                return;
            case R.id.btn_comicSMILEY:
                this.category = "3";
                this.selectedPosition = -1;
                this.smileySelected = false;
                this.smileyGrid.setAdapter(new SmileyAdapter(getApplicationContext(), ShareConstants.comicSmileys));
                return;
            case R.id.btn_emojiSMILEY:
                this.category = "4";
                this.selectedPosition = -1;
                this.smileySelected = false;
                this.smileyGrid.setAdapter(new SmileyAdapter(getApplicationContext(), ShareConstants.emojiSmileys));
                return;
            case R.id.btn_faceSMILEY:
                this.category = "5";
                this.selectedPosition = -1;
                this.smileySelected = false;
                this.smileyGrid.setAdapter(new SmileyAdapter(getApplicationContext(), ShareConstants.faceSmileys));
                return;
            case R.id.btn_flowerSMILEY:
                this.category = "6";
                this.selectedPosition = -1;
                this.smileySelected = false;
                this.smileyGrid.setAdapter(new SmileyAdapter(getApplicationContext(), ShareConstants.flowerSmileys));
                return;
            case R.id.btn_glassSMILEY:
                this.category = "7";
                this.selectedPosition = -1;
                this.smileySelected = false;
                this.smileyGrid.setAdapter(new SmileyAdapter(getApplicationContext(), ShareConstants.glassSmileys));
                return;
            case R.id.btn_loveSMILEY:
                this.category = "8";
                this.selectedPosition = -1;
                this.smileySelected = false;
                this.smileyGrid.setAdapter(new SmileyAdapter(getApplicationContext(), ShareConstants.loveSmileys));
                return;
            default:
                return;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The inflated menu holds the done item that onOptionsItemSelected checks for.
        getMenuInflater().inflate(R.menu.smiley_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items other than done, including the toolbar home item, fall through to the default
        // handling.
        if (item.getItemId() != R.id.smiley_done) {
            return super.onOptionsItemSelected(item);
        }
        // A result is returned only after a smiley was tapped. The extra key names must match what
        // the caller reads.
        if (this.smileySelected) {
            Intent intent = new Intent();
            intent.putExtra("CATAGORY_NAME", this.category);
            intent.putExtra("SELECT_SMILEY_POSITION", this.selectedPosition);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // With no selection the screen stays open and only shows a message.
            MessageUtils.show(getApplicationContext(), "Select Atleast 1 Smiley");
        }
        // Done counts as handled in both branches.
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen without calling setResult, so the caller receives the canceled
        // default with no extras.
        super.onBackPressed();
        finish();
    }
}
