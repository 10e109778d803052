/*
 * Stand-in for androidx.renderscript.ScriptIntrinsicBlur (RenderScript support library, served by no
 * registry): a Gaussian blur done in plain Java over the pixels of an Allocation, one pass across and one
 * down, each channel apart, edges clamped. The kernel reaches radius pixels each side with a standard
 * deviation of half the radius. Only what BlurUtils calls.
 */
package androidx.renderscript;

public class ScriptIntrinsicBlur {
    private float radius = 5f;
    private Allocation input;

    private ScriptIntrinsicBlur() {
    }

    /**
     * The element is ignored here, unlike the library, which throws for anything but U8_4 or U8.
     */
    public static ScriptIntrinsicBlur create(RenderScript rs, Element element) {
        return new ScriptIntrinsicBlur();
    }

    public void setRadius(float radius) {
        // There is no range check in this stub; the library throws for a radius outside 0 < r <=
        // 25, so a radius of 30 runs here but fails there.
        this.radius = radius;
    }

    public void setInput(Allocation input) {
        this.input = input;
    }

    /** Blurs the input into out, which has the input's size. */
    public void forEach(Allocation out) {
        int reach = Math.max(1, (int) Math.ceil(radius));
        float sigma = radius / 2f;
        float[] kernel = new float[2 * reach + 1];
        float sum = 0f;
        for (int i = -reach; i <= reach; i++) {
            kernel[i + reach] = (float) Math.exp(-(i * i) / (2f * sigma * sigma));
            sum += kernel[i + reach];
        }
        for (int i = 0; i < kernel.length; i++) {
            kernel[i] /= sum;
        }
        int w = input.width;
        int h = input.height;
        int[] across = new int[w * h];
        pass(input.pixels, across, w, h, kernel, 1, 0);
        pass(across, out.pixels, w, h, kernel, 0, 1);
    }

    private static void pass(int[] src, int[] dst, int w, int h, float[] kernel, int dx, int dy) {
        int reach = kernel.length / 2;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                float a = 0f, r = 0f, g = 0f, b = 0f;
                for (int k = -reach; k <= reach; k++) {
                    int sx = Math.min(w - 1, Math.max(0, x + k * dx));
                    int sy = Math.min(h - 1, Math.max(0, y + k * dy));
                    int c = src[sy * w + sx];
                    float f = kernel[k + reach];
                    a += f * (c >>> 24);
                    r += f * ((c >> 16) & 0xff);
                    g += f * ((c >> 8) & 0xff);
                    b += f * (c & 0xff);
                }
                dst[y * w + x] = (Math.round(a) << 24) | (Math.round(r) << 16) | (Math.round(g) << 8)
                        | Math.round(b);
            }
        }
    }
}
