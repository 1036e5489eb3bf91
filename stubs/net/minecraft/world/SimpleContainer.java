// Stand-in for Minecraft's SimpleContainer: a fixed number of slots, empty ones holding ItemStack.EMPTY.
package net.minecraft.world;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.ValueOutput;

public class SimpleContainer implements Container {

	private final ItemStack[] items;

	public SimpleContainer(int size) {
		items = new ItemStack[size];
		clearContent();
	}

	// Adds each non-empty slot with its index.
	public void storeAsSlots(ValueOutput.TypedOutputList<ItemStackWithSlot> list) {
		for (int i = 0; i < items.length; i++) {
			if (!items[i].isEmpty()) list.add(new ItemStackWithSlot(i, items[i]));
		}
	}

	public void clearContent() {
		Arrays.fill(items, ItemStack.EMPTY);
	}

	@Override
	public int getContainerSize() {
		return items.length;
	}

	@Override
	public ItemStack getItem(int slot) {
		return items[slot];
	}

	@Override
	public void setItem(int slot, ItemStack stack) {
		items[slot] = stack;
	}
}
