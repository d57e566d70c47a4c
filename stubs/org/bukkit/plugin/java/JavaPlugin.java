// Stand-in of the Bukkit API's JavaPlugin, not the real one.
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
  private File dataFolder;
  private File configFile;
  private FileConfiguration config;

  // The server hands the plug-in itself and its data folder before onEnable.
  public void init(Server server, File dataFolder)
  {
    this.server = server;
    this.dataFolder = dataFolder;
    this.configFile = new File(dataFolder, "config.yml");
  }

  public Server getServer()
  {
    return this.server;
  }

  public File getDataFolder()
  {
    return this.dataFolder;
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
    this.config = new FileConfiguration(this.configFile);
  }

  // getConfig() runs before save opens the file, so a config not yet loaded is read, not emptied.
  public void saveConfig()
  {
    getConfig().save(this.configFile);
  }

  public void saveDefaultConfig()
  {
    if (!this.configFile.exists()) {
      this.dataFolder.mkdirs();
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
