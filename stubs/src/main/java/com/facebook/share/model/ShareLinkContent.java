// Stand-in for the Facebook SDK's ShareLinkContent: the URL of a shared link.
package com.facebook.share.model;

public final class ShareLinkContent {
    private final String contentUrl;

    private ShareLinkContent(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public static final class a_2 {
        public String a;

        public ShareLinkContent a() {
            return new ShareLinkContent(a);
        }
    }
}
