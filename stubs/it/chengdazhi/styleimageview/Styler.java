// Stand-in for the StyleImageView library's Styler (it.chengdazhi.styleimageview.Styler), which no
// registry here serves. It styles the picture of an ImageView: a colour mode, brightness and
// contrast as a colour matrix on the view, and optional sharpening of the source picture. The
// mode numbers are the filter ids of the app's filter list (ProcessPresenter): 1 original,
// 5 and 13 document, 9 brightness, 10 grayscale, 11 lut, 12 and 14 sharpen; any other id (the
// "all pages" entry -1, 0) leaves the colours as they are. Changes apply at once (the animation
// duration is kept but not played).
package it.chengdazhi.styleimageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class Styler {
    private ImageView imageView;
    private int mode;
    private int brightness = 0;
    private float contrast = 1f;
    private boolean sharper = false;
    private long animationDuration = 0;
    private Bitmap source;
    private Bitmap sharpened;

    private Styler(ImageView imageView, int mode, long animationDuration) {
        this.imageView = imageView;
        this.mode = mode;
        this.animationDuration = animationDuration;
        this.source = bitmapOf(imageView);
    }

    public static class Builder {
        private final ImageView imageView;
        private final int mode;
        private long animationDuration = 0;

        public Builder(ImageView imageView, int mode) {
            this.imageView = imageView;
            this.mode = mode;
        }

        public Builder enableAnimation(long duration) {
            this.animationDuration = duration;
            return this;
        }

        public Styler build() {
            return new Styler(imageView, mode, animationDuration);
        }
    }

    public Styler setMode(int mode) {
        this.mode = mode;
        return this;
    }

    /** Adds [brightness] (-255..255) to each colour channel. */
    public Styler setBrightness(int brightness) {
        this.brightness = brightness;
        return this;
    }

    /** Scales each colour channel around the middle grey; 1 leaves it unchanged. */
    public Styler setContrast(float contrast) {
        this.contrast = contrast;
        return this;
    }

    public Styler isSharperImage(boolean sharper) {
        this.sharper = sharper;
        return this;
    }

    /** Makes [bitmap] the picture this styler works on, shown in [imageView]. */
    public void sharperImage(ImageView imageView, Bitmap bitmap, Context context) {
        if (imageView != null) this.imageView = imageView;
        if (bitmap != null && bitmap != source) {
            source = bitmap;
            sharpened = null;
        }
    }

    /** Shows the source picture (sharpened when asked) with the colour matrix of the settings. */
    public void updateStyle() {
        if (source == null) source = bitmapOf(imageView);
        Bitmap shown = shownBitmap();
        if (shown != null && shown != bitmapOf(imageView)) imageView.setImageBitmap(shown);
        imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix()));
    }

    /** The styled picture as a new bitmap. */
    public Bitmap getBitmap() {
        Bitmap shown = shownBitmap();
        if (shown == null) return null;
        Bitmap result = Bitmap.createBitmap(shown.getWidth(), shown.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix()));
        new Canvas(result).drawBitmap(shown, 0f, 0f, paint);
        return result;
    }

    public long getAnimationDuration() {
        return animationDuration;
    }

    private Bitmap shownBitmap() {
        if (source == null) return null;
        if (!sharper && mode != 12 && mode != 14) return source;
        if (sharpened == null) sharpened = sharpen(source);
        return sharpened;
    }

    private ColorMatrix colorMatrix() {
        ColorMatrix matrix = new ColorMatrix();
        switch (mode) {
            case 5:
            case 13:
                matrix.setSaturation(0f);
                matrix.postConcat(contrastMatrix(1.6f));
                break;
            case 9:
                matrix.postConcat(brightnessMatrix(40));
                break;
            case 10:
                matrix.setSaturation(0f);
                break;
            case 11:
                matrix.setSaturation(1.5f);
                break;
            default:
                break;
        }
        matrix.postConcat(brightnessMatrix(brightness));
        matrix.postConcat(contrastMatrix(contrast));
        return matrix;
    }

    private static ColorMatrix brightnessMatrix(int value) {
        return new ColorMatrix(new float[]{
                1, 0, 0, 0, value,
                0, 1, 0, 0, value,
                0, 0, 1, 0, value,
                0, 0, 0, 1, 0});
    }

    private static ColorMatrix contrastMatrix(float value) {
        float offset = 128f * (1f - value);
        return new ColorMatrix(new float[]{
                value, 0, 0, 0, offset,
                0, value, 0, 0, offset,
                0, 0, value, 0, offset,
                0, 0, 0, 1, 0});
    }

    /** A 3x3 sharpening of [bitmap]: each pixel times 5 less its four neighbours. */
    private static Bitmap sharpen(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] in = new int[width * height];
        int[] out = new int[width * height];
        bitmap.getPixels(in, 0, width, 0, 0, width, height);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int c = in[y * width + x];
                if (x == 0 || y == 0 || x == width - 1 || y == height - 1) {
                    out[y * width + x] = c;
                    continue;
                }
                int up = in[(y - 1) * width + x], down = in[(y + 1) * width + x];
                int left = in[y * width + x - 1], right = in[y * width + x + 1];
                int r = channel(c, up, down, left, right, 16);
                int g = channel(c, up, down, left, right, 8);
                int b = channel(c, up, down, left, right, 0);
                out[y * width + x] = (c & 0xFF000000) | (r << 16) | (g << 8) | b;
            }
        }
        return Bitmap.createBitmap(out, width, height, Bitmap.Config.ARGB_8888);
    }

    private static int channel(int c, int up, int down, int left, int right, int shift) {
        int v = 5 * ((c >> shift) & 0xFF) - ((up >> shift) & 0xFF) - ((down >> shift) & 0xFF)
                - ((left >> shift) & 0xFF) - ((right >> shift) & 0xFF);
        return Math.max(0, Math.min(255, v));
    }

    private static Bitmap bitmapOf(ImageView imageView) {
        if (imageView == null) return null;
        Drawable drawable = imageView.getDrawable();
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }
}
