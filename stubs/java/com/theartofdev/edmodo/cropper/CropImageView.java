// Stand-in for Android-Image-Cropper's CropImageView: loads an image from a Uri off the main
// thread, shows it with a crop window (first inset 10 % from each edge; a finger drags its nearest
// corner, or moves it from inside), and returns the part of the image inside the window. As in
// the library, the crop-complete listener is told only of asynchronous crops.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.io.InputStream;

public class CropImageView extends FrameLayout {

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    public static class CropResult {
        private final Bitmap mBitmap;

        CropResult(Bitmap bitmap) {
            mBitmap = bitmap;
        }

        public Bitmap getBitmap() {
            return mBitmap;
        }
    }

    private Bitmap mBitmap;
    /** The crop window in the image's own pixels. */
    private final RectF mCropRect = new RectF();
    private final Matrix mImageMatrix = new Matrix();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnCropImageCompleteListener mOnCropImageCompleteListener;
    private int mDragCorner = -1;
    private float mLastX;
    private float mLastY;

    public CropImageView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        mOnCropImageCompleteListener = listener;
    }

    /** Loads the image in the background and shows it; a null Uri is ignored. */
    public void setImageUriAsync(final Uri uri) {
        if (uri == null) {
            return;
        }
        final Context context = getContext();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Bitmap bitmap = null;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                // Decodes the image at full size and applies no EXIF rotation, unlike the library,
                // which samples large images down and turns them by their EXIF orientation.
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                Log.w("CropImageView", "Failed to load image from " + uri, e);
            }
            final Bitmap loaded = bitmap;
            main.post(() -> setBitmap(loaded));
        }).start();
    }

    private void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        if (bitmap != null) {
            float padX = bitmap.getWidth() * 0.1f;
            float padY = bitmap.getHeight() * 0.1f;
            mCropRect.set(padX, padY, bitmap.getWidth() - padX, bitmap.getHeight() - padY);
        }
        invalidate();
    }

    /** The image inside the crop window, or null while no image is loaded. */
    public Bitmap getCroppedImage() {
        if (mBitmap == null) {
            return null;
        }
        int left = Math.max(0, Math.round(mCropRect.left));
        int top = Math.max(0, Math.round(mCropRect.top));
        int width = Math.max(1, Math.min(mBitmap.getWidth() - left, Math.round(mCropRect.width())));
        int height = Math.max(1, Math.min(mBitmap.getHeight() - top, Math.round(mCropRect.height())));
        return Bitmap.createBitmap(mBitmap, left, top, width, height);
    }

    /** Fits the image inside the view, centred, keeping its shape. */
    private void updateImageMatrix() {
        mImageMatrix.reset();
        if (mBitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scale = Math.min((float) getWidth() / mBitmap.getWidth(), (float) getHeight() / mBitmap.getHeight());
        mImageMatrix.postScale(scale, scale);
        mImageMatrix.postTranslate((getWidth() - mBitmap.getWidth() * scale) / 2f, (getHeight() - mBitmap.getHeight() * scale) / 2f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap == null) {
            return;
        }
        updateImageMatrix();
        canvas.drawBitmap(mBitmap, mImageMatrix, mPaint);
        RectF window = new RectF();
        mImageMatrix.mapRect(window, mCropRect);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.argb(119, 0, 0, 0));
        canvas.drawRect(0, 0, getWidth(), window.top, mPaint);
        canvas.drawRect(0, window.bottom, getWidth(), getHeight(), mPaint);
        canvas.drawRect(0, window.top, window.left, window.bottom, mPaint);
        canvas.drawRect(window.right, window.top, getWidth(), window.bottom, mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(2f * getResources().getDisplayMetrics().density);
        canvas.drawRect(window, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null) {
            return false;
        }
        updateImageMatrix();
        Matrix inverse = new Matrix();
        mImageMatrix.invert(inverse);
        float[] point = {event.getX(), event.getY()};
        inverse.mapPoints(point);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A finger near an edge but away from every corner moves the whole window if it
                // lands inside and nothing if outside, unlike the library, where it drags that
                // edge; this stub also never zooms.
                mDragCorner = nearestCorner(point[0], point[1]);
                break;
            case MotionEvent.ACTION_MOVE:
                moveWindow(point[0], point[1]);
                invalidate();
                break;
            default:
                mDragCorner = -1;
                break;
        }
        mLastX = point[0];
        mLastY = point[1];
        return true;
    }

    /** 0-3 for the corner within reach of the finger (clockwise from top left), 4 inside, -1 outside. */
    private int nearestCorner(float x, float y) {
        float[] scale = new float[9];
        mImageMatrix.getValues(scale);
        float reach = 24f * getResources().getDisplayMetrics().density / scale[Matrix.MSCALE_X];
        float[][] corners = {{mCropRect.left, mCropRect.top}, {mCropRect.right, mCropRect.top},
                {mCropRect.right, mCropRect.bottom}, {mCropRect.left, mCropRect.bottom}};
        for (int i = 0; i < corners.length; i++) {
            if (Math.hypot(corners[i][0] - x, corners[i][1] - y) <= reach) {
                return i;
            }
        }
        return mCropRect.contains(x, y) ? 4 : -1;
    }

    private void moveWindow(float x, float y) {
        // The window can shrink to a tenth of the image's shorter side, measured in image pixels,
        // unlike the library, whose minimum window is a fixed size in dp.
        float minSize = Math.min(mBitmap.getWidth(), mBitmap.getHeight()) * 0.1f;
        float maxX = mBitmap.getWidth();
        float maxY = mBitmap.getHeight();
        switch (mDragCorner) {
            case 0:
                mCropRect.left = Math.max(0f, Math.min(x, mCropRect.right - minSize));
                mCropRect.top = Math.max(0f, Math.min(y, mCropRect.bottom - minSize));
                break;
            case 1:
                mCropRect.right = Math.min(maxX, Math.max(x, mCropRect.left + minSize));
                mCropRect.top = Math.max(0f, Math.min(y, mCropRect.bottom - minSize));
                break;
            case 2:
                mCropRect.right = Math.min(maxX, Math.max(x, mCropRect.left + minSize));
                mCropRect.bottom = Math.min(maxY, Math.max(y, mCropRect.top + minSize));
                break;
            case 3:
                mCropRect.left = Math.max(0f, Math.min(x, mCropRect.right - minSize));
                mCropRect.bottom = Math.min(maxY, Math.max(y, mCropRect.top + minSize));
                break;
            case 4:
                float dx = Math.max(-mCropRect.left, Math.min(x - mLastX, maxX - mCropRect.right));
                float dy = Math.max(-mCropRect.top, Math.min(y - mLastY, maxY - mCropRect.bottom));
                mCropRect.offset(dx, dy);
                break;
            default:
                break;
        }
    }
}
