/*
 * Lets players with the throw permission fling one item from their held stack by left-clicking,
 * but only in worlds listed in config.yml. On enable the plugin registers itself for events and
 * loads the world list, the throw settings and the allowed-item list from config into fields.
 * onThrow reads those fields on every click. If Any-Block is set, any held item is thrown;
 * otherwise the item must match an "id" or "id:data" entry. The /tti command shows info, reloads
 * the config or stores a new Throw-Offset, which sets the thrown item's speed.
 */
package me.apollo.throwthatitem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

public class throwthatitemmain 
  extends JavaPlugin implements Listener 
{
  public boolean messagesEnabled = true;
  /**
   * When true, onThrow returns before itemIDList is ever consulted.
   */
  public boolean anyBlock = true;
  /**
   * Used as the length of the thrown item's velocity vector.
   */
  public double configOffset = 0;
  public Logger log = Logger.getLogger("Minecraft");
  public String version = "0.1";
  public List<String> itemIDList = new ArrayList<String>();
  public List<String> worlds = new ArrayList<String>();
  
  public String ttiChat = ChatColor.DARK_RED + "[ThrowThatItem] " + ChatColor.AQUA;
  
 
  public void onEnable()
  {
    this.log.info("[ThrowThatItem] version " + this.version + " enabled!");
    // Without this registration onThrow never receives PlayerInteractEvent.
    getServer().getPluginManager().registerEvents(this, this);
    setupConfig();
  }
  
  public void onDisable()
  {
    this.log.info("[ThrowThatItem] version " + this.version + " disabled!");
  }
  


  public void setupConfig()
  {
    File filecheck = new File(getDataFolder() + File.separator + "config.yml");
    // When config.yml is absent, saveDefaultConfig writes the bundled default so the loaders below
    // read real values.
    if (!filecheck.exists())
    {
      this.log.info("[PassThatItem] Config not detected, loading default now");
      saveDefaultConfig();
      saveConfig();
    }
    else
    {
      this.log.info("[PassThatItem] Config detected, loading");
      // Re-reads the file from disk, so edits made while the server runs take effect on /tti
      // reload.
      reloadConfig();
    }
    // All three loaders read getConfig, so they must run after the file is saved or reloaded
    // above.
    loadWorlds();
    loadConfigValues();
    loadBlockIDs();
  }
  

  public void loadBlockIDs()
  {
    // Clearing first makes a reload replace entries instead of appending duplicates.
    this.itemIDList.clear();
    try
    {
      // The list is fetched from the config again on every iteration and for every element.
      for (int i = 0; i < getConfig().getStringList("enabled-blocks").size(); i++) {
        this.itemIDList.add(getConfig().getStringList("enabled-blocks").get(i));
      }
    }
    catch (NullPointerException e)
    {
      this.log.info("[PassThatItem] There was an error parsing the allowed block IDs.  Make sure they are properly defined");
    }
    
  }
  

  public void loadConfigValues()
  {
    try
    {
      // These overwrite the field initializers; a failure partway leaves the earlier fields
      // already updated.
      this.configOffset = getConfig().getDouble("Throw-Offset");
      this.anyBlock = getConfig().getBoolean("Any-Block");
      this.messagesEnabled = getConfig().getBoolean("Messages-Enabled");
    }
    catch (NullPointerException e)
    {
      this.log.info("[PassThatItem] There was an error parsing Throw-Offset and Any-Block!  Make sure they are defined!");
    }
  }
  

  public void loadWorlds()
  {
    this.worlds.clear();
    try
    {
      for (int i = 0; i < getConfig().getStringList("enabled-worlds").size(); i++) {
        this.worlds.add(getConfig().getStringList("enabled-worlds").get(i));
      }
    }
    catch (NullPointerException e)
    {
      this.log.info("[ThrowThatItem] There was an error parsing the world list.  Please make sure it is defined");
    }
  }
  
  @SuppressWarnings("deprecation")
public boolean onCommand(CommandSender sender, Command cmd, String commandlabel, String[] args)
 {
    // The method returns true on every path, so Bukkit never prints the command's usage text.
    if (commandlabel.equalsIgnoreCase("tti"))
    {
      if (args.length == 0)
      {
        sender.sendMessage(this.ttiChat + " You are using ThrowThatItem version " + this.version + " by Wrenfield!");
        if (sender.hasPermission("throwthatitem.admin"))
        {
          sender.sendMessage(this.ttiChat + " Type /tti reload to reload the configuration file!");
          sender.sendMessage(this.ttiChat + " Type /tti setoffset <offset> to set the throw offset!");
        }
      }
      else if (args.length == 1)
      {
        if (args[0].equalsIgnoreCase("reload"))
        {
          setupConfig();
          sender.sendMessage(this.ttiChat + "Configuration File reloaded!");
        }
        else
        {
          // Any unrecognised single argument repeats the info text, and non-admins also get an
          // access-denied line.
          sender.sendMessage(this.ttiChat + " You are using ThrowThatItem version " + this.version + " by Wrenfield!");
          if (sender.hasPermission("throwthatitem.admin"))
          {
            sender.sendMessage(this.ttiChat + " Type /tti reload to reload the configuration file!");
            sender.sendMessage(this.ttiChat + " Type /tti setoffset <offset> to set the throw offset!");
          }
          else
          {
            sender.sendMessage(this.ttiChat + "You do not have access to that command!");
          }
          
        }
        
      }
      else if (args.length == 2)
      {
        // Both the subcommand name and the admin permission must hold; otherwise one of the two
        // branches below replies.
        if ((args[0].equalsIgnoreCase("setoffset")) && (sender.hasPermission("throwthatitem.admin")))
        {
          if (checkIfValidDouble(args[1]))
          {
            // The value is stored, saved and re-read through loadConfigValues, so the reply shows
            // configOffset as loaded, e.g. "/tti setoffset 1.5" replies 1.5.
            getConfig().set("Throw-Offset", Double.valueOf(args[1]));
            saveConfig();
            loadConfigValues();
            sender.sendMessage(this.ttiChat + "The ThrowOffset has been set to " + this.configOffset);
          }
          
        }
        else if (sender.hasPermission("throwthatitem.admin"))
        {
          sender.sendMessage(this.ttiChat + "The correct usage is /tti setoffset <offset>");
        }
        else
        {
          sender.sendMessage(this.ttiChat + "You do not have access to that command!");
        }
      }
      else
      {
        sender.sendMessage(this.ttiChat + " You are using ThrowThatItem version " + this.version + " by Wrenfield!");
        if (sender.hasPermission("throwthatitem.admin"))
        {
          sender.sendMessage(this.ttiChat + " Type /tti reload to reload the configuration file!");
          sender.sendMessage(this.ttiChat + " Type /tti setoffset <offset> to set the throw offset!");
        }
      }
    }

    return true;
  }
  
  // Entries are "id" or "id:data"; i selects the id (0) or the data value (1)
  public int parseID(String s, int i)
  {
    // Example: "35:14" gives 35 for i=0 and 14 for i=1; "264" gives 264 and 0, so a plain id
    // matches only data value 0. Any other i returns 0, and a non-numeric part throws
    // NumberFormatException.
    if (s.contains(":"))
    {
      String[] split = s.split(":");
      if (i == 0) {
        return Integer.parseInt(split[0]);
      }
      if (i == 1) {
        return Integer.parseInt(split[1]);
      }
    }
    else
    {
      if (i == 0) {
        return Integer.parseInt(s);
      }
      if (i == 1) {
        return 0;
      }
    }
    return 0;
  }
  
  public boolean checkIfValidDouble(String str)
  {
    try
    {
      // Parsing is the test; forms such as "1e2" or "NaN" also count as valid.
      Double.parseDouble(str);
    }
    catch (NumberFormatException e)
    {
      return false;
    }
    return true;
  }
  
  public boolean CheckIfEnabledWorld(World world)
  {
    // The list is created at construction, so an empty list, meaning no enabled world, is the
    // usual way to get false.
    if (this.worlds != null)
    {
      for (int i = 0; i < this.worlds.size(); i++)
      {
        String name = this.worlds.get(i);
        String worldname = world.getName();
        if (worldname.equalsIgnoreCase(name)) {
          return true;
        }
      }
    }
    else {
      return false;
    }
    return false;
  }
  
  @EventHandler
  public void onThrow(PlayerInteractEvent event)
  {
    // Only left clicks trigger a throw, and the event is not cancelled, so the click keeps its
    // normal effect.
    if ((event.getAction() == Action.LEFT_CLICK_AIR) || (event.getAction() == Action.LEFT_CLICK_BLOCK)) 
    {
      Player player = event.getPlayer();
      if (player.hasPermission("throwthatitem.throw"))
      {
        if (CheckIfEnabledWorld(player.getWorld()))
        {
          ItemStack thrown = player.getItemInHand();
          if (thrown.getType() != Material.AIR)
          {
            if (this.anyBlock) {
            	// The dropped stack is a copy of the held stack with a count of 1.
            	ItemStack copy = thrown.clone();
            	copy.setAmount(1);
            	Item projectile = player.getWorld().dropItem(player.getLocation(), copy);

            	// Example: holding 5 drops one and leaves 4; holding 1 gives 0, so the hand is
            	// replaced with air.
            	int subtraction = thrown.getAmount() - 1;
            	if (subtraction == 0) {
            		player.setItemInHand( new ItemStack(Material.AIR));
            		} 
            		else {
            		thrown.setAmount(subtraction);
            		}
            		
                    // Normalizing gives a unit look vector, so the multiply makes the speed
                    // exactly configOffset; 0 leaves the item at the player's feet and a negative
                    // value throws it backwards.
                    Vector beforeOffset = player.getLocation().getDirection().normalize();

                    Vector finalvel = beforeOffset.multiply(this.configOffset);

                    projectile.setVelocity(finalvel);
                    return;
            }
            // Reached only when anyBlock is false; the first matching entry throws and returns.
            for (int i = 0; i < this.itemIDList.size(); i++) {
              // Both the numeric type id and the data byte must equal the entry's parsed values.
              if ((parseID(this.itemIDList.get(i), 0) == thrown.getTypeId()) && (parseID(this.itemIDList.get(i), 1) == thrown.getData().getData()))
              {
                ItemStack copy = thrown.clone();
                copy.setAmount(1);
                Item projectile = player.getWorld().dropItem(player.getLocation(), copy);

              	int subtraction = thrown.getAmount() - 1;
              	if (subtraction == 0) {
              		player.setItemInHand( new ItemStack(Material.AIR));
              		} 
              		else {
              		thrown.setAmount(subtraction);
              		}
              		
                      Vector beforeOffset = player.getLocation().getDirection().normalize();

                      Vector finalvel = beforeOffset.multiply(this.configOffset);

                      projectile.setVelocity(finalvel);

                return;
              }
            }
            // No entry matched the held item, so nothing is thrown.
            if (this.messagesEnabled) {
              player.sendMessage(this.ttiChat + "You are not permitted to throw this item!"); }
          } else if (this.messagesEnabled) {
            player.sendMessage(this.ttiChat + "You are not holding anything!");
          }
        }
      }
    }
  }
}
