// Stand-in of the Bukkit API's PluginManager, not the real one.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager
{
  private final List<Listener> listeners = new ArrayList<Listener>();

  public void registerEvents(Listener listener, JavaPlugin plugin)
  {
    this.listeners.add(listener);
  }

  // Hands the event to every @EventHandler method of the registered listeners whose parameter takes it.
  public void callEvent(Object event) throws Exception
  {
    for (Listener listener : this.listeners) {
      for (Method method : listener.getClass().getMethods()) {
        if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
            && method.getParameterTypes()[0].isInstance(event)) {
          method.invoke(listener, event);
        }
      }
    }
  }
}
