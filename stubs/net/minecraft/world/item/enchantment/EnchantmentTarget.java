// Stand-in for Minecraft 26.1.
package net.minecraft.world.item.enchantment;

public enum EnchantmentTarget {
    ATTACKER, VICTIM
}
