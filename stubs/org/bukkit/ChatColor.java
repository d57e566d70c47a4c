// Stand-in of the Bukkit API's ChatColor.
package org.bukkit;

public enum ChatColor
{
  DARK_RED('4'), AQUA('b');

  private final char code;

  ChatColor(char code)
  {
    this.code = code;
  }

  public String toString()
  {
    return "\u00a7" + this.code;
  }
}
