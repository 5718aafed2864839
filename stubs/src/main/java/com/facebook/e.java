// Stand-in for the Facebook SDK's callback manager: hands activity results to the callback registered for their request code.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import java.util.HashMap;
import java.util.Map;

public interface e {
    boolean a(int requestCode, int resultCode, Intent data);

    class a_2 {
        public static e a() {
            return new Callbacks();
        }
    }

    final class Callbacks implements e {
        private final Map<Integer, h<Object>> callbacks = new HashMap<>();

        @SuppressWarnings("unchecked")
        public void register(int requestCode, h<?> callback) {
            callbacks.put(requestCode, (h<Object>) callback);
        }

        @Override
        public boolean a(int requestCode, int resultCode, Intent data) {
            h<Object> callback = callbacks.get(requestCode);
            if (callback == null) {
                return false;
            }
            if (resultCode == Activity.RESULT_OK) {
                callback.a(data);
            } else {
                callback.a();
            }
            return true;
        }
    }
}
