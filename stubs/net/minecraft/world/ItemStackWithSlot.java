// Stand-in for Minecraft's ItemStackWithSlot: a stack and the slot index it is stored under.
package net.minecraft.world;

import com.mojang.serialization.Codec;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public record ItemStackWithSlot(int slot, ItemStack stack) {

	public static final Codec<ItemStackWithSlot> CODEC = new Codec<>() {
		@Override
		public CompoundTag encode(ItemStackWithSlot value) {
			CompoundTag tag = new CompoundTag();
			tag.put("Slot", value.slot());
			tag.put("id", value.stack().id());
			tag.put("count", value.stack().count());
			return tag;
		}

		@Override
		public ItemStackWithSlot decode(CompoundTag tag) {
			// Missing fields fall back to slot -1 and an empty air stack here, where Minecraft's
			// codec reports a decoding error.
			return new ItemStackWithSlot(tag.get("Slot", Integer.class).orElse(-1),
					new ItemStack(tag.get("id", String.class).orElse("air"), tag.get("count", Integer.class).orElse(0)));
		}
	};
}
