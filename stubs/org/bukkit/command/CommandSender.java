// Stand-in of the Bukkit API's CommandSender: null permissions grant every permission.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class CommandSender
{
  private final String name;
  public final Set<String> permissions;
  public final List<String> messages = new ArrayList<String>();

  public CommandSender(String name, Set<String> permissions)
  {
    this.name = name;
    this.permissions = permissions;
  }

  public boolean hasPermission(String permission)
  {
    return this.permissions == null || this.permissions.contains(permission);
  }

  public void sendMessage(String message)
  {
    // Only records and prints the message, where Bukkit delivers it to the sender.
    this.messages.add(message);
    System.out.println("[" + this.name + "] " + message);
  }
}
