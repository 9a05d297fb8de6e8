/*
 * Four shared instances group stateless forwarders by topic, so callers write
 * Report.mission.onBegin(name). Each call passes its arguments unchanged to the matching analytics
 * SDK method. The topics are mission begin, completion and failure with a cause, virtual-currency
 * rewards, activity pause, and custom events with a description map such as Event.create builds.
 */
package com.belletra.jsbc.thridparty.report;

import android.app.Activity;
import android.content.Context;

import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.Map;

/**
 * Hands each report on to the analytics SDK.
 */
public class Report {
    public static final Mission mission = new Mission();
    public static final Pay pay = new Pay();
    public static final Base base = new Base();
    public static final EventReport event = new EventReport();

    public static class Mission {
        public void onBegin(String mission) {
            TDGAMission.onBegin(mission);
        }

        public void onCompleted(String mission) {
            TDGAMission.onCompleted(mission);
        }

        public void onFailed(String mission, String cause) {
            TDGAMission.onFailed(mission, cause);
        }
    }

    public static class Pay {
        /**
         * amount is the virtual currency granted and reason names its source.
         */
        public void onReward(int amount, String reason) {
            TDGAVirtualCurrency.onReward(amount, reason);
        }
    }

    public static class Base {
        public void onPause(Activity activity) {
            TalkingDataGA.onPause(activity);
        }
    }

    public static class EventReport {
        public void onEvent(Context context, String id, Map<String, Object> desc) {
            TalkingDataGA.onEvent(context, id, desc);
        }
    }
}
