/*
 * These Robolectric tests cover the Pro purchase flow through the PurchaseManager kept in
 * BillingState. They cover buying from the main menu, restoring after billing is ready and before
 * it connects, which purchases unlock Pro, and which failures show a toast.
 * BillingApi.setPurchases sets the purchases the store answers with. A PurchaseResultTask can also
 * be run directly with a result code, a purchase list and a flow flag. The manager and the Pro
 * flag are static, so each test starts from the state that reset restores.
 */
package com.welsavex.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.android.billingclient.api.Purchase;
import com.welsavex.ledshowtime.R;
import com.welsavex.showtime.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    /**
     * A static manager shared across tests, which is why reset clears its listeners, billing API
     * and details.
     */
    private final PurchaseManager manager = BillingState.manager;

    @Before
    public void reset() {
        // Null purchases make the store answer with no purchase, as the first buy and restore in
        // the tests show.
        BillingApi.setPurchases(null);
        Pro.instance.isPro = false;
        manager.purchaseListeners.clear();
        manager.restoreListeners.clear();
        manager.billingApi = null;
        manager.details = null;
    }

    /**
     * Builds a purchase from store-style JSON with one product id, a state and an acknowledged
     * flag. State 1 unlocks Pro in these tests, while state 4 is pending and does not.
     */
    private static Purchase purchase(String product, int state, boolean acknowledged) throws Exception {
        return new Purchase("{\"productIds\":[\"" + product + "\"],\"purchaseState\":" + state
                + ",\"acknowledged\":" + acknowledged + ",\"purchaseToken\":\"t1\"}");
    }

    /**
     * Reads the stored created_time preference. It is null when the value was never written.
     */
    private static String createdTime() {
        return PrefsStore.getInstance(CoreUtils.getApplication()).prefs.getString("created_time", null);
    }

    private static String status(ProDialog pro) {
        return ((TextView) pro.dialog.findViewById(R.id.pro_status_tv)).getText().toString();
    }

    private static void click(ProDialog pro, int id) {
        pro.dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void buyFromMainScreenUnlocksProAndAcknowledges() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The action_pro menu item opens a ProDialog, and the dialog registers itself as the first
        // purchase listener.
        shadowOf(activity).clickMenuItem(R.id.action_pro);
        shadowOf(Looper.getMainLooper()).idle();
        ProDialog pro = (ProDialog) manager.purchaseListeners.get(0);
        assertTrue(pro.billingReady);
        assertEquals("Pro is not unlocked yet", status(pro));

        // The store answers unpaid: the flow ends cancelled and Pro stays off.
        click(pro, R.id.pro_buy_btn);
        assertFalse(Pro.instance.isPro);

        // An owned purchase that is not yet acknowledged. Buying it must both unlock Pro and
        // acknowledge it.
        Purchase bought = purchase("unlock_lifetime_pro", 1, false);
        BillingApi.setPurchases(Collections.singletonList(bought));
        click(pro, R.id.pro_buy_btn);
        assertTrue(Pro.instance.isPro);
        assertTrue(bought.c.getBoolean("acknowledged"));
        // After an unlock the preference holds the string "null", not an absent value.
        assertEquals("null", createdTime());
        assertEquals("Pro is unlocked", status(pro));
    }

    @Test
    public void restoreFindsProOrFails() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // showPro returns the dialog, so this test skips the menu click.
        ProDialog pro = activity.showPro();
        shadowOf(Looper.getMainLooper()).idle();
        click(pro, R.id.pro_restore_btn);
        assertFalse(Pro.instance.isPro);
        // A restore that found nothing leaves no restore pending and shows the failure text.
        assertFalse(pro.restoreRequested);
        assertEquals("No purchase to restore", status(pro));

        BillingApi.setPurchases(Collections.singletonList(purchase("unlock_lifetime_pro", 1, true)));
        click(pro, R.id.pro_restore_btn);
        assertTrue(Pro.instance.isPro);
        assertEquals("Pro is unlocked", status(pro));

        // A failed query is a failed restore.
        new PurchaseResultTask(manager, new BillingResult(6, "error"), null, 1).run();
        assertEquals("No purchase to restore", status(pro));
    }

    @Test
    public void restoreAskedBeforeBillingIsReadyRunsOnceConnected() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BillingApi.setPurchases(Collections.singletonList(purchase("unlock_lifetime_pro", 1, true)));
        ProDialog pro = activity.showPro();
        // Billing has not connected when showPro returns, yet the restore clicked now still
        // unlocks Pro once the looper runs.
        assertFalse(pro.billingReady);
        click(pro, R.id.pro_restore_btn);
        assertTrue(Pro.instance.isPro);
    }

    private void runPurchases(int code, List<Purchase> purchases) {
        new PurchaseResultTask(manager, new BillingResult(code, ""), purchases, 0).run();
    }

    @Test
    public void onlyAnOwnedProPurchaseUnlocksPro() throws Exception {
        // An owned purchase of another product leaves Pro off and never writes created_time.
        runPurchases(0, Collections.singletonList(purchase("other_product", 1, true)));
        assertFalse(Pro.instance.isPro);
        assertNull(createdTime());

        // Pending (state 4) is not owned yet.
        runPurchases(0, Collections.singletonList(purchase("unlock_lifetime_pro", 4, false)));
        assertFalse(Pro.instance.isPro);

        runPurchases(0, Collections.singletonList(purchase("unlock_lifetime_pro", 1, true)));
        assertTrue(Pro.instance.isPro);
        // The unlock writes created_time as "null".
        assertEquals("null", createdTime());
    }

    @Test
    public void purchaseErrorToastsButCancelDoesNot() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.showPro();
        // Code 1 ends the flow without a toast.
        runPurchases(1, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());
        // Code 6 shows the purchase-failed toast and leaves Pro off.
        runPurchases(6, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Purchase failed, please try again", ShadowToast.getTextOfLatestToast());
        assertFalse(Pro.instance.isPro);
    }
}
