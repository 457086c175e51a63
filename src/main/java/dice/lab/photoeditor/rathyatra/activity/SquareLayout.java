/*
 * RelativeLayout that is measured as a square, with its side taken from the width the parent
 * offers.
 */
package dice.lab.photoeditor.rathyatra.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareLayout extends RelativeLayout {
    public SquareLayout(Context context) {
        super(context);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // The width spec is used for both dimensions to keep the layout square
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: with an exact width of 300 px, the height is also measured as exactly 300 px,
        // whatever height spec was passed in.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
