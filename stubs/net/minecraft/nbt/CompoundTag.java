// Stand-in for Minecraft's CompoundTag: named strings, longs, ints and lists of tags.
package net.minecraft.nbt;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class CompoundTag implements Serializable {

	private final Map<String, Object> values = new HashMap<>();

	public void put(String key, Object value) {
		values.put(key, value);
	}

	public <T> Optional<T> get(String key, Class<T> type) {
		return Optional.ofNullable(values.get(key)).filter(type::isInstance).map(type::cast);
	}
}
