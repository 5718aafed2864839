package com.torralio;

import android.view.View;
import android.widget.Toast;

import com.facebook.share.model.ShareLinkContent;
import com.torralio.services.FacebookHelper;

/**
 * Shares the game's store page through the Facebook share dialog.
 */
final class ShareClickListener implements View.OnClickListener {
    private final GameActivity activity;

    ShareClickListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!com.facebook.share.a.c.d()) {
            return;
        }
        ShareLinkContent.a_2 builder = new ShareLinkContent.a_2();
        builder.a = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        com.facebook.share.a.c dialog = new com.facebook.share.a.c(activity);
        dialog.a(FacebookHelper.instance.shareCallbackManager, new com.facebook.h() {
            @Override
            public void a(Object result) {
            }

            @Override
            public void a() {
            }

            @Override
            public void a(com.facebook.j error) {
                Toast.makeText(activity, "Error while sharing", Toast.LENGTH_SHORT).show();
            }
        });
        dialog.a(builder.a());
    }
}
