/*
 * A text view that, when inflated with XML attributes, switches to a bundled font and underlines
 * all of its text. When built in code with only a context, it keeps the default typeface and plain
 * text.
 */
package dice.lab.photoeditor.rathyatra.MitUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import app.config.R;

public class UnderlineTextView extends TextView {


    public UnderlineTextView(Context context) {
        super(context);
        applyAttributes(null);
    }

    public UnderlineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    public UnderlineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs);
    }

    private void applyAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MyTextView);
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Typo Quik Bold_Demo.otf"));
            // Only the text present at construction is underlined; text set later through setText
            // is not wrapped in the span.
            underline();
            typedArray.recycle();
        }
    }
    private void underline() {
        // Copies the current text along with any spans it already has, then adds one underline
        // running from 0 to the full length.
        SpannableString mNewText = new SpannableString(getText());
        mNewText.setSpan(new UnderlineSpan(), 0, mNewText.length(), 0);
        setText(mNewText);
    }

}
