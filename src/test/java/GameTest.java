/*
 * Tests step the game panel by hand. Setup stops the real timer, sets the three starting rocks
 * aside and empties the panel's list so each test adds only the rocks it needs. tick calls run
 * directly, and text and red read pixels from the panel's image.
 */
import static java.awt.event.KeyEvent.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class GameTest {

	exp game;
	GamePanel panel;
	Player ship;
	ArrayList<Rocks> rocks;

	@BeforeEach
	void start() throws Exception {
		game = new exp();
		game.timer.stop();
		// An empty invokeAndWait returns only after events already queued on the Swing thread have
		// run, so the panel is fully built before its fields are read.
		SwingUtilities.invokeAndWait(() -> {});
		panel = game.panel;
		ship = panel.player;
		rocks = new ArrayList<>(panel.rocks);
		panel.rocks.clear();
	}

	@AfterEach
	void close() {
		game.timer.stop();
		game.dispose();
	}

	void tick(int n) {
		for (int i = 0; i < n; i++)
			panel.run();
	}

	boolean destroyed() {
		// The tests treat a destroyed ship as one whose first point has moved past the
		// 800-pixel-wide field.
		return ship.x[0] > 800;
	}

	KeyEvent key(int code) {
		return new KeyEvent(panel, KEY_PRESSED, 0, 0, code, CHAR_UNDEFINED);
	}

	int[] text(int x) {
		// Reads a 190 by 32 pixel strip starting at (x, 15), so two reads can be compared to see
		// whether drawn text changed.
		return panel.image.getRGB(x, 15, 190, 32, null, 0, 190);
	}

	void coinOnShip() {
		// Puts the coin just above the ship's bounds, then steps two frames so the pickup is
		// processed.
		panel.coin.x = ship.getBounds().x;
		panel.coin.y = ship.getBounds().y - 10;
		tick(2);
	}

	// moves the rock in one tick to where its bounds start at x, y
	void jump(Rocks rock, int x, int y) {
		Rectangle r = rock.getBounds();
		// Sets the step to the offset, so bounds at (100, 300) with target (2, 300) give dx -98
		// and land in one tick.
		rock.dx = x - r.x;
		rock.dy = y - r.y;
		tick(1);
	}

	Rectangle red() {
		Rectangle box = null;
		// Scans the whole image for opaque pure red and returns the box around it, or null if
		// there is none.
		for (int x = 0; x < 800; x++)
			for (int y = 0; y < 600; y++)
				if (panel.image.getRGB(x, y) == 0xffff0000)
					box = box == null ? new Rectangle(x, y, 1, 1) : box.union(new Rectangle(x, y, 1, 1));
		return box;
	}

	@Test
	void startOpensTheGameAndTicks() throws Exception {
		game.dispose();
		game = new exp();
		SwingUtilities.invokeAndWait(() -> game.panel.rocks.clear());
		Thread.sleep(1000);
		assertEquals("exp", game.getTitle());
		assertEquals(new Dimension(800, 600), game.getContentPane().getSize());
		assertTrue(game.panel.isFocusOwner());
		// The ship starts at 585 and rises 5 per tick, so being above 535 proves the real timer
		// ran more than ten ticks in that second.
		assertTrue(game.panel.player.y[0] < 585 - 5 * 10);
	}

	@Test
	void arrowsTurnTheShipThatFliesOnItsOwn() {
		int y = ship.y[0];
		tick(1);
		assertEquals(y - 5, ship.y[0]);
		assertEquals(400, ship.x[0]);
		panel.keyPressed(key(VK_LEFT));
		tick(2);
		// Each held tick of an arrow key turns the ship by 5, and up leaves the angle unchanged.
		assertEquals(-10, ship.angle);
		panel.keyReleased(key(VK_LEFT));
		panel.keyPressed(key(VK_UP));
		tick(1);
		assertEquals(-10, ship.angle);
		panel.keyPressed(key(VK_RIGHT));
		tick(1);
		assertEquals(-5, ship.angle);
	}

	@Test
	void coinCountsMovesResetsTheClockAndAddsAClone() {
		ship.speed = 0;
		tick(1);
		int[] nine = text(40);
		tick(400);
		coinOnShip();
		assertEquals(1, panel.coin.score);
		assertEquals(1, panel.clones.size());
		assertFalse(panel.coin.getBounds().intersects(ship.getBounds()));
		assertTrue(new Rectangle(0, 0, 800, 600).contains(panel.coin.getBounds()));
		// After 400 ticks the pickup must put the clock back to the same pixels it showed after
		// the first tick.
		assertArrayEquals(nine, text(40));
	}

	@Test
	void clonesFollowTheShipsPathAndDestroyIt() {
		coinOnShip();
		Player clone = panel.clones.get(0);
		tick(3);
		int[] x = ship.x.clone(), y = ship.y.clone();
		panel.keyPressed(key(VK_LEFT));
		tick(10);
		// The path was copied 10 ticks earlier, so the clone replays the ship's path 10 ticks
		// behind it.
		assertArrayEquals(x, clone.x);
		assertArrayEquals(y, clone.y);
		assertEquals(ship.angle, clone.angle);
		assertEquals(Color.red, clone.color);
		assertFalse(destroyed());
		// Laying the clone exactly over the ship must destroy it within two ticks.
		clone.x = ship.x.clone();
		clone.y = ship.y.clone();
		tick(2);
		assertTrue(destroyed());
	}

	@Test
	void rocksBounceTradeDirectionsAndDestroyTheShip() {
		assertEquals(3, rocks.size());
		ship.speed = 0;
		Rocks a = rocks.get(0), b = rocks.get(1);
		panel.rocks.add(a);
		jump(a, 2, 300);
		a.dx = -1;
		a.dy = 0;
		tick(4);
		assertEquals(1, a.dx);
		// A rock already past the left edge must still turn back.
		jump(a, -3, 300);
		a.dx = -1;
		tick(4);
		assertEquals(1, a.dx);
		Rectangle r = b.getBounds();
		// Starting 63 pixels apart and moving toward each other, the two rocks must swap
		// directions within 10 ticks.
		jump(a, r.x - 63, r.y);
		panel.rocks.add(b);
		a.dx = 1;
		b.dx = -1;
		a.dy = b.dy = 0;
		tick(10);
		assertEquals(-1, a.dx);
		assertEquals(1, b.dx);
		assertFalse(destroyed());
		jump(a, ship.getBounds().x, ship.getBounds().y);
		tick(1);
		assertTrue(destroyed());
		panel.rocks.remove(b);
		// Starting a only 20 pixels left of b, the rocks must be apart after 30 ticks.
		jump(a, b.getBounds().x - 20, b.getBounds().y);
		panel.rocks.add(b);
		a.dx = 1;
		b.dx = -1;
		a.dy = b.dy = 0;
		tick(30);
		assertFalse(a.getBounds().intersects(b.getBounds()));
	}

	@Test
	void clockRunningOutDestroysTheShip() {
		ship.speed = 0;
		// At speed 0, the clock runs out after 495 ticks and no later than 505.
		tick(495);
		assertFalse(destroyed());
		tick(10);
		assertTrue(destroyed());
	}

	@Test
	void leavingTheFieldDestroysTheShip() {
		// Flying straight up at 5 per tick, the ship leaves the field between tick 110 and tick
		// 120.
		tick(110);
		assertFalse(destroyed());
		tick(10);
		assertTrue(destroyed());
	}

	@Test
	void destroyedShipBurstsIntoParticlesWhileRocksGoOn() throws Exception {
		panel.rocks.addAll(rocks);
		ship.intersects = true;
		tick(1);
		assertTrue(destroyed());
		Rectangle burst = red(), rock = rocks.get(0).getBounds();
		tick(40);
		// Over 40 ticks the red burst must spread more than 20 pixels wider while the first rock
		// keeps moving, and after a second it must be gone.
		assertTrue(red().width > burst.width + 20);
		assertNotEquals(rock, rocks.get(0).getBounds());
		Thread.sleep(1000);
		tick(1);
		assertNull(red());
	}

	@Test
	void clockTopLeftAndCoinsTopRight() {
		ship.speed = 0;
		tick(1);
		int[] time = text(40), coins = text(600);
		tick(50);
		assertFalse(Arrays.equals(time, text(40)));
		assertArrayEquals(coins, text(600));
		coinOnShip();
		assertFalse(Arrays.equals(coins, text(600)));
	}
}
