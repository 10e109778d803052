/*
 * Stand-in for androidx.renderscript.RenderScript, the RenderScript support library, which comes with the
 * SDK's build tools and is served by no registry. Only what BlurUtils calls. The blur runs in plain Java
 * (see ScriptIntrinsicBlur), so this context holds nothing.
 */
package androidx.renderscript;

import android.content.Context;

public class RenderScript {

    private RenderScript() {
    }

    public static RenderScript create(Context context) {
        // The context argument is unused in this stub.
        return new RenderScript();
    }

    /** Nothing to release: no native context is held. */
    public void destroy() {
    }
}
