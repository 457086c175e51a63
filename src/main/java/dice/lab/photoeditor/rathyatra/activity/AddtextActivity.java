/*
 * Hosts a screen where the user types a caption, previews it in a TextView and picks a font, a
 * solid colour, a gradient or a pattern for it, then hands those choices back to the calling
 * activity. onCreate binds the views, requests an ad when a network is present, and fills three
 * horizontal strips: fonts from fontFiles, solid swatches from ColorUtils, and pattern thumbnails
 * from the shared shapeList, which loadPatternList must fill before populatePatternView reads it.
 * onClick switches which strip or panel is visible and applies gradients. Clicks on fonts,
 * patterns and swatches go to listener objects built with this activity, plus an index for fonts
 * and patterns. The choices live in fields that the done button packs into the result Intent.
 */
package dice.lab.photoeditor.rathyatra.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import dice.lab.photoeditor.rathyatra.R;
import dice.lab.photoeditor.rathyatra.ShapeUtils.ShapeItem;
import dice.lab.photoeditor.rathyatra.utils.ColorUtils;

import static dice.lab.photoeditor.rathyatra.utils.BitmapUtils.decodeSampledResource;
import static dice.lab.photoeditor.rathyatra.utils.BitmapUtils.fontFiles;
import static dice.lab.photoeditor.rathyatra.utils.BitmapUtils.shapeList;

/**
 * Acts as the single click listener for every fixed button in the layout; onClick tells them apart
 * only by view id, so each button needs a distinct id in activity_addtext.
 */
