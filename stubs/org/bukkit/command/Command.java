// Stand-in of the Bukkit API's Command, not the real one.
package org.bukkit.command;

public class Command
{
}
