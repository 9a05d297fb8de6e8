/*
 * Tests ActionFactory, which turns named action definitions, given as raw maps, into runnable
 * actions and merges each action's params over a base ParameterList. An action's own params win
 * over the base, and an action without params uses the base. "home" works without a definition,
 * while unknown types or names give null.
 */
package io.presage.rules;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import com.google.gson.Gson;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActionFactoryTest {

    @Test
    public void createsNamedActionsWithMergedParams() {
        Application app = RuntimeEnvironment.getApplication();
        // Gson parses into untyped lists and maps, so each definition arrives as a raw map of
        // name, type and params.
        ArrayList<Map> defs = new Gson().fromJson(("[{'name':'own','type':'intent','params':[{'name':'url','value':'http://h/own'}]},"
                + "{'name':'inherit','type':'intent','params':[]},{'name':'odd','type':'unknown','params':[]}]").replace('\'', '"'),
                ArrayList.class);
        ParameterList base = new ParameterList();
        base.put("url", "http://h/base");
        ActionFactory factory = new ActionFactory(app, null, defs, base);
        // "own" has its own url param, which wins over the base url.
        factory.createAction("own").execute();
        assertEquals("http://h/own", shadowOf(app).getNextStartedActivity().getDataString());
        factory.createAction("inherit").execute();
        assertEquals("http://h/base", shadowOf(app).getNextStartedActivity().getDataString());
        // "home" has no definition yet still starts the home screen, with no data set.
        factory.createAction("home").execute();
        Intent home = shadowOf(app).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertNull(home.getData());
        assertNull(factory.createAction("odd"));
        assertNull(factory.createAction("none"));
    }
}
