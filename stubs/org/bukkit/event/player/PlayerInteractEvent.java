// Stand-in of the Bukkit API's PlayerInteractEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;

/**
 * Holds no item, block or cancel state, unlike Bukkit's event.
 */
public class PlayerInteractEvent
{
  private final Player player;
  private final Action action;

  public PlayerInteractEvent(Player player, Action action)
  {
    this.player = player;
    this.action = action;
  }

  public Player getPlayer()
  {
    return this.player;
  }

  public Action getAction()
  {
    return this.action;
  }
}
