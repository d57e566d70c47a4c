// Stand-in of the Minecraft server: it loads the plug-in that plugin.yml names and reads typed lines.
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server
{
  private final PluginManager pluginManager = new PluginManager();
  private final Map<String, World> worlds = new HashMap<String, World>();
  private final Map<String, Object> description;
  private final JavaPlugin plugin;
  public final CommandSender console = new CommandSender("CONSOLE", null);
  public final Player player;

  public Server(File pluginsFolder) throws Exception
  {
    this.description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
    this.player = new Player("Steve", permissions("true"), world("world"));
    this.plugin = (JavaPlugin) Class.forName((String) this.description.get("main")).newInstance();
    this.plugin.init(this, new File(pluginsFolder, (String) this.description.get("name")));
    this.plugin.onEnable();
  }

  public static void main(String[] args) throws Exception
  {
    Server server = new Server(new File("plugins"));
    Scanner in = new Scanner(System.in);
    while (in.hasNextLine() && server.handle(in.nextLine())) {
    }
    server.plugin.onDisable();
  }

  public PluginManager getPluginManager()
  {
    return this.pluginManager;
  }

  private World world(String name)
  {
    return this.worlds.computeIfAbsent(name, World::new);
  }

  private Set<String> permissions(String byDefault)
  {
    Set<String> names = new HashSet<String>();
    Map<String, Map<?, ?>> declared = (Map<String, Map<?, ?>>) this.description.get("permissions");
    for (String name : declared.keySet()) {
      // A declared permission without a default matches neither "true" nor "op" here, whereas
      // Bukkit treats a missing default as op.
      if (byDefault.equals(String.valueOf(declared.get(name).get("default")))) {
        names.add(name);
      }
    }
    return names;
  }

  // False for stop.
  public boolean handle(String line) throws Exception
  {
    String[] words = line.trim().split(" +");
    Player steve = this.player;
    if (words[0].equals("stop")) {
      return false;
    } else if (words[0].equals("op")) {
      steve.permissions.addAll(permissions("op"));
    } else if (words[0].equals("world")) {
      steve.world = world(words[1]);
    } else if (words[0].equals("hold")) {
      short data = Short.parseShort(words.length > 3 ? words[3] : "0");
      steve.setItemInHand(new ItemStack(Material.valueOf(words[1]), Integer.parseInt(words[2]), data));
    } else if (words[0].equals("look")) {
      steve.location = new Location(Double.parseDouble(words[1]), Double.parseDouble(words[2]));
    } else if (words[0].equals("click")) {
      this.pluginManager.callEvent(new PlayerInteractEvent(steve, Action.valueOf(words[1])));
      System.out.println("Steve holds " + steve.getItemInHand() + "; items in " + steve.world.getName() + ": " + steve.world.items);
    } else {
      CommandSender sender = words[0].startsWith("/") ? steve : this.console;
      String label = words[0].substring(sender == steve ? 1 : 0);
      if (((Map<?, ?>) this.description.get("commands")).containsKey(label)) {
        // The result of onCommand is ignored; Bukkit sends the command's plugin.yml usage text
        // when it returns false.
        this.plugin.onCommand(sender, new Command(), label, Arrays.copyOfRange(words, 1, words.length));
      } else {
        sender.sendMessage("Unknown command: " + label);
      }
    }
    return true;
  }
}
