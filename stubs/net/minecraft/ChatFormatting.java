// Stand-in for Minecraft 26.1 (see README).
package net.minecraft;

public enum ChatFormatting {
    GREEN
}
