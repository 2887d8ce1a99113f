package eldetix.crosswalklib;

import android.content.Context;
import android.content.Intent;

public class LIB {
    public static void callFN(Context c) {
        Intent i = new Intent(c, CrossActivity.class);
        // No FLAG_ACTIVITY_NEW_TASK is set, so c should be an Activity context.
        c.startActivity(i);
    }
}
