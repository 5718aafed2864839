// Stand-in for the Facebook SDK's share dialog: answers as a user who closed it.
package com.facebook.share.a;

import android.app.Activity;
import com.facebook.share.model.ShareLinkContent;

public class c extends Dialog<ShareLinkContent> {
    public static final int REQUEST_CODE = 64102;

    public c(Activity activity) {
        super(REQUEST_CODE);
    }
}
