/*
 * Exercises client-side presentation: the compact hit text line and its lifetime, enchantment
 * tooltip lines and how they hide, the anvil's skill preview tooltip, and the Punishing Draw arc
 * fed by raw notices. HUD and screen output is read from the draw lists that class_332 records, so
 * every assertion compares draw kinds, positions and strings rather than pixels.
 */
package dev.zalberio;

import static dev.zalberio.api.HuntEnchantments.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1642;
import net.minecraft.class_1706;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1836;
import net.minecraft.class_1890;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3222;
import net.minecraft.class_465;

import org.junit.jupiter.api.Test;

/** Hit text HUD, enchantment tooltips, anvil preview. */
class ClientScreensTest {
	/**
	 * The static callback checks this exact instance, so only this stack gets the extra
	 * description line.
	 */
	private static final class_1799 LEGACY = TestGame.stack(class_1802.field_8371, PARTBREAKER, 1);

	static {
		// The callback adds the Partbreaker description key itself, and
		// tooltipsDescribeEachHuntSkill expects that line exactly once.
		ItemTooltipCallback.EVENT.register((stack, context, lines) -> {
			if (stack == LEGACY) lines.add(class_2561.method_43471("enchantment.monster_hunter_enchantment.partbreaker.desc"));
		});
	}

	private final TestGame game = new TestGame();
	private final class_3222 player = game.player;

	/**
	 * Each text draw becomes "y text", so a test checks both the line's height on a 320 x 240 HUD
	 * and its content.
	 */
	private static List<String> texts() {
		return TestGame.hud().draws.stream().filter(draw -> draw.kind().equals("text")).map(draw -> draw.y1() + " " + draw.text()).toList();
	}

	@Test
	void hitTextBecomesACompactLineForTwentyFiveTicks() {
		// A hit message sent to the action bar is shown as one compact line at y 91 with two glyph
		// prefixes.
		player.method_7353(class_2561.method_43469("message.monster_hunter_enchantment.hit.weak_critical", "1.5"), true);
		assertEquals(List.of("91 \uE004\uE005 Weak crit ×1.5"), texts());
		// The line survives 24 client ticks and is gone after the 25th.
		for (int i = 0; i < 24; i++) class_310.method_1551().method_1574();
		assertEquals(1, texts().size());
		class_310.method_1551().method_1574();
		assertEquals(List.of(), texts());
		player.method_7353(class_2561.method_43469("message.monster_hunter_enchantment.hit.critical", "2"), true);
		// Calling method_1747 on the HUD drops the fresh critical line without any tick passing.
		class_310.method_1551().field_1705.method_1747();
		assertEquals(List.of(), texts());
		player.method_7353(class_2561.method_43469("message.monster_hunter_enchantment.hit.weak", "2"), true);
		// Constructing another TestGame changes worlds, and the pending weak hit line is dropped.
		TestGame next = new TestGame();
		assertEquals(List.of(), texts(), "a world change drops it");
		// Plain messages keep the usual action bar spot at y 168; without InventoryHUD the support
		// message uses the same spot with a "Support:" prefix.
		next.player.method_7353(class_2561.method_43470("Hello"), true);
		assertEquals(List.of("168 Hello"), texts());
		next.player.method_7353(class_2561.method_43469("message.monster_hunter_enchantment.support", "x"), true);
		assertEquals(List.of("168 Support: x"), texts(), "without InventoryHUD the vanilla overlay shows support");
	}

	private List<String> tooltip(class_1799 stack) {
		return stack.method_7950(player, class_1836.field_41070).stream().map(class_2561::getString).toList();
	}

	@Test
	void tooltipsDescribeEachHuntSkill() {
		// Each tooltip lists the name, the level, a description and any conflicts, in that order.
		assertEquals(List.of("Iron Sword", "Partbreaker I", "Part damage +10%, another +5% on the same part within 2 s",
			"Incompatible with Peak Performance"), tooltip(LEGACY));
		assertEquals(List.of("Iron Sword", "Critical Eye II", "+14% affinity", "Affinity: 14% (\uE004 14% on weak points)"),
			tooltip(TestGame.stack(class_1802.field_8371, CRITICAL_EYE, 2)));
		class_1799 book = new class_1799(class_1802.field_8598);
		class_1890.method_8214(Map.of(MUSHROOMANCER, 2), book);
		assertEquals(List.of("Enchanted Book", "Mushroomancer II", "Eat mushrooms and crimson fungus"), tooltip(book));
		// HideFlags removes the hunt lines along with the enchantment names; the book and the
		// sword need different flag values.
		book.method_7948().method_10569("HideFlags", 32);
		assertEquals(List.of("Enchanted Book"), tooltip(book));
		class_1799 hidden = TestGame.stack(class_1802.field_8371, CRITICAL_EYE, 2);
		hidden.method_7948().method_10569("HideFlags", 1);
		assertEquals(List.of("Iron Sword"), tooltip(hidden));
	}

