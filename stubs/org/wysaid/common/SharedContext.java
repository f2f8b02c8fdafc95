// Stand-in for the native GPU filter library's shared GL context (org.wysaid.common.SharedContext):
// there is no GL here, so making it current and releasing it do nothing.
package org.wysaid.common;

public class SharedContext {
    private static final SharedContext INSTANCE = new SharedContext();

    public static SharedContext create() {
        return INSTANCE;
    }

    public void makeCurrent() {
    }

    public void release() {
    }
}
