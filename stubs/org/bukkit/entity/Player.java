// Stand-in of the Bukkit API's Player.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public class Player extends CommandSender
{
  public World world;
  public Location location = new Location(0, 0);
  private ItemStack itemInHand = new ItemStack(Material.AIR);

  public Player(String name, Set<String> permissions, World world)
  {
    super(name, permissions);
    this.world = world;
  }

  public World getWorld()
  {
    return this.world;
  }

  /**
   * Returns the same stored object each call, where Bukkit gives a new copy.
   */
  public Location getLocation()
  {
    return this.location;
  }

  public ItemStack getItemInHand()
  {
    return this.itemInHand;
  }

  public void setItemInHand(ItemStack itemInHand)
  {
    this.itemInHand = itemInHand;
  }
}
