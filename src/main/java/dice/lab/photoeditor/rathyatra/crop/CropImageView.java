/*
 * Draws the picture scaled to fit the view, dims everything outside the crop window, and moves the
 * window with drags. The window is kept in picture pixels; scale converts between view and picture
 * pixels both when drawing and when turning a drag into an offset. setImage and the drag clamp
 * both keep the window inside the picture, which getCroppedImage relies on. Until setImage runs,
 * onDraw draws nothing and touches are refused.
 */
package dice.lab.photoeditor.rathyatra.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a picture with a crop window. With a fixed aspect ratio the window is the largest one of
 * that ratio, centred; otherwise it is the whole picture. Dragging moves the window inside the
 * picture. Guidelines divide it in thirds: always (ON), while dragging (ON_TOUCH) or never (OFF).
 */
public class CropImageView extends View {

    public enum Guidelines {OFF, ON_TOUCH, ON}

    /**
     * The outcome of a crop: the uri of the cropped picture.
     */
    public static class CropResult {
        private final Uri uri;

        CropResult(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }
    }

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Bitmap bitmap;
    /** The crop window, in picture pixels. */
    private final Rect window = new Rect();
    private Guidelines guidelines = Guidelines.ON_TOUCH;
    /**
     * True from ACTION_DOWN until any event other than a move; ON_TOUCH guidelines show only then.
     */
    private boolean touching;
    private float lastX, lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A 4000×3000 picture at 1:1 gives width min(4000, 3000·1/1) = 3000 and height 3000, offset by
     * (500, 0) to the centre. Integer division rounds down, so at 16:9 a 1000×1000 picture gives
     * 1000×562, offset (0, 219).
     */
    void setImage(Bitmap bitmap, Guidelines guidelines, boolean fixAspectRatio, int aspectX, int aspectY) {
        this.bitmap = bitmap;
        this.guidelines = guidelines;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (fixAspectRatio) {
            width = Math.min(width, bitmap.getHeight() * aspectX / aspectY);
            height = width * aspectY / aspectX;
        }
        window.set(0, 0, width, height);
        window.offset((bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2);
        invalidate();
    }

    /** The part of the picture inside the crop window. */
    Bitmap getCroppedImage() {
        // createBitmap throws if the rectangle leaves the picture, so the window must stay within
        // it.
        return Bitmap.createBitmap(bitmap, window.left, window.top, window.width(), window.height());
    }

    /** Picture pixels per view pixel when the picture is fitted into the view. */
    private float scale() {
        // The larger ratio makes the picture fit both sides: 4000×3000 in a 1000×1500 view gives
        // max(4, 2) = 4, drawn as 1000×750 with top = (1500 − 750) / 2 = 375.
        return Math.max((float) bitmap.getWidth() / getWidth(), (float) bitmap.getHeight() / getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        float s = scale();
        float left = (getWidth() - bitmap.getWidth() / s) / 2;
        float top = (getHeight() - bitmap.getHeight() / s) / 2;
        canvas.drawBitmap(bitmap, null, new RectF(left, top, left + bitmap.getWidth() / s, top + bitmap.getHeight() / s), paint);
        RectF w = new RectF(left + window.left / s, top + window.top / s, left + window.right / s, top + window.bottom / s);
        Paint line = new Paint();
        line.setColor(0x88000000);
        // Top and bottom bands span the full width and the side bands only the window's height, so
        // no area is dimmed twice.
        canvas.drawRect(0, 0, getWidth(), w.top, line);
        canvas.drawRect(0, w.bottom, getWidth(), getHeight(), line);
        canvas.drawRect(0, w.top, w.left, w.bottom, line);
        canvas.drawRect(w.right, w.top, getWidth(), w.bottom, line);
        line.setColor(Color.WHITE);
        line.setStyle(Paint.Style.STROKE);
        line.setStrokeWidth(3);
        canvas.drawRect(w, line);
        if (guidelines == Guidelines.ON || (guidelines == Guidelines.ON_TOUCH && touching)) {
            line.setStrokeWidth(1);
            for (int i = 1; i < 3; i++) {
                canvas.drawLine(w.left + w.width() * i / 3, w.top, w.left + w.width() * i / 3, w.bottom, line);
                canvas.drawLine(w.left, w.top + w.height() * i / 3, w.right, w.top + w.height() * i / 3, line);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                break;
            case MotionEvent.ACTION_MOVE:
                float s = scale();
                // View-pixel movement times the scale gives picture pixels: a 10 px drag at scale
                // 4 moves the window 40 px; the int cast drops the fraction.
                int dx = (int) ((event.getX() - lastX) * s);
                int dy = (int) ((event.getY() - lastY) * s);
                // The clamp keeps the window inside the picture: with left 500 and right 3500 in a
                // 4000-wide picture, dx stays within −500 to 500.
                dx = Math.max(-window.left, Math.min(dx, bitmap.getWidth() - window.right));
                dy = Math.max(-window.top, Math.min(dy, bitmap.getHeight() - window.bottom));
                window.offset(dx, dy);
                break;
            default:
                touching = false;
                break;
        }
        // Updated after every event, ACTION_DOWN included, so the first move is measured from the
        // touch point.
        lastX = event.getX();
        lastY = event.getY();
        invalidate();
        // Returning true keeps the gesture's later move and up events coming to this view.
        return true;
    }
}
