// Stand-in for the Bukkit server API, not the real one: only what the plugin calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** Top-level keys of a YAML file. */
public class FileConfiguration {

	private final File file;
	private final Map<String, Object> values = new LinkedHashMap<>();

	public FileConfiguration(File file){
		this.file = file;
		if(!file.exists()) return;
		try(Reader reader = Files.newBufferedReader(file.toPath())){
			Map<String, Object> loaded = new Yaml().load(reader);
			if(loaded != null) values.putAll(loaded);
		} catch(IOException e){
			throw new UncheckedIOException(e);
		}
	}

	/** A new list each call, empty where the key is unset. */
	public List<String> getStringList(String path){
		List<String> list = new ArrayList<>();
		Object value = values.get(path);
		// Any element, even a map or null, is turned into text here, whereas Bukkit keeps only
		// strings and primitive wrappers and skips the rest.
		if(value instanceof List) for(Object o : (List<?>)value) list.add(String.valueOf(o));
		return list;
	}

	public boolean isSet(String path){
		return values.containsKey(path);
	}

	public void set(String path, Object value){
		if(value == null) values.remove(path);
		else values.put(path, value);
	}

	public void save(){
		file.getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try(Writer writer = Files.newBufferedWriter(file.toPath())){
			new Yaml(options).dump(values, writer);
		} catch(IOException e){
			throw new UncheckedIOException(e);
		}
	}
}
