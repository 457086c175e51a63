/*
 * A text view that switches to a bundled font asset whenever it is built with XML attributes, as
 * when inflated from a layout. When built in code with only a context, it keeps the default
 * typeface.
 */
package dice.lab.photoeditor.rathyatra.MitUtils.AdsGridServiceUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import app.config.R;

public class AdsTextFont extends AppCompatTextView {

    public AdsTextFont(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs);
    }

    private void applyAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MyMainTextView);
            // The asset is read again for every view built; if the file is missing,
            // createFromAsset throws a RuntimeException.
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Typo Quik Bold_Demo.otf"));
            typedArray.recycle();
        }
    }

    public AdsTextFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    public AdsTextFont(Context context) {
        super(context);
        applyAttributes(null);
    }
}
