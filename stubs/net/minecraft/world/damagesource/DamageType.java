// Stand-in for Minecraft 26.1.
package net.minecraft.world.damagesource;

import com.google.gson.JsonObject;

public record DamageType(String msgId, float exhaustion) {
    public static DamageType fromJson(JsonObject json) {
        return new DamageType(json.get("message_id").getAsString(), json.get("exhaustion").getAsFloat());
    }
}
