// Stand-in of the Bukkit API's Location: only a facing, yaw and pitch in degrees.
package org.bukkit;

import org.bukkit.util.Vector;

public class Location
{
  private final double yaw;
  private final double pitch;

  public Location(double yaw, double pitch)
  {
    this.yaw = yaw;
    this.pitch = pitch;
  }

  public Vector getDirection()
  {
    double yaw = Math.toRadians(this.yaw), pitch = Math.toRadians(this.pitch);
    return new Vector(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
  }
}
