/*
 * Shows a message as a long Toast on the StoreScene's game activity; StoreScene posts it through
 * runOnUiThread after a coin purchase attempt.
 */
package com.torralio.level;

import android.widget.Toast;

final class ShowToastRunnable implements Runnable {
   final StoreScene store;
   final String message;

   ShowToastRunnable(StoreScene store, String message) {
      this.store = store;
      this.message = message;
   }

   @Override
   public final void run() {
      Toast.makeText(this.store.gameContext.activity, this.message, Toast.LENGTH_LONG).show();
   }
}
