/*
 * Handles a tap by opening the Facebook share dialog with a link to the game's store page, built
 * from the activity's package name. The dialog's callback goes through FacebookHelper's shared
 * callback manager, and only a sharing error is shown to the player, as a short toast.
 */
package com.torralio;

import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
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
        // When the dialog cannot show link content, the tap does nothing and gives no feedback.
        if (!ShareDialog.canShow(ShareLinkContent.class)) {
            return;
        }
        ShareLinkContent.Builder builder = new ShareLinkContent.Builder();
        builder.setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
        ShareDialog dialog = new ShareDialog(activity);
        // The callback is registered on the shared manager from FacebookHelper, so
        // FacebookHelper.instance must exist before any tap.
        dialog.registerCallback(FacebookHelper.instance.shareCallbackManager, new FacebookCallback() {
            @Override
            public void onSuccess(Object result) {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
                Toast.makeText(activity, "Error while sharing", Toast.LENGTH_SHORT).show();
            }
        });
        // The content is built only here, so each tap shares a fresh link.
        dialog.show(builder.build());
    }
}
