/*
 * Stand-in for androidx.renderscript.Element (RenderScript support library, served by no registry). Only
 * U8_4, the four 8-bit channels of an ARGB_8888 pixel, which is the only kind the Java blur handles.
 */
package androidx.renderscript;

public class Element {
    private static final Element U8_4 = new Element();

    private Element() {
    }

    /**
     * This stub returns one instance for every context; the library keeps one per RenderScript.
     */
    public static Element U8_4(RenderScript rs) {
        return U8_4;
    }
}
