package androidx.recyclerview.widget;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/** No-op activity result callback, plus a three-part string join. */
public class o_2 implements ActivityResultCallback<ActivityResult> {
    @Override
    public void onActivityResult(ActivityResult result) {
    }

    public static String d(StringBuilder sb, String a, String b, String c) {
        return sb.append(a).append(b).append(c).toString();
    }
}
