// Stand-in for the native GPU filter library's loader (org.wysaid.nativePort.CGENativeLibrary):
// nothing native to load; the field is read once to load the class.
package org.wysaid.nativePort;

public class CGENativeLibrary {
    public static int a;
}
