// Stand-in for Fabric Loader's client launch, which also plays the game's part (see the README).
package net.fabricmc.loader.impl.launch.knot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_746;

public final class KnotClient {
    public static void main(String[] args) throws Exception {
        Map<String, String> english = new HashMap<>();
        for (URL modJson : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
            JsonObject mod = read(modJson);
            // Only the en_us file under the namespace equal to the mod id is read, while Minecraft
            // merges the lang files of every namespace.
            URL lang = ClassLoader.getSystemResource("assets/" + mod.get("id").getAsString() + "/lang/en_us.json");
            if (lang != null) {
                read(lang).entrySet().forEach(entry -> english.put(entry.getKey(), entry.getValue().getAsString()));
            }
            // Runs only "client" entrypoints given as plain class names, through a no-argument
            // constructor; Fabric Loader also runs "main" entrypoints first and accepts method or
            // field references and language adapters.
            for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
                ((ClientModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance()).onInitializeClient();
            }
        }
        for (class_304 binding : KeyBindingHelper.KEY_BINDINGS) {
            System.out.println("key " + binding.code + " " + binding.category + " " + english.getOrDefault(binding.name, binding.name));
        }

        class_310 client = class_310.method_1551();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = input.readLine()) != null; ) {
            String[] word = line.trim().split("\\s+");
            try {
                switch (word[0] + " " + (word.length - 1)) {
                    case "player 3" -> client.field_1724 = new class_746(Double.parseDouble(word[1]), Double.parseDouble(word[2]), Double.parseDouble(word[3]));
                    case "press 1" -> {
                        int code = Integer.parseInt(word[1]);
                        KeyBindingHelper.KEY_BINDINGS.stream().filter(binding -> binding.code == code).forEach(class_304::click);
                    }
                    case "tick 0" -> ClientTickEvents.END_CLIENT_TICK.listeners.forEach(listener -> listener.onEndTick(client));
                    case "render 2" -> {
                        class_332 graphics = new class_332(Integer.parseInt(word[1]), Integer.parseInt(word[2]));
                        System.out.println("frame " + graphics.method_51421() + " " + graphics.method_51443());
                        // The tick delta is always 0 here.
                        HudRenderCallback.EVENT.listeners.forEach(listener -> listener.onHudRender(graphics, 0));
                    }
                    default -> System.out.println("unknown command: " + line);
                }
            } catch (NumberFormatException e) {
                System.out.println("unknown command: " + line);
            }
        }
    }

    private static JsonObject read(URL json) throws Exception {
        try (InputStreamReader reader = new InputStreamReader(json.openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }
}
