// Stand-in for Minecraft's MenuType: the chest screens, by their rows of 9 slots.
package net.minecraft.world.inventory;

public enum MenuType {
	GENERIC_9x3(3), GENERIC_9x5(5);

	private final int rows;

	MenuType(int rows) {
		this.rows = rows;
	}

	public int getRows() {
		return rows;
	}
}
