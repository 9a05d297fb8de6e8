/*
 * Tests payment and reporting: how MainActivity's payment answers reach a PayResult, how a
 * successful product answer credits gold, what Store does with each answer, and what the report
 * calls write to the log.
 */
package com.belletra.jsbc.thridparty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belletra.jsbc.GameTest;
import com.belletra.jsbc.thridparty.report.Event;
import com.belletra.jsbc.thridparty.report.Report;
import com.belletra.jsbc.view2d.init2d.Init;
import com.belletra.jsbc.view2d.init2d.PlayerInfo;
import com.belletra.jsbc.view2d.store.Store;
import com.ninegame.payment.sdk.Response;
import com.ninegame.payment.sdk.SDKCore;
import com.socho.speedracingcar.ninegame.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

public class BillingTest extends GameTest {
    /**
     * JUnit creates a new test instance for each test, so this record starts empty every time.
     */
    private final StringBuilder answers = new StringBuilder();

    private final PayResult result = new PayResult() {
        @Override
        public void paySuccess() {
            answers.append("success ");
        }

        @Override
        public void payfail() {
            answers.append("fail ");
        }
    };

    @Test
    public void payAnsweredUnpaidReachesPayfail() {
        // After an error answer the pay call fails at once, before the looper is drained.
        main.onErrorResponse(null);
        main.Pay(5, result);
        assertEquals("fail ", answers.toString());
    }

    @Test
    public void paidReachesPaySuccessAndTheHandlerCreditsItsProduct() {
        SDKCore.answerPaid(true);
        main.Pay(5, result);
        idle();
        assertEquals("success ", answers.toString());
        // paySuccess alone credits nothing. Gold arrives only with the product answer below, which
        // adds 1000 and saves it, as the reload shows.
        assertEquals(0, PlayerInfo.getMoney());
        main.onSuccessful(0, new Response(101, "{\"PRO_ID\":\"15c8b3e357ef4c9ca930e18b1f69a068\"}"));
        idle();
        assertEquals(1000, PlayerInfo.getMoney());
        PlayerInfo.setMoney(0);
        Init.load(main);
        assertEquals(1000, PlayerInfo.getMoney());
    }

    @Test
    public void storeAddsOnSuccessOnlyAndSaves() {
        Store store = Robolectric.buildActivity(Store.class).setup().get();
        store.findViewById(R.id.store_nitrogen).performClick();
        // store_gold is not one of the four item buttons, so it buys the gold pack.
        store.findViewById(R.id.store_gold).performClick();
        assertEquals(0, PlayerInfo.getNitrogen());
        assertEquals(0, PlayerInfo.getMoney());
        SDKCore.answerPaid(true);
        store.findViewById(R.id.store_nitrogen).performClick();
        store.findViewById(R.id.store_gold).performClick();
        Init.load(main);
        assertEquals(1, PlayerInfo.getNitrogen());
        assertEquals(6000000, PlayerInfo.getMoney());
    }

    @Test
    public void reportsReachAnalytics() {
        ShadowLog.clear();
        Report.mission.onFailed("buy map", "cancel");
        Report.pay.onReward(1500000, "map");
        Report.base.onPause(main);
        Report.event.onEvent(main, "limit", Event.create("k", "v"));
        String logs = ShadowLog.getLogsForTag("TalkingData").toString();
        assertTrue(logs.contains("buy map cancel"));
        // The reward amount is logged as a decimal, 1500000.0.
        assertTrue(logs.contains("1500000.0 map"));
        assertTrue(logs.contains("onPause MainActivity"));
        assertTrue(logs.contains("{k=v}"));
    }
}
