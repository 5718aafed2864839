// Stand-in for the Facebook SDK's like view: a plain FrameLayout that keeps its style, position and object; no network.
package com.facebook.share.a;

import android.content.Context;
import android.widget.FrameLayout;

public class b extends FrameLayout {
    public enum g { STANDARD, BUTTON }

    public enum a_2 { BOTTOM, INLINE }

    public enum e { UNKNOWN, OPEN_GRAPH }

    private g likeViewStyle = g.STANDARD;
    private a_2 auxiliaryViewPosition = a_2.BOTTOM;
    private String objectId;
    private e objectType = e.UNKNOWN;

    public b(Context context) {
        super(context);
    }

    public void setLikeViewStyle(g style) {
        likeViewStyle = style;
    }

    public void setAuxiliaryViewPosition(a_2 position) {
        auxiliaryViewPosition = position;
    }

    public void a(String objectId, e objectType) {
        this.objectId = objectId;
        this.objectType = objectType;
    }

    public String getObjectId() {
        return objectId;
    }
}
