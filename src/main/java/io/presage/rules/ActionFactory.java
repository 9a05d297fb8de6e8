/*
 * Builds Action objects by name from a list of action definitions, each a map with name, type and
 * params entries. A definition's params are merged over the factory's shared parameters, then
 * handed with the context and presenter to ActionManager's static factory.
 */
package io.presage.rules;

import android.content.Context;

import io.presage.actions.Action;
import io.presage.actions.ActionManager;
import io.presage.utils.core.Presenter;

import java.util.ArrayList;
import java.util.Map;

public final class ActionFactory {

    /**
     * Searched in order by createAction, so the first definition whose name matches wins.
     */
    protected ArrayList<Map> actionDefinitions;

    protected ParameterList params;

    protected Context context;

    protected Presenter listener;

    private ActionManager actionManager;

    public ActionFactory(Context context, Presenter listener,
            ArrayList<Map> actionDefinitions, ParameterList params) {
        this.actionDefinitions = actionDefinitions;
        this.params = params;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Lazily caches the ActionManager singleton; createAction calls it only for that side effect.
     */
    private ActionManager getActionManager() {
        if (this.actionManager == null) {
            this.actionManager = ActionManager.getInstance();
        }
        return this.actionManager;
    }

    @SuppressWarnings("unchecked")
    public final Action createAction(final String name) {
        // A null name throws here. The name home never looks at the definitions: it always yields
        // an intent action with an empty parameter list, so a definition named home is ignored.
        if (!name.equals("home")) {
            for (Map action : this.actionDefinitions) {
                if (action.get("name").equals(name)) {
                    // Makes sure the manager instance exists
                    getActionManager();
                    return ActionManager.createAction(
                            this.context,
                            this.listener,
                            (String) action.get("name"),
                            (String) action.get("type"),
                            this.params
                                    .merge((ArrayList<Map>) action.get("params")));
                }
            }
            // Null means no definition has that name, and callers must check for it.
            return null;
        } else { // Special hardcoded home action
            getActionManager();
            return ActionManager.createAction(context, listener, "home", "intent",
                    new ParameterList(new ArrayList<Map>()));
        }
    }
}
