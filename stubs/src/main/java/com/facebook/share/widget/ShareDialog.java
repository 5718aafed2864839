// Stand-in for the Facebook SDK's share dialog: answers as a user who closed it.
package com.facebook.share.widget;

import android.app.Activity;
import com.facebook.share.model.ShareLinkContent;

public class ShareDialog extends Dialog<ShareLinkContent> {
    public static final int REQUEST_CODE = 64102;

    public ShareDialog(Activity activity) {
        super(REQUEST_CODE);
    }

    public static boolean canShow(Class<?> contentType) {
        return true;
    }
}
