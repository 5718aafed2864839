// Stand-in for the Facebook SDK's like view: a plain FrameLayout; it fetches and shows nothing.
package com.facebook.share.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class LikeView extends FrameLayout {
    public enum Style { STANDARD, BUTTON }

    public enum AuxiliaryViewPosition { BOTTOM, INLINE }

    public enum ObjectType { UNKNOWN, OPEN_GRAPH }

    public LikeView(Context context) {
        super(context);
    }

    public void setLikeViewStyle(Style style) {
    }

    public void setAuxiliaryViewPosition(AuxiliaryViewPosition position) {
    }

    public void setObjectIdAndType(String objectId, ObjectType objectType) {
    }
}
