/*
 * Stand-in for the ad SDK's action manager: the action factory under another name.
 */
package io.presage.actions;

import android.content.Context;

import io.presage.rules.ParameterList;
import io.presage.utils.core.Presenter;

public final class ActionManager {

    private static final ActionManager INSTANCE = new ActionManager();

    private ActionManager() {
    }

    public static ActionManager getInstance() {
        return INSTANCE;
    }

    public static Action createAction(final Context context, final Presenter listener,
            final String name, final String type, final ParameterList params) {
        return ActionFactory.getInstance().createAction(context, listener, name, type, params);
    }

}
