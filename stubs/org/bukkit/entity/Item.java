// Stand-in of the Bukkit API's Item, a dropped stack.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public class Item
{
  private final ItemStack stack;
  private Vector velocity;

  public Item(ItemStack stack)
  {
    this.stack = stack;
  }

  public void setVelocity(Vector velocity)
  {
    this.velocity = velocity;
  }

  public String toString()
  {
    return this.stack + " at " + this.velocity;
  }
}
