/*
 * Stand-in for the ad SDK's action factory. Makes "send_ad_event" (sends the event named by the
 * "type" parameter) and "intent" (opens the "url" parameter, or the home screen without one).
 */
package io.presage.actions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import io.presage.rules.ParameterList;
import io.presage.utils.core.Presenter;
import io.presage.utils.core.Tracker;

public final class ActionFactory {

    private static final ActionFactory INSTANCE = new ActionFactory();

    private ActionFactory() {
    }

    public static ActionFactory getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the action of the given type, or null for an unknown type.
     */
    public Action createAction(final Context context, final Presenter listener,
            final String name, final String type, final ParameterList params) {
        if ("send_ad_event".equals(type)) {
            return new Action(context, params) {
                @Override
                public void execute() {
                    Tracker.getInstance().getEventSender().send(
                            params.getString("type"), info);
                }
            };
        }
        if ("intent".equals(type)) {
            return new Action(context, params) {
                @Override
                public void execute() {
                    final String url = params.getString("url");
                    final Intent intent;
                    if (url == null) {
                        intent = new Intent(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_HOME);
                    } else {
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            };
        }
        return null;
    }

}
