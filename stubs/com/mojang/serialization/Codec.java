// Stand-in for Minecraft 26.1 (see README).
package com.mojang.serialization;

public interface Codec<T> {
}
