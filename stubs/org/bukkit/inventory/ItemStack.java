// Stand-in of the Bukkit API's ItemStack.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.material.MaterialData;

public class ItemStack
{
  private final Material type;
  private int amount;
  private final short damage;

  public ItemStack(Material type)
  {
    this(type, 1, (short) 0);
  }

  public ItemStack(Material type, int amount, short damage)
  {
    this.type = type;
    this.amount = amount;
    this.damage = damage;
  }

  public Material getType()
  {
    return this.type;
  }

  public int getTypeId()
  {
    return this.type.id;
  }

  public int getAmount()
  {
    return this.amount;
  }

  public void setAmount(int amount)
  {
    this.amount = amount;
  }

  public MaterialData getData()
  {
    return new MaterialData((byte) this.damage);
  }

  public ItemStack clone()
  {
    return new ItemStack(this.type, this.amount, this.damage);
  }

  public String toString()
  {
    // Unlike Bukkit's ItemStack{STONE x 5}, this prints 5 STONE:3, or nothing for air.
    return this.type == Material.AIR ? "nothing" : this.amount + " " + this.type + (this.damage == 0 ? "" : ":" + this.damage);
  }
}
