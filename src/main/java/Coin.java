/*
 * Models a gold coin pickup drawn as an outlined circle at a random spot, with x from 50 to 749
 * and y from 50 to 499. When other code sets intersects, the next update adds one to score, moves
 * the coin and clears the flag.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.Random;

public class Coin {

	public int x, y;
	public int size;
	public int score;
	public boolean intersects;
	private Random random;

	public Coin() {
		size = 20;
		random = new Random();
		x = random.nextInt(700) + 50;
		y = random.nextInt(450) + 50;
	}

	public Rectangle getBounds() {
		return new Rectangle(x, y, size, size);
	}

	public void update() {
		if (intersects) {
			score++;
			x = random.nextInt(700) + 50;
			y = random.nextInt(450) + 50;
			intersects = false;
		}
	}

	public void render(Graphics2D g) {
		g.setColor(new Color(255, 215, 0));
		g.fillOval(x, y, size, size);
		g.setStroke(new BasicStroke(3));
		g.setColor(Color.black);
		g.drawOval(x, y, size, size);
	}

}
