// Stand-in of the Bukkit API's Vector.
package org.bukkit.util;

import java.util.Locale;

public class Vector
{
  private double x, y, z;

  public Vector(double x, double y, double z)
  {
    this.x = x;
    this.y = y;
    this.z = z;
  }

  public Vector normalize()
  {
    return multiply(1 / Math.sqrt(this.x * this.x + this.y * this.y + this.z * this.z));
  }

  public Vector multiply(double factor)
  {
    this.x *= factor;
    this.y *= factor;
    this.z *= factor;
    return this;
  }

  // Adding 0.0 turns -0.0 into 0.0.
  public String toString()
  {
    // Bukkit prints x,y,z unrounded; this rounds to two places.
    return String.format(Locale.ROOT, "(%.2f, %.2f, %.2f)", this.x + 0.0, this.y + 0.0, this.z + 0.0);
  }
}
