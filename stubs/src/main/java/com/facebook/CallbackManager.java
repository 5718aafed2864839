// Stand-in for the Facebook SDK's callback manager: hands activity results to the callback registered for their request code.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import java.util.HashMap;
import java.util.Map;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new Callbacks();
        }
    }

    final class Callbacks implements CallbackManager {
        private final Map<Integer, FacebookCallback<Object>> callbacks = new HashMap<>();

        /**
         * Unlike the SDK, which passes the dialog's parsed result, onSuccess here gets the raw
         * Intent.
         */
        @SuppressWarnings("unchecked")
        public void register(int requestCode, FacebookCallback<?> callback) {
            callbacks.put(requestCode, (FacebookCallback<Object>) callback);
        }

        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            FacebookCallback<Object> callback = callbacks.get(requestCode);
            if (callback == null) {
                return false;
            }
            if (resultCode == Activity.RESULT_OK) {
                callback.onSuccess(data);
            } else {
                callback.onCancel();
            }
            return true;
        }
    }
}
