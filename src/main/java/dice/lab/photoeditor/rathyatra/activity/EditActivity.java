/*
 * Drives a photo-editing screen. It loads the starting photo in the background, lets the user add
 * more photos through a gallery pick and a square crop, and adds text or clip-art stickers that
 * other screens return. An added photo travels from pickImage through onActivityResult with
 * request code 1, then startCrop, then the crop result, and finally addShapeView, which masks it
 * with applyMask. onClick swaps the shape, frame and effect panels with the navigation menu, and
 * two inner RecyclerView adapters fill the shape and frame panels. The selection flags, id
 * counters and current bitmaps are activity fields shared by these methods and by the listener
 * objects that receive this activity.
 */
package dice.lab.photoeditor.rathyatra.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lyrebirdstudio.lyrebirdlibrary.EffectFragment;
import com.lyrebirdstudio.lyrebirdlibrary.o;
import com.standlib.imagetasklib.bitmaputils.MessageUtils;

import dice.lab.photoeditor.rathyatra.R;
import dice.lab.photoeditor.rathyatra.ShapeUtils.ShapeView;
import dice.lab.photoeditor.rathyatra.ShapeUtils.ShapeItem;
import dice.lab.photoeditor.rathyatra.MitUtils.frame.FrameMaskProvider;
import dice.lab.photoeditor.rathyatra.StickUtils.ClipArt;
import dice.lab.photoeditor.rathyatra.StickUtils.StickerTextView;
import dice.lab.photoeditor.rathyatra.StickUtils.StickerView;
import dice.lab.photoeditor.rathyatra.crop.CropImage;
import dice.lab.photoeditor.rathyatra.crop.CropImageView;
import dice.lab.photoeditor.rathyatra.utils.BitmapLoader;
import dice.lab.photoeditor.rathyatra.utils.BitmapUtils;
import dice.lab.photoeditor.rathyatra.utils.ShareConstants;
import dice.lab.photoeditor.rathyatra.utils.UriPathResolver;

import java.util.ArrayList;

/**
 * Photo editing screen. Photos become masked ShapeViews in editLayout, while text and clip-art
 * stickers go in stickerLayout. Every photo added is also recorded in the shared
 * BitmapUtils.photoList, which caps the screen at three photos and is cleared in onDestroy.
 */
@SuppressWarnings({ "ResultOfMethodCallIgnored", "deprecation" })
public class EditActivity extends RuntimePermissionsActivity implements View.OnClickListener
{
    ShapeAdapter shapeAdapter;
    FrameAdapter frameAdapter;
    // Holds the sixteen frames from maskProvider. The list is filled on the background thread in
    // LoadImageTask and is read by showFrame and FrameAdapter.
    ArrayList<Bitmap> frameBitmaps;
    FrameMaskProvider maskProvider;
    Activity activity;
    // Only read when the image first loads, so the frame at index 0 is shown first.
    int currentFrameIndex = 0;
    // currentBitmap is the photo most recently passed to addShapeView. maskedBitmap and scaledMask
    // are overwritten by every applyMask call. effectBitmap is copied from currentBitmap once and
    // then kept.
    Bitmap currentBitmap, maskedBitmap, scaledMask,effectBitmap;
    Bitmap maskedEffectBitmap;
    Uri imageUri;
    int count;
    ImageView imageFrame;
    RelativeLayout editLayout,stickerLayout;
    RecyclerView frameRecycler,shapeRecycler,effectRecycler;
    SeekBar opacitySeekBar;
    StickerTextView textSticker;
    ClipArt clipArt;
    int shapeIndex = 0;
    // Shape ids are pre-incremented and start at 1. Clip-art and text ids are post-incremented and
    // start at 0.
    int shapeIdCounter = 0;
    int clipArtIdCounter = 0;
    int textIdCounter = 0;
    // Set to -1 by a tap on the edit area, meaning nothing is selected.
    int selectedIndex = 0;
    int selectedShapeIndex = 0;
    // These flags are only ever set to true here. After one item of any kind exists,
    // clearSelections always hides controls.
    boolean hasShape = false, hasClipArt = false, hasText = false;
    // The shape and effect panels open only while this is true. This class itself only ever resets
    // it to false.
    boolean imageSelected = false;
    LinearLayout navigationMenu,shapeLayout,frameLayout,effectLayout,opacityLayout;
    LinearLayout addButton, shapeButton, frameButton, effectButton, stickerButton, textButton, confirmButton;
    ImageView backShapeButton, backFrameButton , backEffectButton;
    o effectController;
    ShapeView shapeView;


