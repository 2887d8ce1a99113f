package eldetix.crosswalklib;

import android.content.Context;
import android.content.Intent;

public class LIB {
    public static void callFN(Context context) {
        Intent intent = new Intent(context, CrossActivity.class);
        // No FLAG_ACTIVITY_NEW_TASK is set, so context should be an Activity.
        context.startActivity(intent);
    }
}
