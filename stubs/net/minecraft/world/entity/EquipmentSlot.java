// Stand-in for Minecraft's EquipmentSlot: the hands and the four armour slots.
package net.minecraft.world.entity;

import java.util.List;

public enum EquipmentSlot {
	MAINHAND, OFFHAND, FEET, LEGS, CHEST, HEAD;

	public static final List<EquipmentSlot> VALUES = List.of(values());

	public boolean isArmor() {
		return this == FEET || this == LEGS || this == CHEST || this == HEAD;
	}
}
