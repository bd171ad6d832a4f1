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
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;

public final class KnotClient {
	public static void main(String[] args) throws Exception {
		Map<String, String> english = new HashMap<>();
		for (URL modJson : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
			JsonObject mod = read(modJson);
			// Reads only the en_us file in the namespace named by the mod id; Minecraft merges
			// lang files from every namespace.
			URL lang = ClassLoader.getSystemResource("assets/" + mod.get("id").getAsString() + "/lang/en_us.json");
			if (lang != null) {
				read(lang).entrySet().forEach(entry -> english.put(entry.getKey(), entry.getValue().getAsString()));
			}
			// Only "client" entrypoints written as class names are run, via a no-argument
			// constructor; Fabric Loader also runs "main" ones first and supports member
			// references and language adapters.
			for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
				((ClientModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance()).onInitializeClient();
			}
		}
		for (KeyMapping mapping : KeyMappingHelper.KEY_MAPPINGS) {
			System.out.println("key " + mapping.code + " " + mapping.category + " " + english.getOrDefault(mapping.name, mapping.name));
		}

		Minecraft minecraft = Minecraft.getInstance();
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = input.readLine()) != null; ) {
			String[] word = line.trim().split("\\s+");
			try {
				switch (word[0] + " " + (word.length - 1)) {
					case "player 3" -> minecraft.player = new LocalPlayer(Double.parseDouble(word[1]), Double.parseDouble(word[2]), Double.parseDouble(word[3]));
					case "press 1" -> {
						int code = Integer.parseInt(word[1]);
						KeyMappingHelper.KEY_MAPPINGS.stream().filter(mapping -> mapping.code == code).forEach(KeyMapping::click);
					}
					case "tick 0" -> ClientTickEvents.END_CLIENT_TICK.listeners.forEach(listener -> listener.onEndTick(minecraft));
					case "render 2" -> {
						GuiGraphics graphics = new GuiGraphics(Integer.parseInt(word[1]), Integer.parseInt(word[2]));
						System.out.println("frame " + graphics.guiWidth() + " " + graphics.guiHeight());
						// An empty DeltaTracker stands in for the frame timing Minecraft supplies.
						HudElementRegistry.ELEMENTS.values().forEach(element -> element.render(graphics, new DeltaTracker() { }));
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