	/**
	 * Renders the screen once with the mouse at (x, y) on a 320 x 240 context so the recorded
	 * tooltip can be read back.
	 */
	private static class_332 hover(class_465<class_1706> screen, int x, int y) {
		class_332 context = new class_332(320, 240);
		screen.method_25394(context, x, y, 0);
		return context;
	}

	/**
	 * Returns the first tooltip drawn, or null when nothing is hovered.
	 */
	private static String tooltipAt(class_332 context) {
		return context.draws.stream().filter(draw -> draw.kind().equals("tooltip")).map(class_332.Draw::text).findFirst().orElse(null);
	}

	@Test
	void anvilPreviewListsAppliedKeptAndSkippedSkills() {
		class_1706 anvil = new class_1706();
		class_465<class_1706> screen = new class_465<>(anvil);
		class_1799 book = new class_1799(class_1802.field_8598);
		class_1890.method_8214(Map.of(PARTBREAKER, 1), book);
		// A Peak Performance sword with a Partbreaker book conflicts completely, so the output
		// slot stays empty, yet hovering at (140, 50) still explains the skip.
		anvil.method_7611(0).method_7673(TestGame.stack(class_1802.field_8371, PEAK_PERFORMANCE, 1));
		anvil.method_7611(1).method_7673(book);
		assertTrue(anvil.method_7611(2).method_7677().method_7960());
		assertEquals("× Skips Partbreaker I: conflicts with Peak Performance", tooltipAt(hover(screen, 140, 50)));

		anvil.method_7611(0).method_7673(TestGame.stack(class_1802.field_8371, PARTBREAKER, 1, CRITICAL_EYE, 1, CRITICAL_BOOST, 2));
		class_1890.method_8214(Map.of(PARTBREAKER, 1, PEAK_PERFORMANCE, 2), book);
		anvil.method_7611(1).method_7673(book);
		class_332 context = hover(screen, 140, 50);
		List<String> lines = List.of(tooltipAt(context).split("\n"));
		assertTrue(lines.containsAll(List.of("+ Applies Partbreaker II", "= Keeps Critical Eye I", "= Keeps Critical Boost II",
			"× Skips Peak Performance II: conflicts with Partbreaker")), lines.toString());
		assertEquals("× Skips Peak Performance II: conflicts with Partbreaker", lines.get(lines.size() - 1));
		assertTrue(context.draws.contains(new class_332.Draw("fill", 145, 55, 150, 63, 0xEE3D2917, null)));
		assertFalse(tooltipAt(hover(screen, 30, 50)).contains("Applies"), "other slots are untouched");
	}

	/**
	 * Builds a notice from the target's method_5628 number, its own or a random UUID, the rank
	 * byte, a game time 20 ticks ahead and `trailing` zero bytes. It is sent to the player, then
	 * one world frame is rendered to count arc vertices.
	 */
	private int arcVertices(class_1642 target, int rank, int trailing, boolean sameUuid) {
		class_2540 buf = PacketByteBufs.create().method_10804(target.method_5628()).method_10797(sameUuid ? target.method_5667() : UUID.randomUUID());
		buf.writeByte(rank);
		buf.writeLong(player.method_37908().method_8510() + 20);
		buf.writeZero(trailing);
		ServerPlayNetworking.send(player, PunishingDrawNotice.ID, buf);
		return TestGame.worldVertices();
	}

	@Test
	void punishingDrawArcOnlyTakesWellFormedNotices() {
		class_1642 target = game.zombie();
		// Only rank 1 with no trailing bytes and the target's real UUID draws, giving 23 quads of
		// 4 vertices each; rank 4, extra bytes or a foreign UUID each draw nothing.
		assertEquals(0, arcVertices(target, 4, 0, true));
		assertEquals(0, arcVertices(target, 1, 1, true));
		assertEquals(0, arcVertices(target, 1, 0, false));
		assertEquals(4 * 23, arcVertices(target, 1, 0, true));
		target.method_6033(0);
		assertEquals(0, arcVertices(target, 1, 1, true), "dropped when the target dies");
	}
}
