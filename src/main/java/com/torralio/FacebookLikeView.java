/*
 * A Facebook LikeView whose tap opens the URL from the facebook_like_button_url string resource
 * with an ACTION_VIEW intent, so the system picks the app that shows the page.
 */
package com.torralio;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.facebook.share.widget.LikeView;
import com.torralio.soku.main.R;

/**
 * The like button of the overlay: a tap opens the page to like.
 */
final class FacebookLikeView extends LikeView {
    FacebookLikeView(Context context, final GameActivity activity) {
        super(context);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity, not the view's own context, starts the intent.
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(activity.getString(R.string.facebook_like_button_url))));
            }
        });
    }
}
