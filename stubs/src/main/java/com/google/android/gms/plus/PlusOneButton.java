// Stand-in for Google+ PlusOneButton: a plain View that keeps its size, annotation, URL and request code; shows nothing.
package com.google.android.gms.plus;

import android.content.Context;
import android.view.View;

public class PlusOneButton extends View {
    private int size;
    private int annotation;
    private String url;
    private int activityRequestCode;

    public PlusOneButton(Context context) {
        super(context);
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setAnnotation(int annotation) {
        this.annotation = annotation;
    }

    public void initialize(String url, int activityRequestCode) {
        this.url = url;
        this.activityRequestCode = activityRequestCode;
    }
}
