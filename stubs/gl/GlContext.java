// Stand-in for the native GPU filter library's shared GL context: there is no GL here, so
// acquire and release do nothing.
package gl;

public class GlContext {
    private static final GlContext INSTANCE = new GlContext();

    public static GlContext getInstance() {
        return INSTANCE;
    }

    public void acquire() {
    }

    public void release() {
    }
}
