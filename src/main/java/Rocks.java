/*
 * Models a rock as a 13-point outline scaled by 1.5 and placed at a random spot, drifting one
 * pixel per tick on each axis and bouncing off the 800 by 600 edges. Rocks share a static list so
 * each update can test the others, and two rocks that overlap while closing in swap velocities. A
 * rock that ends up wholly outside the area is respawned at a new random spot with a new velocity.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Random;

public class Rocks {


	private int[] x, y;
	private int[] defaultx, defaulty;

	private double scale;
	private Random random;

	public int xpos, ypos;
	public int dx, dy;
	private int rockWidth, rockHeight;

	private int width, height;

	/**
	 * Shared by all rocks and replaced by every constructor, so whoever builds the rocks must
	 * assign it after the last one is created.
	 */
	public static ArrayList<Rocks> rocks;

	public Rocks() {

		x = new int[] { 10, 17, 26, 34, 27, 36, 26, 14, 8, 1, 5, 1, 10 };
		y = new int[] { 0, 5, 1, 8, 13, 20, 31, 28, 31, 22, 16, 7, 0 };

		defaultx = new int[] { 10, 17, 26, 34, 27, 36, 26, 14, 8, 1, 5, 1, 10 };
		defaulty = new int[] { 0, 5, 1, 8, 13, 20, 31, 28, 31, 22, 16, 7, 0 };

		rockWidth = 53;
		rockHeight = 47;

		width = 800;
		height = 600;

		random = new Random();

		rocks = new ArrayList<>();


		// xpos ranges from 100 to 699 and ypos from 100 to 499.
		xpos = random.nextInt(600) + 100;
		ypos = random.nextInt(400) + 100;
		scale = 1.5;

		for (int i = 0; i < x.length; i++) {
			// Multiplying an int by 1.5 truncates, so 17 becomes 25 and 7 becomes 10.
			x[i] *= scale;
			y[i] *= scale;

			defaultx[i] *= scale;
			defaulty[i] *= scale;
		}

		for (int i = 0; i < x.length; i++) {
			x[i] += xpos;
			y[i] += ypos;
		}

		int choicex = random.nextInt(2);
		int choicey = random.nextInt(2);
		if (choicex == 0) {
			dx = -1;
		}
		if (choicey == 0) {
			dy = -1;
		}
		if (choicex == 1) {
			dx = 1;
		}
		if (choicey == 1) {
			dy = 1;
		}

	}

	public Rectangle getBounds() {
		// Vertex 11 is (1,10) after scaling, so with the 10 removed the box's top-left sits at
		// (xpos+1, ypos).
		return new Rectangle(x[11], y[11]-10, rockWidth, rockHeight);
	}

	public void update() {

		// Direction flips only while the rock moves outward, so a rock past an edge does not flip
		// back and forth on every tick.
		if (x[11] < 0 && dx < 0 || x[11] + rockWidth > width && dx > 0) {
			dx = -dx;
		}
		if (y[11]-10 < 0 && dy < 0 || y[11]-10 + rockHeight > height && dy > 0) {
			dy = -dy;
		}

		if (x[11] < -rockWidth || x[11] + rockWidth > width + rockWidth || y[11] -10 < -rockHeight ||(y[11]-10) + rockHeight > height + rockHeight) {
			dx = 0;
			dy = 0;
			for (int i = 0; i < defaultx.length; i++) {
				x[i] = defaultx[i];
				y[i] = defaulty[i];
			}

			xpos = random.nextInt(600) + 100;
			ypos = random.nextInt(400) + 100;

			// Each component is -1, 0 or 1, so a respawned rock may stay still on one or both
			// axes.
			dx = random.nextInt(3)-1;
			dy = random.nextInt(3)-1;

			for (int i = 0; i < x.length; i++) {
				x[i] += xpos;
				y[i] += ypos;
			}

		}

		Rectangle rockToCheck = getBounds();

		for(Rocks rock : rocks) {
			Rectangle otherRock = rock.getBounds();

			// only rocks that close in on each other trade directions: once a pair, never a rock with itself
			if((otherRock.x - rockToCheck.x) * (dx - rock.dx) + (otherRock.y - rockToCheck.y) * (dy - rock.dy) > 0 && otherRock.intersects(rockToCheck)) {

				int xdirection = dx;
				int ydirection = dy;

				dx = rock.dx;
				dy = rock.dy;

				rock.dx = xdirection;
				rock.dy = ydirection;
			}
		}

		for (int i = 0; i < x.length; i++) {
			x[i] += dx;
			y[i] += dy;
		}

	}
	
	public void render(Graphics2D g) {
		 g.setColor(new Color(92,92,70,150));
		 g.fillPolygon(x, y, x.length);
		 g.setStroke(new BasicStroke(3));
		  g.setColor(Color.black);
		 g.drawPolygon(x, y, x.length);
	}

}
