/*
 * Stand-in for androidx.renderscript.Allocation (RenderScript support library, served by no registry): a
 * copy of a bitmap's ARGB pixels that ScriptIntrinsicBlur reads and writes. Only what BlurUtils calls.
 */
package androidx.renderscript;

import android.graphics.Bitmap;

public class Allocation {
    final int width;
    final int height;
    final int[] pixels;

    private Allocation(Bitmap bitmap) {
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
    }

    /** Copies the bitmap's pixels into a new allocation of the same size. */
    public static Allocation createFromBitmap(RenderScript rs, Bitmap bitmap) {
        return new Allocation(bitmap);
    }

    /** Writes the allocation's pixels into the bitmap, which must be mutable and of the same size. */
    public void copyTo(Bitmap bitmap) {
        // There is no size check in this stub, unlike the library, which throws on a size
        // mismatch.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }
}
