/*
 * Starts the launcher in a fresh JVM on the test's class path, writes commands to its input and
 * checks what it prints. The @BeforeAll run fills KEYS from the "key" lines, mapping each name to
 * its code, and press() depends on that map. drawn() drops the key lines, places() also cuts each
 * text line at " #", and cycle() shows the HUD, then presses one key before each further render.
 */
package com.caldedex.coordhud.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Each case starts the game's launcher with the mod afresh, types commands into it and reads what it prints. */
class CoordinateHudClientTest {
	private static final String PLAYER = "player 12.34 64 -5.55";
	private static final String RENDER = "render 400 240";
	private static final String FRAME = "frame 400 240";
	private static final Map<String, String> KEYS = new HashMap<>();

	@BeforeAll
	static void readKeyList() throws Exception {
		// A limit of 4 keeps a name with spaces whole, so "Toggle coordinates" maps to "77".
		game().stream().map(line -> line.split(" ", 4)).filter(word -> word[0].equals("key")).forEach(word -> KEYS.put(word[3], word[1]));
	}

	private static List<String> game(String... commands) throws Exception {
		String java = Path.of(System.getProperty("java.home"), "bin", "java").toString();
		Process game = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), "net.fabricmc.loader.impl.launch.knot.KnotClient")
			.redirectErrorStream(true).start();
		// Closing the input ends the launcher's read loop, so the process exits.
		game.getOutputStream().write(String.join("\n", commands).getBytes());
		game.getOutputStream().close();
		// Reading all output before waitFor keeps the child from stalling on a full pipe.
		String output = new String(game.getInputStream().readAllBytes());
		assertEquals(0, game.waitFor(), output);
		return output.lines().toList();
	}

	private static List<String> drawn(String... commands) throws Exception {
		return game(commands).stream().filter(line -> !line.startsWith("key ")).toList();
	}

	/** The frames, each text only with where it lands and its scale. */
	private static List<String> places(String... commands) throws Exception {
		return drawn(commands).stream().map(line -> line.split(" #")[0]).toList();
	}

	/** Shows the HUD, then presses the key before each of the next frames. */
	private static String[] cycle(String key, int presses) {
		// With p presses this gives p + 1 frames from 4 + 3p commands.
		List<String> commands = new ArrayList<>(List.of(PLAYER, press("Toggle coordinates"), "tick", RENDER));
		for (int i = 0; i < presses; i++) {
			commands.addAll(List.of(press(key), "tick", RENDER));
		}
		return commands.toArray(String[]::new);
	}

	private static String press(String key) {
		return "press " + KEYS.get(key);
	}

	@Test
	void startRegistersFiveKeysAndShowsNothing() throws Exception {
		assertEquals(Map.of("Toggle coordinates", "77", "Cycle colors", "78", "Cycle position", "74", "Cycle size", "75", "Cycle format", "72"), KEYS);
		assertEquals(List.of(FRAME), places(PLAYER, RENDER));
	}

	@Test
	void showsCoordinatesWithOneDecimalComma() throws Exception {
		// 27 characters at 6 pixels make 162, and 200 - 162/2 puts the left edge at 119.
		assertEquals(List.of(FRAME, "text 119.0,4.0 scale 1.00 #FFFFFF\"X: \" #FFFFFF\"12,3\" #FFFFFF\" / \" #FFFFFF\"Y: \" #FFFFFF\"64,0\" "
			+ "#FFFFFF\" / \" #FFFFFF\"Z: \" #FFFFFF\"-5,6\""), drawn(PLAYER, press("Toggle coordinates"), "tick", RENDER));
	}

	@Test
	void everyPressInATickToggles() throws Exception {
		String toggle = press("Toggle coordinates");
		// Both clicks queued before one tick count, so the frames go hidden, shown, hidden.
		assertEquals(List.of(FRAME, FRAME, "text 119.0,4.0 scale 1.00", FRAME),
			places(PLAYER, toggle, toggle, "tick", RENDER, toggle, "tick", RENDER, toggle, "tick", RENDER));
	}

	@Test
	void drawsNothingWithoutAPlayer() throws Exception {
		// Once the player is set, a render with no new tick draws the text.
		assertEquals(List.of(FRAME, FRAME, "text 119.0,4.0 scale 1.00"), places(press("Toggle coordinates"), "tick", RENDER, PLAYER, RENDER));
	}

	@Test
	void formatsCycleThroughFourAndWrap() throws Exception {
		// The second format is 18 characters, 108 wide, so it starts at 146; stacked lines sit 12
		// pixels apart.
		assertEquals(List.of(FRAME, "text 119.0,4.0 scale 1.00 X: 12,3 / Y: 64,0 / Z: -5,6", FRAME, "text 146.0,4.0 scale 1.00 12,3 / 64,0 / -5,6",
			FRAME, "text 179.0,4.0 scale 1.00 X: 12,3", "text 179.0,16.0 scale 1.00 Y: 64,0", "text 179.0,28.0 scale 1.00 Z: -5,6",
			FRAME, "text 188.0,4.0 scale 1.00 12,3", "text 188.0,16.0 scale 1.00 64,0", "text 188.0,28.0 scale 1.00 -5,6",
			FRAME, "text 119.0,4.0 scale 1.00 X: 12,3 / Y: 64,0 / Z: -5,6"),
			drawn(cycle("Cycle format", 4)).stream().map(line -> line.replaceAll("#\\w{6}\"([^\"]*)\" ?", "$1")).toList());
	}

	@Test
	void colorsCycleThroughTenPairsAndWrap() throws Exception {
		// part[1] and part[2] are the colours of the label "X: " and its value.
		List<String> pairs = drawn(cycle("Cycle colors", 10)).stream().filter(line -> line.startsWith("text"))
			.map(line -> line.split(" #")).map(part -> part[1].substring(0, 6) + "/" + part[2].substring(0, 6)).toList();
		assertEquals(List.of("FFFFFF/FFFFFF", "000000/000000", "000000/FFFFFF", "FFFFFF/000000", "00FFFF/FFFFFF", "FF0000/FFFFFF",
			"FF00FF/FFFFFF", "FF69B4/FFFFFF", "FFA500/FFFFFF", "0000FF/FFFFFF", "FFFFFF/FFFFFF"), pairs);
	}

	@Test
	void positionsCycleThroughSixAnchorsAndWrap() throws Exception {
		// Right and bottom edges follow 400 - 4 - 162 = 234 and 240 - 4 - 9 = 227.
		assertEquals(List.of(FRAME, "text 119.0,4.0 scale 1.00", FRAME, "text 4.0,4.0 scale 1.00", FRAME, "text 234.0,4.0 scale 1.00",
			FRAME, "text 4.0,227.0 scale 1.00", FRAME, "text 119.0,187.0 scale 1.00", FRAME, "text 234.0,227.0 scale 1.00",
			FRAME, "text 119.0,4.0 scale 1.00"), places(cycle("Cycle position", 6)));
	}

	@Test
	void sizesGrowFivePixelsAStepAndWrap() throws Exception {
		// Each step widens the line by 5: 167/162 ≈ 1.03 and 200 - 167/2 = 116.5.
		assertEquals(List.of(FRAME, "text 119.0,4.0 scale 1.00", FRAME, "text 116.5,4.0 scale 1.03", FRAME, "text 114.0,4.0 scale 1.06",
			FRAME, "text 111.5,4.0 scale 1.09", FRAME, "text 119.0,4.0 scale 1.00"), places(cycle("Cycle size", 4)));
	}
}
