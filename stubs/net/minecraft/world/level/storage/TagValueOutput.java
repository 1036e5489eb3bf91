// Stand-in for Minecraft's TagValueOutput: writes values into a CompoundTag.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.ProblemReporter;

public class TagValueOutput implements ValueOutput {

	private final CompoundTag tag = new CompoundTag();

	/**
	 * Reporter and registries are ignored here; Minecraft's version encodes with registry-aware
	 * ops and reports failures.
	 */
	public static TagValueOutput createWithContext(ProblemReporter reporter, HolderLookup.Provider registries) {
		return new TagValueOutput();
	}

	public void putString(String name, String value) {
		tag.put(name, value);
	}

	public void putLong(String name, long value) {
		tag.put(name, value);
	}

	public <T> ValueOutput.TypedOutputList<T> list(String name, Codec<T> codec) {
		List<CompoundTag> list = new ArrayList<>();
		tag.put(name, list);
		return value -> list.add(codec.encode(value));
	}

	public CompoundTag buildResult() {
		return tag;
	}
}
