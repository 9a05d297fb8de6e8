/*
 * Stand-in for the ad SDK's ad screen: shows the ad of the controller named by the "id" extra.
 */
package io.presage.activities;

import android.app.Activity;
import android.os.Bundle;

import io.presage.ads.NewAdController;

public class PresageActivity extends Activity {

    private NewAdController controller;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        controller = NewAdController.forAd(getIntent().getStringExtra("id"));
        if (controller == null) {
            finish();
            return;
        }
        controller.attach(this);
    }

    @Override
    protected void onDestroy() {
        if (controller != null) {
            controller.detach();
        }
        super.onDestroy();
    }

}
