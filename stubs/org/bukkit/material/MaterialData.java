// Stand-in of the Bukkit API's MaterialData.
package org.bukkit.material;

public class MaterialData
{
  private final byte data;

  public MaterialData(byte data)
  {
    this.data = data;
  }

  public byte getData()
  {
    return this.data;
  }
}
