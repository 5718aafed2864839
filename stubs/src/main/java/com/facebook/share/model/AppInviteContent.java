// Stand-in for the Facebook SDK's AppInviteContent: the app link URL of an invite.
package com.facebook.share.model;

public final class AppInviteContent {
    private final String applinkUrl;

    private AppInviteContent(String applinkUrl) {
        this.applinkUrl = applinkUrl;
    }

    public static final class a_2 {
        public String a;

        public AppInviteContent a() {
            return new AppInviteContent(a);
        }
    }
}
