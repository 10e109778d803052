/*
 * Produces a small blurred version of a bitmap by shrinking it to a tenth per side and running the
 * RenderScript intrinsic blur on that. It wraps this as a Picasso Transformation so loaded images
 * arrive blurred, and it converts dp to pixels with the system density.
 */
package com.midanor.building.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;

import androidx.renderscript.Allocation;
import androidx.renderscript.Element;
import androidx.renderscript.RenderScript;
import androidx.renderscript.ScriptIntrinsicBlur;

import com.squareup.picasso.Transformation;

public class BlurUtils {

    /**
     * Per-side factor: a 1000x600 image is blurred and returned at 100x60. A side under 5 px
     * rounds to 0, which createScaledBitmap rejects.
     */
    private static final float BITMAP_SCALE = 0.1f;

    public static Bitmap blurBitmap(Context context, Bitmap image) {
        final Bitmap scaledBitmap =
            Bitmap.createScaledBitmap(image, Math.round(image.getWidth() * BITMAP_SCALE),
                Math.round(image.getHeight() * BITMAP_SCALE), false);
        try {
            Bitmap blurredBitmap = Bitmap.createBitmap(scaledBitmap);

            RenderScript rs = RenderScript.create(context);
            try {

                // Create an Intrinsic Blur Script using the Renderscript
                ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

                // Create the Allocations (in/out) with the Renderscript and the in/out bitmaps
                Allocation allIn = Allocation.createFromBitmap(rs, scaledBitmap);
                Allocation allOut = Allocation.createFromBitmap(rs, blurredBitmap);

                // Set the radius of the blur
                blurScript.setRadius(25.f);

                // Perform the Renderscript
                blurScript.setInput(allIn);
                blurScript.forEach(allOut);

                // Copy the final bitmap created by the out Allocation to the outBitmap
                allOut.copyTo(blurredBitmap);
            } finally {
                rs.destroy();
            }
            return blurredBitmap;
        } finally {
            scaledBitmap.recycle();
        }
    }

    public static int dpToPx(int dp) {
        // Truncates rather than rounds: 10 dp at density 2.625 gives 26.25, returned as 26.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static Transformation createBlurTransformation(final Context context, final String title) {
        return new Transformation() {
            @Override
            public Bitmap transform(final Bitmap source) {
                // Picasso requires the source to be recycled when another bitmap is returned; the
                // finally block also recycles it when the blur throws.
                try {
                    return blurBitmap(context, source);
                } finally {
                    source.recycle();
                }
            }

            @Override
            public String key() {
                // Picasso caches transformed results under this key, so images that share a title
                // share one cache entry.
                return String.format("blur %s", title);
            }
        };
    }
}