    // Shows the frame at index over the photo. An empty list leaves the frame view unchanged. A
    // bad index or a list not yet built throws, which is caught and reported as a generic error
    // message.
    void showFrame(int index)
    {
        try
        {
            if (frameBitmaps.size() != 0)
            {
                imageFrame.setImageBitmap(frameBitmaps.get(index));
            }
        }
        catch (Exception e)
        {
            MessageUtils.show(getApplicationContext(), R.string.error_went_wrong);
        }
    }


    // Binds every view once from activity_edit and routes all their clicks to onClick. It must run
    // after setContentView, because findViewById would return null before the layout is set.
    private void bindViews()
    {
        imageFrame = (ImageView) findViewById(R.id.imageFrame);
        editLayout = (RelativeLayout) findViewById(R.id.relative_edit);
        stickerLayout = (RelativeLayout)findViewById(R.id.relative_stickerview);
        frameRecycler = (RecyclerView) findViewById(R.id.recyclerViewFrame);
        shapeRecycler = (RecyclerView) findViewById(R.id.recyclerViewShape);
        effectRecycler = (RecyclerView) findViewById(R.id.recyclerViewEffect);
        navigationMenu = (LinearLayout) findViewById(R.id.layout_navigation_menu);
        shapeLayout = (LinearLayout) findViewById(R.id.layout_shape);
        frameLayout = (LinearLayout) findViewById(R.id.layout_frame);
        effectLayout = (LinearLayout) findViewById(R.id.layout_effect);
        opacityLayout = (LinearLayout) findViewById(R.id.layout_opacity_shape);
        addButton = (LinearLayout) findViewById(R.id.btn_addNAVMENU);
        shapeButton = (LinearLayout) findViewById(R.id.btn_shapeNAVMENU);
        frameButton = (LinearLayout) findViewById(R.id.btn_frameNAVMENU);
        effectButton = (LinearLayout) findViewById(R.id.btn_effectNAVMENU);
        stickerButton = (LinearLayout) findViewById(R.id.btn_stickerNAVMENU);
        textButton = (LinearLayout) findViewById(R.id.btn_textNAVMENU);
        confirmButton = (LinearLayout) findViewById(R.id.btn_confirmNAVMENU);
        backShapeButton = (ImageView)findViewById(R.id.btn_back_shape);
        backFrameButton = (ImageView) findViewById(R.id.btn_back_frame);
        backEffectButton = (ImageView) findViewById(R.id.btn_back_effect);
        opacitySeekBar = (SeekBar) findViewById(R.id.seekbar_opacity_shape);


        addButton.setOnClickListener(this);
        shapeButton.setOnClickListener(this);
        frameButton.setOnClickListener(this);
        effectButton.setOnClickListener(this);
        stickerButton.setOnClickListener(this);
        textButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        backShapeButton.setOnClickListener(this);
        backFrameButton.setOnClickListener(this);
        backEffectButton.setOnClickListener(this);
        navigationMenu.setOnClickListener(this);
        shapeLayout.setOnClickListener(this);
        frameLayout.setOnClickListener(this);
        editLayout.setOnClickListener(this);

    }

    // Hides the controls of every ShapeView, ClipArt and StickerView, but only after at least one
    // of them has been added.
    void clearSelections()
    {
        if (hasText || hasShape || hasClipArt)
        {
            hideShapeControls();
            hideClipArtControls();
            hideStickerControls();
        }
    }

    private void loadFrames()
    {
        // The list is new on each call, so all sixteen frames, indices 0 to 15, are fetched again
        // every time.
        frameBitmaps = new ArrayList<>();
        if (frameBitmaps.size() == 0)
        {
            for (int i = 0; i < 16; i++)
            {
                Bitmap frame = maskProvider.getFrame(i);
                frameBitmaps.add(frame);
            }
        }
    }
    
