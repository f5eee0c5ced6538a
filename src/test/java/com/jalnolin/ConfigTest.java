/*
 * Covers how the config file is loaded. This includes defaults on first start, clamping of
 * out-of-range values and filling in missing variants. It also checks that the file is left alone
 * when nothing changed or it cannot be parsed, and that the client follows the server's config
 * while connected. write replaces the file and reloads it, so each test states the file contents
 * it needs.
 */
package com.jalnolin;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalnolin.config.BoomerangConfig;
import com.jalnolin.item.BoomerangVariant;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.Test;

class ConfigTest {
    static void write(String json) throws Exception {
        Files.writeString(TestGame.configFile(), json);
        BoomerangConfig.load();
    }

    @Test
    void firstStartWritesTheDefaults() throws Exception {
        TestGame.start();
        JsonObject file = JsonParser.parseString(Files.readString(TestGame.configFile())).getAsJsonObject();
        assertEquals(20, file.get("chargeTicks").getAsInt());
        assertEquals(8.0, file.get("range").getAsDouble());
        assertEquals(9.0, file.getAsJsonObject("variants").getAsJsonObject("netherite").get("damage").getAsDouble());
        assertEquals(BoomerangVariant.values().length, file.getAsJsonObject("variants").size());
    }

    @Test
    void customValuesStayMissingVariantsAreAddedAndOutOfRangeIsClamped() throws Exception {
        TestGame.start();
        // A range of 100 is over the cap and becomes 64, a negative chargeTicks becomes 0, and a
        // maxPierce of 0 becomes 1. The in-range speed and the iron damage are taken as written.
        write("{\"range\": 100, \"speed\": 2.5, \"chargeTicks\": -3, \"variants\": {\"iron\": {\"damage\": 7.5, \"maxPierce\": 0}}}");
        BoomerangConfig config = BoomerangConfig.get();
        assertEquals(64.0, config.range);
        assertEquals(2.5, config.speed);
        assertEquals(0, config.chargeTicks);
        assertEquals(7.5f, config.stats(BoomerangVariant.IRON).damage);
        assertEquals(1, config.stats(BoomerangVariant.IRON).maxPierce);
        // Variants absent from the file get their defaults, such as the wooden blade's damage of
        // 1. The file is rewritten with the clamped range and all six variants.
        assertEquals(1f, config.stats(BoomerangVariant.WOODEN).damage);
        JsonObject file = JsonParser.parseString(Files.readString(TestGame.configFile())).getAsJsonObject();
        assertEquals(64.0, file.get("range").getAsDouble());
        assertEquals(6, file.getAsJsonObject("variants").size());
    }

    @Test
    void fileIsRewrittenOnlyWhenSomethingChanged() throws Exception {
        TestGame.start();
        Path file = TestGame.configFile();
        // Starts from the written defaults, changes one value and joins all lines, so the text
        // differs from how the file would be written. Since the text survives byte for byte, a
        // valid, complete file is not rewritten.
        String complete = Files.readString(file).replace("\"range\": 8.0", "\"range\": 12.0").replace("\n", " ");
        write(complete);
        assertEquals(12.0, BoomerangConfig.get().range);
        assertEquals(complete, Files.readString(file));
    }

    @Test
    void unreadableFileGivesDefaultsAndIsKept() throws Exception {
        TestGame.start();
        write("{\"range\": 12.0, oops");
        assertEquals(8.0, BoomerangConfig.get().range);
        // A parse failure falls back to the defaults without overwriting the broken text.
        assertEquals("{\"range\": 12.0, oops", Files.readString(TestGame.configFile()));
    }

    @Test
    void clientUsesTheServerConfigUntilItDisconnects() throws Exception {
        TestGame game = TestGame.start();
        write("{\"range\": 20.0}");
        ServerPlayer joining = new ServerPlayer(game.level);
        // Joining sends the server's current config, with range 20, and that becomes the active
        // config; a later local reload to 5 does not replace it.
        game.server.getPlayerList().placeNewPlayer(joining);
        write("{\"range\": 5.0}");
        assertEquals(20.0, BoomerangConfig.get().range);
        BoomerangConfig fromServer = BoomerangConfig.get();
        // A truncated remote payload is ignored and the same config object stays active.
        // Disconnecting the player returns to the local value of 5.
        BoomerangConfig.applyRemote("{\"range\": ");
        assertSame(fromServer, BoomerangConfig.get());
        game.server.getPlayerList().remove(joining);
        assertEquals(5.0, BoomerangConfig.get().range);
    }
}
