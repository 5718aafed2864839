// Stand-in for the Facebook SDK's app invite dialog: answers as a user who closed it.
package com.facebook.share.widget;

import android.app.Activity;
import com.facebook.share.model.AppInviteContent;

public class AppInviteDialog extends Dialog<AppInviteContent> {
    public static final int REQUEST_CODE = 64101;

    public AppInviteDialog(Activity activity) {
        super(REQUEST_CODE);
    }

    public static boolean canShow() {
        return true;
    }
}
