// Stand-in of the Bukkit API's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin
{
  private Server server;
  private File configFile;
  private FileConfiguration config;

  public void init(Server server, File dataFolder)
  {
    this.server = server;
    this.configFile = new File(dataFolder, "config.yml");
  }

  public Server getServer()
  {
    return this.server;
  }

  public File getDataFolder()
  {
    return this.configFile.getParentFile();
  }

  public FileConfiguration getConfig()
  {
    if (this.config == null) {
      reloadConfig();
    }
    return this.config;
  }

  public void reloadConfig()
  {
    // A missing file throws here; Bukkit loads it empty, with the jar's config.yml as defaults.
    this.config = new FileConfiguration(this.configFile);
  }

  // getConfig() loads the file before save empties it.
  public void saveConfig()
  {
    getConfig().save(this.configFile);
  }

  public void saveDefaultConfig()
  {
    if (!this.configFile.exists()) {
      getDataFolder().mkdirs();
      try {
        Files.copy(getClass().getResourceAsStream("/config.yml"), this.configFile.toPath());
      } catch (IOException e) {
        throw new UncheckedIOException(e);
      }
    }
  }

  public void onEnable()
  {
  }

  public void onDisable()
  {
  }

  public boolean onCommand(CommandSender sender, Command cmd, String commandlabel, String[] args)
  {
    return false;
  }
}
