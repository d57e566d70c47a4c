/*
 * Drives the plug-in end to end through Server: start builds a fresh server over the per-test
 * plugins folder and feeds it typed lines in order. read and edit change config.yml between
 * starts, or before a typed tti reload, so the next load sees the change. Checks go through
 * thrown, which prints the held stack and the dropped items with their velocities, and through the
 * messages each sender collected.
 */
package me.apollo.throwthatitem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ThrowThatItemTest
{
  /**
   * Section-sign colour codes for DARK_RED and AQUA; the HELP lines add a space after this prefix,
   * the other replies do not.
   */
  static final String TTI = "\u00a74[ThrowThatItem] \u00a7b";
  static final List<String> HELP = Arrays.asList(TTI + " You are using ThrowThatItem version 0.1 by Wrenfield!",
      TTI + " Type /tti reload to reload the configuration file!", TTI + " Type /tti setoffset <offset> to set the throw offset!");

  @TempDir
  Path plugins;

  Server start(String... lines) throws Exception
  {
    Server server = new Server(this.plugins.toFile());
    for (String line : lines) {
      server.handle(line);
    }
    return server;
  }

  String read() throws Exception
  {
    // The folder name must match the name in plugin.yml, which Server uses to build the data
    // folder.
    return new String(Files.readAllBytes(this.plugins.resolve("ThrowThatItem/config.yml")), "UTF-8");
  }

  void edit(String from, String to) throws Exception
  {
    Files.write(this.plugins.resolve("ThrowThatItem/config.yml"), read().replace(from, to).getBytes("UTF-8"));
  }

  String thrown(Server server)
  {
    // For example 4 STONE [1 STONE at (0.00, 0.00, 1.50)] means four left in hand and one dropped
    // with velocity (0, 0, 1.5).
    return server.player.getItemInHand() + " " + server.player.getWorld().items;
  }

  @Test
  void firstStartWritesTheDefaultLaterStartsReadTheFile() throws Exception
  {
    // Yaw 0 and pitch 0 give direction (0, 0, 1), scaled by the default offset 1.5; the second
    // start reads the edited 3.0.
    assertEquals("4 STONE [1 STONE at (0.00, 0.00, 1.50)]", thrown(start("hold STONE 5", "click LEFT_CLICK_AIR")));
    edit("1.5", "3.0");
    assertEquals("4 STONE [1 STONE at (0.00, 0.00, 3.00)]", thrown(start("hold STONE 5", "click LEFT_CLICK_AIR")));
  }

  @Test
  void anyBlockThrowsOneItemAlongTheLook() throws Exception
  {
    // Yaw -90 turns the direction into (1, 0, 0), so the velocity is 1.5 along x.
    Server server = start("hold STONE 5", "look -90 0", "click LEFT_CLICK_AIR");
    assertEquals("4 STONE [1 STONE at (1.50, 0.00, 0.00)]", thrown(server));
    server.handle("hold WOOL 1 3");
    server.handle("click LEFT_CLICK_BLOCK");
    // Throwing the last item leaves an AIR stack, printed as nothing, and the click on a block
    // throws just as one on air does.
    assertEquals("nothing [1 STONE at (1.50, 0.00, 0.00), 1 WOOL:3 at (1.50, 0.00, 0.00)]", thrown(server));
  }

  @Test
  void withoutAnyBlockOnlyListedEntriesThrow() throws Exception
  {
    // The empty start only enables the plug-in, so that config.yml exists before edit reads it.
    start();
    edit("Any-Block: true", "Any-Block: false");
    Server server = start("hold WOOL 2 3", "click LEFT_CLICK_AIR", "hold AIR 0", "click LEFT_CLICK_AIR", "hold WOOL 2 14", "click LEFT_CLICK_AIR");
    // Only WOOL with data 14 was thrown; data 3 was refused and the empty hand was warned, as the
    // messages below show.
    assertEquals("1 WOOL:14 [1 WOOL:14 at (0.00, 0.00, 1.50)]", thrown(server));
    assertEquals(Arrays.asList(TTI + "You are not permitted to throw this item!", TTI + "You are not holding anything!"), server.player.messages);
    edit("Messages-Enabled: true", "Messages-Enabled: false");
    assertEquals(0, start("hold DIRT 1", "click LEFT_CLICK_AIR", "hold AIR 0", "click LEFT_CLICK_AIR").player.messages.size());
  }

  @Test
  void nothingIsThrownOnRightClickUnlistedWorldOrNoPermission() throws Exception
  {
    // world WORLD makes a World separate from the starting world, and thrown lists only the
    // current world's items.
    Server server = start("hold STONE 5", "click RIGHT_CLICK_AIR", "world nether", "click LEFT_CLICK_AIR", "world WORLD", "click LEFT_CLICK_AIR");
    // throwthatitem.throw was granted at start because plugin.yml declares it with default true.
    server.player.permissions.remove("throwthatitem.throw");
    server.handle("click LEFT_CLICK_AIR");
    // The hand went from 5 to 4, so only one of the four clicks threw.
    assertEquals("4 STONE [1 STONE at (0.00, 0.00, 1.50)]", thrown(server));
  }

  @Test
  void ttiShowsHelpToAdminsAndReloads() throws Exception
  {
    assertEquals(HELP.subList(0, 1), start("/tti").player.messages);
    // op adds every permission that plugin.yml declares with default op.
    Server server = start("op", "/tti", "hold STONE 1");
    assertEquals(HELP, server.player.messages);
    edit("1.5", "2.0");
    // Without a slash the line runs as the console, whose null permission set allows everything;
    // its reply goes to console.messages.
    server.handle("tti reload");
    server.handle("click LEFT_CLICK_AIR");
    assertEquals(Arrays.asList(TTI + "Configuration File reloaded!"), server.console.messages);
    assertEquals("nothing [1 STONE at (0.00, 0.00, 2.00)]", thrown(server));
  }

  @Test
  void ttiWithAnUnknownWordShowsAdminsTheHelp() throws Exception
  {
    assertEquals(HELP, start("op", "/tti foo").player.messages);
    assertEquals(Arrays.asList(HELP.get(0), TTI + "You do not have access to that command!"), start("/tti foo").player.messages);
  }

  @Test
  void setoffsetStoresAnAdminsOffset() throws Exception
  {
    // The assert below shows that the op's /tti reset 1 added no message, while setoffset abc got
    // the usage line.
    Server server = start("op", "/tti setoffset 2.5", "/tti setoffset abc", "/tti reset 1");
    server.player.permissions.remove("throwthatitem.admin");
    server.handle("/tti setoffset 1");
    assertEquals(Arrays.asList(TTI + "The ThrowOffset has been set to 2.5", TTI + "The correct usage is /tti setoffset <offset>",
        TTI + "You do not have access to that command!"), server.player.messages);
    assertTrue(read().contains("Throw-Offset: 2.5"));
  }
}