    // Opens the system image picker under request code 1. onActivityResult sends that result on to
    // the cropper.
    private void pickImage()
    {
        try {
            Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            pickIntent.setType("image/*");
            startActivityForResult(pickIntent, 1);
        }
        catch (Exception e) {
            e.printStackTrace();
            MessageUtils.show(getApplicationContext(), R.string.error_went_wrong);
        }
    }

    // Called through the base permissions activity once the requested permissions are granted.
    @Override
    public void onPermissionResult(int requestCode) {
        switch (requestCode){
            // requestCodeStorage is the code passed in requestGalleryPermissions. The picker opens
            // only once onPermissionResult reports that code, and a denial does nothing.
            case requestCodeStorage:
                pickImage();

                break;

        }

    }

    @Override
    public void onPermissionDenied(int requestCode) {
    }

    public void setSelectedIndex(int index)
    {
        selectedIndex = index;
    }

    @Override
    public void requestGalleryPermissions() {
        // Both storage permissions are requested together under requestCodeStorage, which
        // onPermissionResult matches.
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        checkAndRequestPermissions(permissions, requestCodeStorage);
    }

    // Walks only editLayout's direct children and skips any child that is not a ShapeView.
    public void hideShapeControls()
    {
        for (int i = 0; i < editLayout.getChildCount(); i++)
        {
            if (editLayout.getChildAt(i) instanceof ShapeView)
            {
                ((ShapeView) editLayout.getChildAt(i)).hideControls();
            }
        }
    }

    // Walks stickerLayout's direct children and skips text stickers, which hideStickerControls
    // handles.
    public void hideClipArtControls()
    {
        for (int i = 0; i < stickerLayout.getChildCount(); i++)
        {
            if (stickerLayout.getChildAt(i) instanceof ClipArt)
            {
                ((ClipArt) stickerLayout.getChildAt(i)).hideControls();
            }
        }
    }

