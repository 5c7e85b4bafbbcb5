// Stand-in for the B4A runtime's BA (outside code that no registry serves): only the members that
// this project's code calls. A BA joins an activity to the host object whose public methods are the
// app's event subs, and delivers events to them on the main thread.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;

public class BA {
    /** The Locale that event names are lower-cased with. */
    public static final Locale cul = Locale.US;
    public static Context applicationContext;
    public final Activity activity;
    private final Object subs;

    public BA(Activity activity, Object subs) {
        this.activity = activity;
        this.subs = subs;
        applicationContext = activity.getApplicationContext();
    }

    /** Whether the host object has an event sub of this name; B4A names are case-insensitive. */
    public boolean subExists(String sub) {
        return findSub(sub) != null;
    }

    /** Posts the call of the event sub, with params, to the main thread, where B4A code runs. */
    public void raiseEventFromDifferentThread(Object sender, Object container, int taskId, String event,
                                              boolean throwErrorIfMissingSub, Object[] params) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Method m = findSub(event);
            if (m == null) {
                if (throwErrorIfMissingSub) throw new RuntimeException("Sub not found: " + event);
                return;
            }
            try {
                m.invoke(subs, params == null ? new Object[0] : params);
            } catch (IllegalAccessException | InvocationTargetException e) {
                throw new RuntimeException("Error in sub " + event, e);
            }
        });
    }

    private Method findSub(String sub) {
        for (Method m : subs.getClass().getMethods()) {
            if (m.getName().equalsIgnoreCase(sub)) return m;
        }
        return null;
    }

    public @interface ActivityObject {}

    public @interface Author { String value(); }

    public @interface Hide {}

    public @interface ShortName { String value(); }

    public @interface Version { float value(); }
}
