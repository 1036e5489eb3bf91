// Stand-in for Fabric Loader: finds each fabric.mod.json on the class path and creates its entrypoints.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FabricLoader {

	private static final FabricLoader INSTANCE = new FabricLoader();

	public static FabricLoader getInstance() {
		return INSTANCE;
	}

	public Path getConfigDir() {
		return Path.of("config").toAbsolutePath();
	}

	/**
	 * Each call makes new instances here; Fabric Loader builds each entrypoint once and returns
	 * the same object.
	 */
	public <T> List<T> getEntrypoints(String key, Class<T> type) {
		List<T> entrypoints = new ArrayList<>();
		ClassLoader loader = FabricLoader.class.getClassLoader();
		try {
			for (URL url : Collections.list(loader.getResources("fabric.mod.json"))) {
				try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
					JsonObject entrypointsByKey = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
					if (entrypointsByKey == null || !entrypointsByKey.has(key)) continue;
					for (JsonElement name : entrypointsByKey.getAsJsonArray(key)) {
						entrypoints.add(type.cast(loader.loadClass(name.getAsString()).getDeclaredConstructor().newInstance()));
					}
				}
			}
		} catch (IOException | ReflectiveOperationException e) {
			throw new IllegalStateException("Could not load the " + key + " entrypoints", e);
		}
		return entrypoints;
	}
}
