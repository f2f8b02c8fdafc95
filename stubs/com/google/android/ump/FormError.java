// Stand-in for the consent SDK's (UMP) FormError.
package com.google.android.ump;

public class FormError {
    public String getMessage() {
        return "";
    }
}
