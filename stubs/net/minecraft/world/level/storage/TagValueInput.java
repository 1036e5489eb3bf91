// Stand-in for Minecraft's TagValueInput: reads values out of a CompoundTag.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;

import java.util.List;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.ProblemReporter;

public class TagValueInput implements ValueInput {

	private final CompoundTag tag;

	private TagValueInput(CompoundTag tag) {
		this.tag = tag;
	}

	/**
	 * Reporter and registries are ignored here; Minecraft's version decodes with registry-aware
	 * ops and reports problems to the reporter.
	 */
	public static ValueInput create(ProblemReporter reporter, HolderLookup.Provider registries, CompoundTag tag) {
		return new TagValueInput(tag);
	}

	@Override
	public <T> ValueInput.TypedInputList<T> listOrEmpty(String name, Codec<T> codec) {
		List<T> values = ((List<?>) tag.get(name, List.class).orElse(List.of())).stream()
				.map(entry -> codec.decode((CompoundTag) entry)).toList();
		return values::iterator;
	}

	@Override
	public String getStringOr(String name, String fallback) {
		return tag.get(name, String.class).orElse(fallback);
	}

	@Override
	public long getLongOr(String name, long fallback) {
		return tag.get(name, Long.class).orElse(fallback);
	}
}