    // Any exception during the walk is printed and the loop stops, so the remaining children keep
    // their controls.
    public void hideStickerControls()
    {
        try {
            for (int i = 0; i < stickerLayout.getChildCount(); i++) {
                if (stickerLayout.getChildAt(i) instanceof StickerView) {
                    ((StickerView) stickerLayout.getChildAt(i)).setControlItemsHidden();
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }


    public int getSelectedIndex()
    {
        return selectedIndex;
    }

    // Does nothing until a photo has been added, because currentBitmap is null before addShapeView
    // runs. LoadImageTask calls this after addShapeView and then sets effectController as the
    // effect list's adapter. With no photo, that adapter stays null.
    public void applyEffect()
    {
        try
        {
            if (currentBitmap != null)
            {
                // The copy is mutable ARGB_8888 and is made only the first time. Later calls reuse
                // it even if currentBitmap has changed.
                if (effectBitmap == null)
                {
                    effectBitmap = currentBitmap.copy(Bitmap.Config.ARGB_8888, true);
                }

                if (EffectFragment.e_3 == null) {
                    EffectFragment.c();
                }

                effectController = new o(com.lyrebirdstudio.lyrebirdlibrary.e.b,
                        new EffectApplyListener(this),
                        R.color.colorWhite,
                        R.color.colorWhite,
                        100,
                        false);

                effectController.a(new EffectProgressListener(this));
            }
        }
        catch (OutOfMemoryError memoryError)
        {
            memoryError.printStackTrace();
        }
    }

    // Request codes: 1 is the gallery pick, 2 is the text editor screen, 3 is the sticker picker,
    // and the crop library uses its own code. The crop check is a separate if rather than an
    // else-if, so it is tested after the others.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 1)
        {
            if (resultCode==RESULT_OK)
            {
                try
                {
                    // A picked photo is not added directly. It goes to the square cropper, and it
                    // arrives as a ShapeView only when the crop result comes back.
                    startCrop(this, data.getData());
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
        else if (requestCode == 2) {
            if (resultCode == RESULT_OK)
            {
                // Extras that are missing fall back to 0 or false. The text itself may be null.
                addTextSticker(
                        data.getStringExtra("TEXT"),
                        data.getIntExtra("TEXT_COLOR", 0),
                        data.getIntExtra("TEXT_TYPEFACE_POS", 0),
                        data.getIntExtra("TEXT_PATTERN_POS", 0),
                        data.getBooleanExtra("TEXT_PATTERN_ENABLED", false),
                        data.getIntExtra("TEXT_SHADER_POS", 0),
                        data.getBooleanExtra("TEXT_SHADER_ENABLED", false));
            }
        }
        else if (requestCode == 3) {
            if (resultCode == RESULT_OK) {
                addSmiley(
                        data.getStringExtra("CATAGORY_NAME"),
                        data.getIntExtra("SELECT_SMILEY_POSITION", 0));
            }
        }

        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImageView.CropResult result = CropImage.getActivityResult(data);

            if (resultCode == RESULT_OK) {
                try {
                    Uri resultUri = result.getUri();
                    // The cropped file is found by resolving the result URI's path and then
                    // decoding it again. Any failure is printed and no photo is added.
                    Bitmap changedBitmap = BitmapLoader.loadBitmap(Uri.parse(UriPathResolver.resolvePath(getApplicationContext(), resultUri.getPath())));
                    addShapeView(changedBitmap);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }


            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Toast.makeText(this, R.string.error_went_wrong,Toast.LENGTH_LONG).show();

            }
        }


    }

    // Calls finish after the default back handling, so the screen always closes.
    public void onBackPressed()
    {
        super.onBackPressed();
        finish();
    }
    
    @Override
    public void onClick(final View v)
    {
        switch (v.getId())
        {
            // A tap on empty edit space brings the menu back unless the shape or frame panel is
            // open. It also closes the opacity bar and deselects everything.
            case R.id.relative_edit:
                opacityLayout.setVisibility(View.GONE);
                if (shapeLayout.getVisibility() == View.VISIBLE || frameLayout.getVisibility() == View.VISIBLE)
                {
                    navigationMenu.setVisibility(View.GONE);
                }
                else
                {
                    navigationMenu.setVisibility(View.VISIBLE);
                }
                imageSelected = false;
                //hide all
                clearSelections();
                //resetting the selectedIndex so no sticker selected
                setSelectedIndex(-1);
                break;

            case R.id.relative_stickerview:
                hideClipArtControls();
                break;

            case R.id.btn_shapeNAVMENU:
                // A child count of 1 means editLayout holds a single view. With only that view,
                // the shape panel is refused.
                if (editLayout.getChildCount() == 1)
                {
                    Toast.makeText(getApplicationContext(),"Please Add More Shape",Toast.LENGTH_SHORT).show();
                }
                else
                {
                    if (!imageSelected)
                    {
                        Toast.makeText(getApplicationContext(),"Please Tap to Select Image",Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        navigationMenu.setVisibility(View.GONE);
                        shapeLayout.setVisibility(View.VISIBLE);
                    }

                }
                break;

            case R.id.btn_frameNAVMENU:
                navigationMenu.setVisibility(View.GONE);
                frameLayout.setVisibility(View.VISIBLE);
                break;

            case R.id.btn_effectNAVMENU:
                // Uses the same two checks as the shape panel: more than one child in editLayout,
                // and a selected image.
                if (editLayout.getChildCount() == 1)
                {
                    Toast.makeText(getApplicationContext(),"Please Add More Shape",Toast.LENGTH_SHORT).show();
                }
                else
                {
                    if (!imageSelected)
                    {
                        Toast.makeText(getApplicationContext(),"Please Tap to Select Image",Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        navigationMenu.setVisibility(View.GONE);
                        effectLayout.setVisibility(View.VISIBLE);
                    }

                }
                break;

            case R.id.btn_stickerNAVMENU:
                // The chosen category and position come back under request code 3 and are handled
                // by addSmiley.
                Intent smileyIntent = new Intent(getApplicationContext(), SmileyActivity.class);
                startActivityForResult(smileyIntent, 3);
                break;

            case R.id.btn_textNAVMENU:
                // Controls are hidden before the text screen opens. Its result comes back under
                // request code 2.
                hideShapeControls();
                hideClipArtControls();
                hideStickerControls();
                Intent textIntent = new Intent(getApplicationContext(), AddtextActivity.class);
                startActivityForResult(textIntent, 2);
                break;

            case R.id.btn_addNAVMENU:
                // The selection is reset before the photo limit is checked, so the reset happens
                // even when the add is refused.
                imageSelected = false;
                selectedShapeIndex = 0;
                // The limit counts every photoList entry, including the photo loaded at start,
                // so at most two more photos can be picked.
                if (BitmapUtils.photoList.size() == 3) {
                    MessageUtils.show(getApplicationContext(), "Sorry, you can't add more than 3 photos");
                }
                else {
                    // This does not open the picker directly. The picker opens only when
                    // onPermissionResult fires with the storage request code.
                    requestGalleryPermissions();
                }
                break;

            case R.id.btn_confirmNAVMENU:
                try {
                    // Builds a non-cancellable confirmation dialog from a custom layout. The only
                    // way out is YES or CANCEL, and each hands this activity to its own listener.
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(EditActivity.this, R.style.AlertNativeStyle);
                    LayoutInflater layoutInflaterAndroid = LayoutInflater.from(EditActivity.this);
                    View dialogLayout = layoutInflaterAndroid.inflate(R.layout.native_dialoglayout, null);
                    CheckBox delete = (CheckBox) dialogLayout.findViewById(R.id.chk_deletecreation);
                    TextView title = (TextView) dialogLayout.findViewById(R.id.txt_titleAlert);
                    TextView message = (TextView) dialogLayout.findViewById(R.id.txt_titleMessage);
                    title.setText(R.string.native_confirmationtitle);
                    message.setText(R.string.native_confirmmessage);
                    delete.setVisibility(View.GONE);

                    // One LayoutParams object is shared by all three views, giving each a 35 px
                    // left margin and 2 px top and bottom margins.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.leftMargin = 35;
                    params.topMargin = 2;
                    params.bottomMargin = 2;
                    title.setLayoutParams(params);
                    message.setLayoutParams(params);
                    delete.setLayoutParams(params);

                    dialogBuilder.setView(dialogLayout);
                    dialogBuilder.setCancelable(false);

                    dialogBuilder.setPositiveButton("YES", new EditConfirmListener(EditActivity.this));

                    dialogBuilder.setNegativeButton("CANCEL", new EditCancelListener(EditActivity.this));

                    dialogBuilder.show();
                } catch (Exception e) {e.printStackTrace();}
                break;

            case R.id.btn_back_shape:
                // Each back button scrolls its list to the start, hides its panel and shows the
                // navigation menu again.
                shapeRecycler.scrollToPosition(0);
                shapeLayout.setVisibility(View.GONE);
                navigationMenu.setVisibility(View.VISIBLE);
                break;

            case R.id.btn_back_frame:
                frameRecycler.scrollToPosition(0);
                frameLayout.setVisibility(View.GONE);
                navigationMenu.setVisibility(View.VISIBLE);
                break;

            case R.id.btn_back_effect:
                effectRecycler.scrollToPosition(0);
                effectLayout.setVisibility(View.GONE);
                navigationMenu.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
    }

    // The layout must be set before bindViews. The start photo's URI arrives as a string in the
    // FINAL_URI extra. If it is absent, Uri.parse throws, the exception is caught, and no image
    // loads.
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_edit);
        bindViews();
        Log.e("TAG", "create");
        activity = this;
        maskProvider = new FrameMaskProvider(activity);
        try
        {
            Intent intent = getIntent();
            if(intent!= null)
            {
                imageUri = Uri.parse(intent.getStringExtra("FINAL_URI"));
                // Loading runs off the main thread. The rest of onCreate only sets up the three
                // horizontal RecyclerViews, which receive their adapters later in onPostExecute.
                new LoadImageTask(imageUri).execute();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        LinearLayoutManager layoutManagerShape = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager layoutManagerFrame = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL,false);
        shapeRecycler.setLayoutManager(layoutManagerShape);
        frameRecycler.setLayoutManager(layoutManagerFrame);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        effectRecycler.setLayoutManager(layoutManager);
    }

    protected void onDestroy()
    {
        super.onDestroy();

        // Cleanup runs only when photoList is non-empty. The list is shared through BitmapUtils,
        // so clearing it lets the next edit screen start at zero for the three-photo limit.
        if (BitmapUtils.photoList.size() != 0)
        {
            BitmapUtils.photoList.clear();
            // currentBitmap and effectBitmap are set to null, so a later applyEffect would start
            // over from scratch.
            frameBitmaps.clear();
            currentBitmap = null;
            effectBitmap = null;
            imageSelected = false;
            selectedShapeIndex = 0;
        }
    }
    // Builds a new FrameAdapter on every resume. Its list is whatever frameBitmaps refers to at
    // that moment.
    protected void onResume()
    {
        super.onResume();
        try
        {
            frameAdapter = new FrameAdapter(this);

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    // Adds one photo as a ShapeView masked with the shape currently in shapeIndex. The ShapeItem
    // keeps the unmasked and masked bitmaps with that shape index and is appended to the shared
    // photoList. Shape ids are pre-incremented, so the first is 1.
    private void addShapeView(Bitmap bitmap)
    {
        // Controls are hidden before the new view is added, so only the new ShapeView can still
        // show them. The check after it hides them again whenever editLayout already has children.
        hideShapeControls();
        try
        {
            if (editLayout.getChildCount() != 0)
            {
                hideShapeControls();
            }
            currentBitmap = bitmap;
            // Uses the shape last chosen through the shape panel, or 0 by default. For example,
            // the first photo gets id 1 and makes photoList size 1, and a second photo gets id 2
            // and makes it size 2.
            Bitmap maskedBitmap = applyMask(shapeIndex,bitmap);
            shapeView = new ShapeView(getApplicationContext(), maskedBitmap, opacitySeekBar, opacityLayout,navigationMenu, shapeLayout,frameLayout,effectLayout);
            editLayout.addView(shapeView);
            shapeIdCounter++;
            shapeView.setId(shapeIdCounter);
            ShapeItem shapeItem = new ShapeItem();
            shapeItem.setImageView(shapeView.getImageView());
            shapeItem.setId(shapeIdCounter);
            shapeItem.setOriginalBitmap(bitmap);
            shapeItem.setMaskedBitmap(maskedBitmap);
            shapeItem.setShapeIndex(shapeIndex);
            shapeItem.setCurrentBitmap(currentBitmap);
            BitmapUtils.photoList.add(shapeItem);
            hasShape = true;
            clearSelections();
            // Every failure in this block, including a null masked bitmap, is printed. In that
            // case the photo is not counted.
            shapeView.setOnClickListener(new EditShapeClickListener(EditActivity.this));

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    // Cuts the photo to a shape. The mask resource at index is scaled to the photo's exact size
    // with filtering. The photo is drawn first, then the mask is drawn with DST_IN, which keeps
    // each photo pixel scaled by the mask's alpha. For example, a mask alpha of 255 keeps a pixel,
    // 0 clears it, and 128 leaves it half transparent. The index must be valid for shapeMasks. A
    // null bitmap or running out of memory returns whatever the maskedBitmap field held before.
    Bitmap applyMask(int index, Bitmap bitmap)
    {
        if(bitmap != null)
        {
            try
            {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                maskedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                scaledMask = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), ShareConstants.shapeMasks[index]), width,height, true);
                Canvas canvas = new Canvas(maskedBitmap);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                canvas.drawBitmap(bitmap, 0, 0, null);
                canvas.drawBitmap(scaledMask, 0, 0, paint);
                paint.setXfermode(null);
                paint.setStyle(Paint.Style.STROKE);
            }
            catch (OutOfMemoryError e)
            {
                e.printStackTrace();
            }
        }
        return maskedBitmap;
    }


    private void addSmiley(String catagoryName, int selectedSmileyPosition) {

        // Categories "1" to "8" each pick one drawable array. Any other name leaves integer null,
        // and unboxing it in getDrawable throws, which is caught, so nothing is added. A position
        // outside the array is caught the same way.
        Integer integer = null;
        try {
            if (catagoryName.equalsIgnoreCase("1")) {
                integer = ShareConstants.cakeSmileys[selectedSmileyPosition];

            } else if (catagoryName.equalsIgnoreCase("2")) {
                integer = ShareConstants.cartoonSmileys[selectedSmileyPosition];

            } else if (catagoryName.equalsIgnoreCase("3")) {
                integer = ShareConstants.comicSmileys[selectedSmileyPosition];

            } else if (catagoryName.equalsIgnoreCase("4")) {
                integer = ShareConstants.emojiSmileys[selectedSmileyPosition];
            } else if (catagoryName.equalsIgnoreCase("5")) {
                integer = ShareConstants.faceSmileys[selectedSmileyPosition];
            } else if (catagoryName.equalsIgnoreCase("6")) {
                integer = ShareConstants.flowerSmileys[selectedSmileyPosition];
            } else if (catagoryName.equalsIgnoreCase("7")) {
                integer = ShareConstants.glassSmileys[selectedSmileyPosition];
            } else if (catagoryName.equalsIgnoreCase("8")) {
                integer = ShareConstants.loveSmileys[selectedSmileyPosition];
            }

            addClipArt(ContextCompat.getDrawable(getApplicationContext(), integer));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    // The pattern pair carries the TEXT_PATTERN_POS and TEXT_PATTERN_ENABLED extras, the shader
    // (gradient) pair TEXT_SHADER_POS and TEXT_SHADER_ENABLED.
    private void addTextSticker(String text,int textColor,int typeFacePosition,int patternPosition,boolean isPatternEnabled,int shaderPosition,boolean isShaderEnabled) {
        // Each text sticker gets the same controls as a photo: the shared opacity bar and the
        // panels it hides or shows.
        try
        {
            textSticker = new StickerTextView(this, opacitySeekBar, opacityLayout, navigationMenu, shapeLayout, frameLayout, effectLayout);
            textSticker.settext(text);
            textSticker.settextcolor(textColor);
            // The font is loaded from the assets folder "style/" using the file name at
            // typeFacePosition. A position outside fontFiles throws, which is caught, and no
            // sticker is added.
            textSticker.settypeface(Typeface.createFromAsset(getAssets(), "style/" + BitmapUtils.fontFiles[typeFacePosition]));
            textSticker.setPatternShader(patternPosition, isPatternEnabled);

            textSticker.setColorCombinationShaderAddText(shaderPosition, isShaderEnabled);

            // Each text sticker starts as a 400x250 px box centred in stickerLayout.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(400, 250);
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            stickerLayout.addView(textSticker, params);
            // Post-increment, so the first text sticker gets id 0, the next gets 1, and so on.
            textSticker.setId(textIdCounter++);
            hasText = true;
            imageSelected = false;
            // Text and clip-art stickers set imageSelected to false, so the shape and effect
            // panels stay closed until a photo is selected again.
            clearSelections();
            textSticker.setOnClickListener(new EditClearSelectionListener(EditActivity.this));

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }


    // The crop is fixed to a 1:1 square, with guidelines shown and multi-touch off.
    // The activity's onActivityResult reads its result under request code 203; the start screen
    // crops its photos the same way.
    public static void startCrop(Activity activity, Uri uri) {
        // Static, so another activity can start the same crop flow and get the result back in its
        // own onActivityResult.
        CropImage.activity(uri)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setMultiTouchEnabled(false)
                .setFixAspectRatio(true)
                .setAspectRatio(1, 1)
                .start(activity);
    }

    // Clip art is added with default layout params, unlike text stickers, which get a fixed
    // centred size. Its id counter starts at 0.
    private void addClipArt(Drawable drawable) {
        try
        {
            clipArt = new ClipArt(EditActivity.this, drawable, opacitySeekBar, navigationMenu, opacityLayout, shapeLayout, frameLayout, effectLayout);
            stickerLayout.addView(clipArt);
            imageSelected = false;
            hasClipArt = true;
            clipArt.setId(clipArtIdCounter++);
            clearSelections();
            clipArt.setOnClickListener(new EditHideMenuListener(EditActivity.this));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }
    // Loads the starting photo. onPreExecute shows a blocking progress dialog on the UI thread.
    // doInBackground builds the frames and decodes the photo off that thread. onPostExecute builds
    // the editor on the UI thread.
    private class LoadImageTask extends AsyncTask<Object,Void,Bitmap>
{
    ProgressDialog progressDialog;
    private Uri uri;

    public LoadImageTask(Uri uri)
    {
        this.uri = uri;
    }

    /**
     * The order matters. addShapeView sets currentBitmap, which applyEffect needs, and applyEffect
     * creates effectController before it becomes the effect list's adapter. A null bitmap only
     * shows the error, and the dialog is dismissed in both cases.
     */
    protected void onPostExecute(Bitmap bitmap) {
        if(bitmap != null)
        {
            showFrame(currentFrameIndex);
            addShapeView(bitmap);
            if (frameBitmaps.size() != 0)
            {
                frameAdapter = new FrameAdapter(EditActivity.this);
                frameRecycler.setAdapter(frameAdapter);
            }

            if (ShareConstants.shapeMasks.length > 0)
            {
                shapeAdapter = new ShapeAdapter(getApplicationContext(), ShareConstants.shapeMasks);
                shapeRecycler.setAdapter(shapeAdapter);
            }
            applyEffect();
            effectRecycler.setAdapter(effectController);
        }
        else
        {
            MessageUtils.show(getApplicationContext(), R.string.error_went_wrong);
        }
        if (progressDialog != null)
        {
            progressDialog.dismiss();
        }

    }

    protected void onPreExecute()
    {
        super.onPreExecute();
        progressDialog = new ProgressDialog(EditActivity.this);
        progressDialog.setMessage("Please wait while loading image...");
        progressDialog.show();
        // Neither the back key nor a touch outside the dialog can dismiss it, so it stays until
        // onPostExecute dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected Bitmap doInBackground(Object... params) {
        Bitmap originalImageBitmap = null;

        try
        {
            loadFrames();
            originalImageBitmap = BitmapLoader.loadBitmap(Uri.parse(UriPathResolver.resolvePath(getApplicationContext(), uri.getPath())));

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return originalImageBitmap;
    }
}


    // Lists frame thumbnails. It holds the frameBitmaps list that existed when it was built, so
    // later growth of that same list shows up here, but a newly assigned list does not.
    public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameViewHolder>
    {
        Context context;
        EditActivity activity = EditActivity.this;
        ArrayList<Bitmap> frames;
        public FrameAdapter(Context context)
        {
            this.context = context;
            this.frames = frameBitmaps;
        }
        @Override
        public void onBindViewHolder(FrameViewHolder holder, int position)
        {
            // A new 250x100 thumbnail, unfiltered, is made on every bind. The position given to
            // the click listener is the frame index.
            Bitmap bitmap = Bitmap.createScaledBitmap(frames.get(position), 250, 100, false);
            holder.imageView.setImageBitmap(bitmap);
            holder.itemView.setOnClickListener(new FrameClickListener(this,position));
        }

        @Override
        public FrameAdapter.FrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_frame_row, parent, false);
            FrameViewHolder viewHolder = new FrameViewHolder(v);
            return viewHolder;

        }

        @Override
        public int getItemCount()
        {
            return frames.size();
        }

        public class FrameViewHolder extends RecyclerView.ViewHolder
    {
        ImageView imageView;

       public FrameViewHolder(View itemView)
       {
           super(itemView);
           imageView = (ImageView) itemView.findViewById(R.id.gallery_frame_imageview);
       }
    }
  }

    // The item count comes from shapes, but bind reads shapeThumbnails, so shapeThumbnails needs
    // at least as many entries as shapes.
    public class ShapeAdapter extends RecyclerView.Adapter<ShapeAdapter.ShapeViewHolder>
    {
        private Integer[] shapes;
        private Context context;
        EditActivity activity = EditActivity.this;
        public ShapeAdapter(Context context, Integer[] shapes)
        {
            this.context = context;
            this.shapes = shapes;
        }

        @Override
        public void onBindViewHolder(final ShapeViewHolder holder, int position) {

            // Glide loads and centre-crops the thumbnail into the cell, off the main thread.
            Glide.with(this.context).load(ShareConstants.shapeThumbnails[position]).centerCrop().into(holder.imageView);
            // The listener gets the holder rather than a fixed position, so it can read the
            // holder's current position when clicked.
            holder.itemView.setOnClickListener(new ShapeRefreshListener(this,holder));
        }

        @Override
        public ShapeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_shape_row, parent, false);
            ShapeViewHolder viewHolder = new ShapeViewHolder(v);

            return viewHolder;

        }

        @Override
        public int getItemCount() {
            return shapes.length;
        }

        class ShapeViewHolder extends RecyclerView.ViewHolder
        {
            ImageView imageView;

            ShapeViewHolder(View itemView)
            {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(R.id.gallery_shape_imageview);
            }
        }


    }


}
