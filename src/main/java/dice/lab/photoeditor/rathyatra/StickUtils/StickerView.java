/*
 * Base FrameLayout for movable items, driven by the touch sequence. ACTION_DOWN records the start
 * point and calls showControlItems, which hides the four other panels, shows the opacity panel and
 * rebinds the shared seek bar to this item. ACTION_MOVE shifts the view by the finger's movement,
 * and ACTION_UP fires performClick when the finger stayed within touch slop. Each item keeps its
 * own opacity, so selecting another item restores that item's value on the seek bar. dispatchDraw
 * adds the border while controlsShown is true.
 */
package dice.lab.photoeditor.rathyatra.StickUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Base of the items placed on the edit screen (photos, text and clip art). Touching an item shows
 * its controls (a border) and the opacity panel, whose seek bar (0-255) then sets this item's
 * alpha; dragging moves the item; a touch that does not move is a click.
 */
public class StickerView extends FrameLayout {
    /**
     * Shared by every item, and only the item whose controls were shown last has its listener
     * attached.
     */
    private final SeekBar seekBar;
    private final LinearLayout opacityLayout, navigationMenu, shapeLayout, frameLayout, effectLayout;
    private final Paint borderPaint = new Paint();
    private boolean controlsShown;
    /**
     * Last alpha the seek bar gave this item, from 0 to 255. It starts fully opaque and is pushed
     * back into the seek bar on each selection.
     */
    private int opacity = 255;
    /**
     * Raw screen coordinates: downX and downY mark where the touch began, for the tap test, while
     * lastX and lastY hold the previous event, for per-move deltas.
     */
    private float downX, downY, lastX, lastY;

    public StickerView(Context context, SeekBar seekBar, LinearLayout opacityLayout, LinearLayout navigationMenu,
                       LinearLayout shapeLayout, LinearLayout frameLayout, LinearLayout effectLayout) {
        super(context);
        this.seekBar = seekBar;
        this.opacityLayout = opacityLayout;
        this.navigationMenu = navigationMenu;
        this.shapeLayout = shapeLayout;
        this.frameLayout = frameLayout;
        this.effectLayout = effectLayout;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(4);
        borderPaint.setColor(Color.WHITE);
    }

    public void setControlItemsHidden() {
        controlsShown = false;
        invalidate();
    }

    public void hideControls() {
        setControlItemsHidden();
    }

    /**
     * Shows the border and the opacity panel in place of the other panels, with the seek bar bound
     * to this item.
     */
    void showControlItems() {
        controlsShown = true;
        navigationMenu.setVisibility(View.GONE);
        shapeLayout.setVisibility(View.GONE);
        frameLayout.setVisibility(View.GONE);
        effectLayout.setVisibility(View.GONE);
        opacityLayout.setVisibility(View.VISIBLE);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                opacity = progress;
                setOpacity(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        // Set after the listener is attached, so if the value differs from the bar's current one,
        // onProgressChanged fires and applies this item's stored opacity again.
        seekBar.setProgress(opacity);
        invalidate();
    }

    /**
     * Applies an alpha of 0 to 255 to the item's content.
     */
    protected void setOpacity(int alpha) {
        // Divides by 255 to reach View's 0-1 alpha range, so progress 128 gives about 0.50. It
        // acts on the first child, which is the content view each subclass adds.
        getChildAt(0).setAlpha(alpha / 255f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getRawX();
                downY = lastY = event.getRawY();
                showControlItems();
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw coordinates are used because moving the view would shift view-relative ones.
                // A finger move of 10 px to the right adds 10 to translationX.
                setTranslationX(getTranslationX() + event.getRawX() - lastX);
                setTranslationY(getTranslationY() + event.getRawY() - lastY);
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // A touch that did not move is a tap: the item's click listener decides what stays
                // selected and shown.
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getRawX() - downX) < slop && Math.abs(event.getRawY() - downY) < slop) {
                    performClick();
                }
                break;
        }
        // Always consumes the event, so this view keeps receiving the MOVE and UP events of the
        // gesture.
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (controlsShown) {
            // Inset by 2, half the 4 px stroke width, so the whole line stays inside the view's
            // bounds.
            canvas.drawRect(2, 2, getWidth() - 2, getHeight() - 2, borderPaint);
        }
    }
}
