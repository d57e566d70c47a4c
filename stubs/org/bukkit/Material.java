// Stand-in of the Bukkit API's Material.
package org.bukkit;

public enum Material
{
  AIR(0), STONE(1), DIRT(3), WOOL(35);

  public final int id;

  Material(int id)
  {
    this.id = id;
  }
}
