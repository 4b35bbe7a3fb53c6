/* Stand-in for the Bukkit API (stubs/): the host's plug-ins by name, and its event bus. */
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
    private final Map<String, Plugin> plugins = new HashMap<String, Plugin>();
    private final List<Listener> listeners = new ArrayList<Listener>();

    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    public void addPlugin(String name, Plugin plugin) {
        plugins.put(name, plugin);
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        listeners.add(listener);
    }

    /**
     * Hands the event to every @EventHandler method whose parameter fits it, listeners in the order
     * they were registered. A handler that throws is logged and the others still run.
     */
    public void callEvent(Event event) {
        for (Listener listener : new ArrayList<Listener>(listeners)) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1
                        && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(listener, event);
                    } catch (InvocationTargetException e) {
                        System.err.println("Could not pass " + event.getClass().getSimpleName() + " to "
                                + listener.getClass().getName() + "." + method.getName());
                        e.getCause().printStackTrace();
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }
}
