// Stand-in for the Facebook SDK's result callback: success, cancel and error.
package com.facebook;

public interface h<T> {
    void a(T result);

    void a();

    void a(j error);
}
