/*
 * Every test that needs a running game starts it through startGame. It builds the activity through
 * its full setup and then drains the main looper, so posted work such as ad loads has already run
 * when the controller is returned.
 */
package com.peldafen.sicbo888.casino;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.android.vending.BillingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

// The start: installs the stand-in Play Store and launches Sicbo888 as a phone's launcher would.
@RunWith(RobolectricTestRunner.class)
public class Launch {
	static ActivityController<Sicbo888> startGame() {
		// Registered before setup, so the billing bind made while the activity starts reaches the
		// BillingService stub.
		Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind,
				new ComponentName("com.android.vending", BillingService.class.getName()), new BillingService());
		ActivityController<Sicbo888> game = Robolectric.buildActivity(Sicbo888.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return game;
	}

	@Test
	public void launch() {
		// Passes when a full start throws nothing.
		startGame();
	}
}
