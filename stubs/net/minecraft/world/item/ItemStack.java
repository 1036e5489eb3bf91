// Stand-in for Minecraft's ItemStack: an item id and a count.
package net.minecraft.world.item;

public record ItemStack(String id, int count) {

	public static final ItemStack EMPTY = new ItemStack("air", 0);

	public boolean isEmpty() {
		return count <= 0;
	}

	public ItemStack copyWithCount(int count) {
		return count <= 0 ? EMPTY : new ItemStack(id, count);
	}

	@Override
	public String toString() {
		return id + " x" + count;
	}
}