public class AddtextActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Reassigned each time the add-text dialog is built, so it points at the field of the latest
     * dialog and stays null until the first dialog is shown.
     */
    EditText editText;
    String sampleText = "hello";
    /**
     * Toolbar buttons that open and close the strips, plus fourteen gradient buttons; onClick maps
     * each gradient button to one shaderPosition from 0 to 13, in the order they are listed here.
     */
    ImageView addNewTextButton, setStyleButton, setColorButton, setPatternButton, backButton, doneButton,
            backColorPlatterButton, multiColorSelectButton, backMultiColorPlatterButton, rainbowColorButton,
            yellowOrangeColorButton, redBlueColorButton, orangePinkColorButton, tealGreyColorButton, cyanBlueColorButton,
            yellowGreenColorButton, ltBlueGreenColorButton, darkOrangeBlueGreyColorButton, darkOrangePurpleColorButton,
            tealPinkColorButton, purpleOrangeColorButton, tealLightBlueColorButton, cyanLightGreenColorButton;
    /**
     * Shows the caption with its current font, colour or shader; its text is what the done button
     * returns as TEXT.
     */
    TextView previewText;
    /**
     * patternScrollView and styleScrollView are shown and hidden directly in onClick;
     * colorScrollView receives the solid swatches and is never toggled here.
     */
    HorizontalScrollView patternScrollView, colorScrollView, styleScrollView;
    /**
     * Two panels that the multi-colour select button and the multi-colour back button swap
     * between; those two buttons only ever show one at a time.
     */
    LinearLayout colorPlatter, multiColorPlatter;
    /**
     * Returned by the done button and all starting at 0, so with no pick TEXT_COLOR is 0, which as
     * an ARGB int is fully transparent. Package-private, so other classes in this package can read
     * or set them.
     */
    int textColor, typefacePosition, patternPosition;
    /**
     * Tell the receiver whether shaderPosition and patternPosition apply; the positions keep their
     * last value even when a flag is false.
     */
    boolean shaderEnabled = false, patternEnabled = false;
    /**
     * Index passed to gradientShader, from 0 to 13; 0 also stands when no gradient was ever
     * picked, so only shaderEnabled says whether it counts.
     */
    int shaderPosition = 0;
    /**
     * The same object as this, stored in onCreate.
     */
    Activity activity;
    AdView adView;

    /**
     * Order matters: setContentView must run before bindViews, and bindViews before adView is
     * used, or findViewById returns null and loadAd or setAdListener throws outside any try.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Hides the status bar; set before the content view is attached.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_addtext);

        //bind views
        bindViews();
        activity = this;
        // The ad is requested only when a network is active or connecting; the listener is
        // attached either way.
        if (isNetworkAvailable()) {
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            adView.loadAd(adRequest);
        }

        adView.setAdListener(new AddtextAdListener(this));
        //populate style view
        populateStyleView();
        //populate color view
        populateColorView();
        //load pattern drawable list
        loadPatternList();
        //populate pattern view
        populatePatternView();
        //set default font as preview text font from assets/style folder
        previewText.setTypeface(Typeface.createFromAsset(getAssets(), "style/" + fontFiles[0]));
    }

    /**
     * Builds one 100 by 100 pixel thumbnail per entry of shapeList, decoding each drawable with a
     * 90 by 90 request, and hands index i to PatternClickListener, so the thumbnail at strip
     * position i stands for shapeList entry i.
     */
    private void populatePatternView() {
        try {
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.HORIZONTAL);

            for (int i = 0; i < shapeList.size(); i++) {

                ImageView image = new ImageView(this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setImageBitmap(decodeSampledResource(getResources(), shapeList.get(i).getDrawableId(), 90, 90));
                layout.addView(image);
                image.setLayoutParams(new LinearLayout.LayoutParams(100, 100));
                image.setOnClickListener(new PatternClickListener(this, i));
            }
            // The row joins the strip only after the loop, so an exception on any entry leaves the
            // pattern strip empty rather than partly filled.
            patternScrollView.addView(layout);

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * shapeList is static and outlives this activity; the isEmpty check fills it once per process
     * so a second launch does not append 52 duplicates. Entry k holds pattern k+1, so index 0 is
     * pattern1 and index 51 is pattern52.
     */
    private void loadPatternList() {
        try {
            if (shapeList.isEmpty()) {
                shapeList.add(new ShapeItem(R.drawable.pattern1));
                shapeList.add(new ShapeItem(R.drawable.pattern2));
                shapeList.add(new ShapeItem(R.drawable.pattern3));
                shapeList.add(new ShapeItem(R.drawable.pattern4));
                shapeList.add(new ShapeItem(R.drawable.pattern5));
                shapeList.add(new ShapeItem(R.drawable.pattern6));
                shapeList.add(new ShapeItem(R.drawable.pattern7));
                shapeList.add(new ShapeItem(R.drawable.pattern8));
                shapeList.add(new ShapeItem(R.drawable.pattern9));
                shapeList.add(new ShapeItem(R.drawable.pattern10));
                shapeList.add(new ShapeItem(R.drawable.pattern11));
                shapeList.add(new ShapeItem(R.drawable.pattern12));
                shapeList.add(new ShapeItem(R.drawable.pattern13));
                shapeList.add(new ShapeItem(R.drawable.pattern14));
                shapeList.add(new ShapeItem(R.drawable.pattern15));
                shapeList.add(new ShapeItem(R.drawable.pattern16));
                shapeList.add(new ShapeItem(R.drawable.pattern17));
                shapeList.add(new ShapeItem(R.drawable.pattern18));
                shapeList.add(new ShapeItem(R.drawable.pattern19));
                shapeList.add(new ShapeItem(R.drawable.pattern20));
                shapeList.add(new ShapeItem(R.drawable.pattern21));
                shapeList.add(new ShapeItem(R.drawable.pattern22));
                shapeList.add(new ShapeItem(R.drawable.pattern23));
                shapeList.add(new ShapeItem(R.drawable.pattern24));
                shapeList.add(new ShapeItem(R.drawable.pattern25));
                shapeList.add(new ShapeItem(R.drawable.pattern26));
                shapeList.add(new ShapeItem(R.drawable.pattern27));
                shapeList.add(new ShapeItem(R.drawable.pattern28));
                shapeList.add(new ShapeItem(R.drawable.pattern29));
                shapeList.add(new ShapeItem(R.drawable.pattern30));
                shapeList.add(new ShapeItem(R.drawable.pattern31));
                shapeList.add(new ShapeItem(R.drawable.pattern32));
                shapeList.add(new ShapeItem(R.drawable.pattern33));
                shapeList.add(new ShapeItem(R.drawable.pattern34));
                shapeList.add(new ShapeItem(R.drawable.pattern35));
                shapeList.add(new ShapeItem(R.drawable.pattern36));
                shapeList.add(new ShapeItem(R.drawable.pattern37));
                shapeList.add(new ShapeItem(R.drawable.pattern38));
                shapeList.add(new ShapeItem(R.drawable.pattern39));
                shapeList.add(new ShapeItem(R.drawable.pattern40));
                shapeList.add(new ShapeItem(R.drawable.pattern41));
                shapeList.add(new ShapeItem(R.drawable.pattern42));
                shapeList.add(new ShapeItem(R.drawable.pattern43));
                shapeList.add(new ShapeItem(R.drawable.pattern44));
                shapeList.add(new ShapeItem(R.drawable.pattern45));
                shapeList.add(new ShapeItem(R.drawable.pattern46));
                shapeList.add(new ShapeItem(R.drawable.pattern47));
                shapeList.add(new ShapeItem(R.drawable.pattern48));
                shapeList.add(new ShapeItem(R.drawable.pattern49));
                shapeList.add(new ShapeItem(R.drawable.pattern50));
                shapeList.add(new ShapeItem(R.drawable.pattern51));
                shapeList.add(new ShapeItem(R.drawable.pattern52));


            }


        } catch (Exception e) {
            e.printStackTrace();

        }


    }

    /**
     * Builds and shows a dialog with one text field; OK goes to TextInputOkListener and CANCEL to
     * DismissListener, both given this activity. show returns at once, so this method ends before
     * the user types anything.
     */
    final void showAddTextDialog() {
        try {

            // Inflated with a null parent because the dialog supplies the container; layout
            // parameters on the XML root are therefore not applied.
            final View view = LayoutInflater.from(this).inflate(R.layout
                    .addtext_edittext, null);
            AlertDialog.Builder builder = new AlertDialog.Builder
                    (this, R.style.AlertNativeStyle);
            builder.setTitle("Add New Text");
            builder.setView(view);

            // Kept in the field rather than a local so it stays reachable after this method
            // returns.
            editText = (EditText) view.findViewById(R.id.edt_addtext);
            editText.requestFocus();
            editText.setHint("Enter Text");
            editText.setTextColor(Color.parseColor("#4d6571"));

            builder.setPositiveButton("OK", new TextInputOkListener(this));

            builder.setNegativeButton("CANCEL", new DismissListener(this));
            builder.create().show();

        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * A non-empty string replaces the preview text; an empty string re-sets the text already
     * shown, so this method never blanks the preview. A null argument throws on equals, the catch
     * prints it, and the text stays as it was.
     */
    void setPreviewText(String text) {

        try {

            if (!text.equals("")) {
                previewText.setText(text);
            } else {
                String str = previewText.getText().toString();
                previewText.setText(str);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds one sample label per entry in fontFiles, each drawn in its own font from assets/style,
     * and gives FontClickListener the index i, so label i stands for fontFiles[i].
     */
    private void populateStyleView() {
        try {

            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.CENTER);

            for (int i = 0; i < fontFiles.length; i++) {

                final TextView makestyle = new TextView(this);
                layout.addView(makestyle);
                makestyle.setText("Style");
                makestyle.setTextColor(Color.BLACK);
                makestyle.setTextSize(24);
                makestyle.setTypeface(Typeface.createFromAsset(getAssets(), "style/" + fontFiles[i]));
                makestyle.setPadding(20, 8, 20, 8);
                // Sets the background of the whole row, not of the label, so repeating it on each
                // pass gives the same result as once.
                layout.setBackgroundColor(Color.parseColor("#bcbcbc"));
                makestyle.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                        , ViewGroup.LayoutParams.WRAP_CONTENT));
                makestyle.setOnClickListener(new FontClickListener(this, i));
            }

            // As with the pattern strip, an exception inside the loop skips this addView and
            // leaves the font strip empty.
            styleScrollView.addView(layout);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Looks up every fixed view and routes its clicks to onClick; an id missing from
     * activity_addtext yields null and the matching setOnClickListener throws, ending onCreate.
     */
    private void bindViews() {
        backButton = (ImageView) findViewById(R.id.btn_back);
        doneButton = (ImageView) findViewById(R.id.btn_done);

        adView = (AdView) findViewById(R.id.adView);
        colorPlatter = (LinearLayout) findViewById(R.id.layout_colorplatteADDTEXT);
        multiColorPlatter = (LinearLayout) findViewById(R.id.layout_multicolorplatteADDTEXT);
        backColorPlatterButton = (ImageView) findViewById(R.id.btn_backcolorplatterADDTEXT);
        backMultiColorPlatterButton = (ImageView) findViewById(R.id.btn_backmulticolorplatterADDTEXT);
        multiColorSelectButton = (ImageView) findViewById(R.id.btn_multicolorcolorselectADDTEXT);
        rainbowColorButton = (ImageView) findViewById(R.id.btn_rainbowcolorADDTEXT);
        yellowOrangeColorButton = (ImageView) findViewById(R.id.btn_yelloworangecolorADDTEXT);
        redBlueColorButton = (ImageView) findViewById(R.id.btn_redbluecolorADDTEXT);
        orangePinkColorButton = (ImageView) findViewById(R.id.btn_orangepinkcolorADDTEXT);
        tealGreyColorButton = (ImageView) findViewById(R.id.btn_tealgreycolorADDTEXT);
        cyanBlueColorButton = (ImageView) findViewById(R.id.btn_cyanbluecolorADDTEXT);
        yellowGreenColorButton = (ImageView) findViewById(R.id.btn_yellowgreencolorADDTEXT);
        ltBlueGreenColorButton = (ImageView) findViewById(R.id.btn_ltbluegreencolorADDTEXT);
        darkOrangeBlueGreyColorButton = (ImageView) findViewById(R.id.btn_dporangebluegreycolorADDTEXT);
        darkOrangePurpleColorButton = (ImageView) findViewById(R.id.btn_dporangepurplecolorADDTEXT);
        tealPinkColorButton = (ImageView) findViewById(R.id.btn_tealpinkcolorADDTEXT);
        purpleOrangeColorButton = (ImageView) findViewById(R.id.btn_purpleorangecolorADDTEXT);
        tealLightBlueColorButton = (ImageView) findViewById(R.id.btn_teallightbluecolorADDTEXT);
        cyanLightGreenColorButton = (ImageView) findViewById(R.id.btn_cyanlightgreencolorADDTEXT);

        backButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        rainbowColorButton.setOnClickListener(this);
        yellowOrangeColorButton.setOnClickListener(this);
        redBlueColorButton.setOnClickListener(this);
        orangePinkColorButton.setOnClickListener(this);
        tealGreyColorButton.setOnClickListener(this);
        cyanBlueColorButton.setOnClickListener(this);
        yellowGreenColorButton.setOnClickListener(this);
        ltBlueGreenColorButton.setOnClickListener(this);
        darkOrangeBlueGreyColorButton.setOnClickListener(this);
        darkOrangePurpleColorButton.setOnClickListener(this);
        tealPinkColorButton.setOnClickListener(this);
        purpleOrangeColorButton.setOnClickListener(this);
        tealLightBlueColorButton.setOnClickListener(this);
        cyanLightGreenColorButton.setOnClickListener(this);

        addNewTextButton = (ImageView) findViewById(R.id.btn_addnewtext);
        setStyleButton = (ImageView) findViewById(R.id.btn_setstyletext);
        setColorButton = (ImageView) findViewById(R.id.btn_setcolortext);
        setPatternButton = (ImageView) findViewById(R.id.btn_setpatterntext);
        previewText = (TextView) findViewById(R.id.txt_previewtext);
        patternScrollView = (HorizontalScrollView) findViewById(R.id.hscrollview_pattern);
        colorScrollView = (HorizontalScrollView) findViewById(R.id.hscrollview_color);
        styleScrollView = (HorizontalScrollView) findViewById(R.id.hscrollview_style);


        addNewTextButton.setOnClickListener(this);
        setStyleButton.setOnClickListener(this);
        setColorButton.setOnClickListener(this);
        setPatternButton.setOnClickListener(this);
        backColorPlatterButton.setOnClickListener(this);
        backMultiColorPlatterButton.setOnClickListener(this);
        multiColorSelectButton.setOnClickListener(this);
    }

    /**
     * Adds one swatch per colour from ColorUtils.solidColors(), with the colour int kept as the
     * view's tag and the index as its id. Each swatch gets its own SolidColorClickListener given
     * only the activity, so the colour is reachable from the clicked view's tag or id. An empty
     * list adds nothing.
     */
    private void populateColorView() {
        try {

            if (!ColorUtils.solidColors().isEmpty()) {
                LinearLayout layout = new LinearLayout(this);
                layout.setOrientation(LinearLayout.HORIZONTAL);
                for (int i = 0; i < ColorUtils.solidColors().size(); i++) {

                    ImageView image = new ImageView(this);
                    image.setId(i);
                    image.setTag(ColorUtils.solidColors().get(i));
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    image.setImageResource(R.drawable.img_color);
                    // MULTIPLY tints the drawable with the swatch colour while keeping its
                    // shading, e.g. a white pixel of img_color comes out exactly as the swatch
                    // colour.
                    image.setColorFilter(new PorterDuffColorFilter(ColorUtils.solidColors().get(i), PorterDuff.Mode.MULTIPLY));
                    layout.addView(image);
                    image.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                    image.setOnClickListener(new SolidColorClickListener(this));
                }
                colorScrollView.addView(layout);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    /**
     * Ids not listed below fall through without any action.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_addnewtext:
                showAddTextDialog();
                break;

            case R.id.btn_back:
                finish();
                break;

            // Toggles the font strip; opening it closes the pattern strip and both colour panels,
            // and closing it hides all four.
            case R.id.btn_setstyletext:
                if (styleScrollView.getVisibility() == View.GONE) {
                    patternScrollView.setVisibility(View.GONE);
                    colorPlatter.setVisibility(View.GONE);
                    multiColorPlatter.setVisibility(View.GONE);
                    styleScrollView.setVisibility(View.VISIBLE);
                } else {
                    styleScrollView.setVisibility(View.GONE);
                    colorPlatter.setVisibility(View.GONE);
                    multiColorPlatter.setVisibility(View.GONE);
                    patternScrollView.setVisibility(View.GONE);
                }
                break;

            // Toggles the solid colour panel and closes the font and pattern strips;
            // multiColorPlatter is left as it is in both branches.
            case R.id.btn_setcolortext:

                if (colorPlatter.getVisibility() == View.GONE) {
                    colorPlatter.setVisibility(View.VISIBLE);
                    patternScrollView.setVisibility(View.GONE);
                    styleScrollView.setVisibility(View.GONE);
                } else {
                    colorPlatter.setVisibility(View.GONE);
                    patternScrollView.setVisibility(View.GONE);
                    styleScrollView.setVisibility(View.GONE);
                }
                break;

            case R.id.btn_setpatterntext:
                if (patternScrollView.getVisibility() == View.GONE) {
                    patternScrollView.setVisibility(View.VISIBLE);
                    colorPlatter.setVisibility(View.GONE);
                    multiColorPlatter.setVisibility(View.GONE);
                    styleScrollView.setVisibility(View.GONE);
                } else {
                    patternScrollView.setVisibility(View.GONE);
                    colorPlatter.setVisibility(View.GONE);
                    multiColorPlatter.setVisibility(View.GONE);
                    styleScrollView.setVisibility(View.GONE);
                }
                break;

            // Hides only the solid panel; every other strip and panel keeps its state.
            case R.id.btn_backcolorplatterADDTEXT:
                colorPlatter.setVisibility(View.GONE);
                break;

            // Returns from the gradient panel to the solid panel, and only when the gradient panel
            // is open.
            case R.id.btn_backmulticolorplatterADDTEXT:
                if (multiColorPlatter.getVisibility() == View.VISIBLE) {
                    multiColorPlatter.setVisibility(View.GONE);
                    colorPlatter.setVisibility(View.VISIBLE);
                }
                break;

            // Swaps the solid panel for the gradient panel; a press while the solid panel is
            // hidden does nothing.
            case R.id.btn_multicolorcolorselectADDTEXT:
                if (colorPlatter.getVisibility() == View.VISIBLE) {
                    colorPlatter.setVisibility(View.GONE);
                    multiColorPlatter.setVisibility(View.VISIBLE);
                }

                break;

            // In every gradient case shaderPosition and the argument carry the same number, so the
            // returned TEXT_SHADER_POS names the gradient on screen, e.g. the yellow-orange button
            // stores 1 and paints gradient 1.
            case R.id.btn_rainbowcolorADDTEXT:
                shaderEnabled = true;
                shaderPosition = 0;
                applyGradientShader(0);
                break;

            case R.id.btn_yelloworangecolorADDTEXT:
                shaderEnabled = true;
                shaderPosition = 1;
                applyGradientShader(1);
                break;

            case R.id.btn_redbluecolorADDTEXT:
                shaderEnabled = true;
                shaderPosition = 2;
                applyGradientShader(2);
                break;

            case R.id.btn_orangepinkcolorADDTEXT:
                shaderEnabled = true;
                shaderPosition = 3;
                applyGradientShader(3);
                break;

            case R.id.btn_tealgreycolorADDTEXT:
                shaderEnabled = true;
                shaderPosition = 4;
                applyGradientShader(4);
                break;

            case R.id.btn_cyanbluecolorADDTEXT:
                shaderEnabled = true;
                shaderPosition = 5;
                applyGradientShader(5);
                break;

            case R.id.btn_yellowgreencolorADDTEXT:
                shaderEnabled = true;
                shaderPosition = 6;
                applyGradientShader(6);
                break;

            case R.id.btn_ltbluegreencolorADDTEXT:
                shaderEnabled = true;
                shaderPosition = 7;
                applyGradientShader(7);
                break;

            case R.id.btn_dporangebluegreycolorADDTEXT:
                shaderEnabled = true;
                shaderPosition = 8;
                applyGradientShader(8);
                break;

            case R.id.btn_dporangepurplecolorADDTEXT:
                shaderEnabled = true;
                shaderPosition = 9;
                applyGradientShader(9);
                break;

            case R.id.btn_tealpinkcolorADDTEXT:
                shaderEnabled = true;
                shaderPosition = 10;
                applyGradientShader(10);
                break;

            case R.id.btn_purpleorangecolorADDTEXT:
                shaderEnabled = true;
                shaderPosition = 11;
                applyGradientShader(11);
                break;

            case R.id.btn_teallightbluecolorADDTEXT:
                shaderEnabled = true;
                shaderPosition = 12;
                applyGradientShader(12);
                break;

            case R.id.btn_cyanlightgreencolorADDTEXT:
                shaderEnabled = true;
                shaderPosition = 13;
                applyGradientShader(13);
                break;


            // Closes the screen with RESULT_OK and seven extras; the keys are plain strings, so
            // any code reading them must use the same spellings.
            case R.id.btn_done:
                Intent done = new Intent();
                // Taken from the preview, not the dialog field, so it is whatever setPreviewText
                // last kept, or the layout's initial text if nothing was entered.
                done.putExtra("TEXT", previewText.getText().toString());
                done.putExtra("TEXT_COLOR", textColor);
                done.putExtra("TEXT_TYPEFACE_POS", typefacePosition);
                done.putExtra("TEXT_PATTERN_POS", patternPosition);
                done.putExtra("TEXT_PATTERN_ENABLED", patternEnabled);
                done.putExtra("TEXT_SHADER_POS", shaderPosition);
                done.putExtra("TEXT_SHADER_ENABLED", shaderEnabled);
                setResult(RESULT_OK, done);
                finish();
                break;
        }
    }

    /**
     * Applies a solid color picked in the palette (SolidColorClickListener). It clears any shader
     * and both flags whenever either flag was set.
     */
    final void setPlainTextColor(int color) {
        // Both branches set the same colour; they differ only in clearing the shader and resetting
        // the two flags.
        try {
            if (!shaderEnabled && !patternEnabled) {

                previewText.setTextColor(color);
                // textColor mirrors the colour now shown, so the done button returns it as
                // TEXT_COLOR.
                textColor = color;

            } else {
                // A Paint with a shader draws the shader in place of its colour's RGB, so the
                // gradient must be removed before the new colour can show.
                previewText.getPaint().setShader(null);
                previewText.setTextColor(color);
                textColor = color;
                shaderEnabled = false;
                patternEnabled = false;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when an active network exists and is connected or connecting; with no
     * active network getActiveNetworkInfo returns null and the result is false. It reports link
     * state, not whether any server can be reached.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        boolean isAvailable = false;
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            isAvailable = true;
        }
        return isAvailable;
    }

    /**
     * Builds a vertical gradient from the color set at colorPos. These indices must match the
     * shaderPosition values set in onClick; the caller of this activity receives the same number as
     * TEXT_SHADER_POS, and StickerTextView draws the text sticker with this gradient too.
     */
    public static Shader gradientShader(int colorPos) {
        // This stays empty when colorPos is outside 0–13. LinearGradient needs at least two
        // colors, so it then throws.
        int[] color = new int[0];
        if (colorPos == 0) {
            color = ColorUtils.rainbowColors();
        } else if (colorPos == 1) {
            color = ColorUtils.yellowOrangeColors();
        } else if (colorPos == 2) {
            color = ColorUtils.redBlueColors();
        } else if (colorPos == 3) {
            color = ColorUtils.orangePinkColors();
        } else if (colorPos == 4) {
            color = ColorUtils.tealGreyColors();
        } else if (colorPos == 5) {
            color = ColorUtils.cyanBlueColors();
        } else if (colorPos == 6) {
            color = ColorUtils.yellowGreenColors();
        } else if (colorPos == 7) {
            color = ColorUtils.lightBlueGreenColors();
        } else if (colorPos == 8) {
            color = ColorUtils.deepOrangeBlueGreyColors();
        } else if (colorPos == 9) {
            color = ColorUtils.deepOrangePurpleColors();
        } else if (colorPos == 10) {
            color = ColorUtils.tealPinkColors();
        } else if (colorPos == 11) {
            color = ColorUtils.purpleOrangeColors();
        } else if (colorPos == 12) {
            color = ColorUtils.tealLightBlueColors();
        } else if (colorPos == 13) {
            color = ColorUtils.cyanLightGreenColors();
        }

        // Runs from y=0 to y=150 with x fixed, so colours change top to bottom only; null
        // positions spread them evenly, and MIRROR repeats the band reversed past the ends, e.g.
        // the last colour at y=150 and the first again at y=300.
        Shader linear = new LinearGradient(0, 0, 0, 150, color,
                null, Shader.TileMode.MIRROR);
        Matrix matrix = new Matrix();
        // The rotation turns the shader about its own origin at (0,0), not about the centre of the
        // text.
        matrix.setRotate(180);
        linear.setLocalMatrix(matrix);
        return linear;
    }

    /**
     * Paints the preview text with the gradient at colorPos. It does nothing unless shaderEnabled
     * is already true, so callers set the flag first. A colorPos outside 0–13 throws in
     * gradientShader, the catch below swallows it, and the preview keeps its current paint.
     */
    public void applyGradientShader(int colorPos) {
        try {
            if (shaderEnabled) {
                Shader linear = gradientShader(colorPos);
                // Switches the preview to a software layer, using its own paint as the layer
                // paint, before the shader is set.
                previewText.setLayerType(View.LAYER_TYPE_SOFTWARE, previewText.getPaint());
                String text = previewText.getText().toString();
                // Passes the current text through setPreviewText, which leaves it unchanged since
                // it is not replaced with an empty string.
                setPreviewText(text);
                // Set on the TextView's own paint, so it stays until something sets the paint's
                // shader again, as setPlainTextColor does with null.
                previewText.getPaint().setShader(linear);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Leaves without calling setResult, so the caller gets the default RESULT_CANCELED and no
     * extras, the same as the back button handled in onClick.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
