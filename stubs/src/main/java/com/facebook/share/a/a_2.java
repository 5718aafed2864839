// Stand-in for the Facebook SDK's app invite dialog: answers as a user who closed it.
package com.facebook.share.a;

import android.app.Activity;
import com.facebook.share.model.AppInviteContent;

public class a_2 extends Dialog<AppInviteContent> {
    public static final int REQUEST_CODE = 64101;

    public a_2(Activity activity) {
        super(REQUEST_CODE);
    }
}
