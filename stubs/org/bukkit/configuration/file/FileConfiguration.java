// Stand-in of the Bukkit API's FileConfiguration: SnakeYAML reads and writes the file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration
{
  private final Map<String, Object> values;

  public FileConfiguration(File file)
  {
    try (InputStream in = Files.newInputStream(file.toPath())) {
      this.values = new Yaml().load(in);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  public List<String> getStringList(String path)
  {
    List<String> list = new ArrayList<String>();
    // A missing key throws here; Bukkit gives an empty list.
    for (Object value : (List<?>) this.values.get(path)) {
      list.add(String.valueOf(value));
    }
    return list;
  }

  public double getDouble(String path)
  {
    // A missing or non-number value throws here; Bukkit returns 0.
    return ((Number) this.values.get(path)).doubleValue();
  }

  public boolean getBoolean(String path)
  {
    return (Boolean) this.values.get(path);
  }

  public void set(String path, Object value)
  {
    this.values.put(path, value);
  }

  public void save(File file)
  {
    try {
      Files.write(file.toPath(), new Yaml().dump(this.values).getBytes(StandardCharsets.UTF_8));
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}
