// Stand-in of the Bukkit API's World: it keeps the items dropped in it.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class World
{
  private final String name;
  public final List<Item> items = new ArrayList<Item>();

  public World(String name)
  {
    this.name = name;
  }

  public String getName()
  {
    return this.name;
  }

  public Item dropItem(Location location, ItemStack stack)
  {
    Item item = new Item(stack);
    this.items.add(item);
    return item;
  }
}
